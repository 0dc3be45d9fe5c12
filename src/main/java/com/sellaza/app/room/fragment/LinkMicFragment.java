/*
 * Plays the linked user's stream in a small player view and passes a tap on the close button to
 * the listener set by the host. A play request that arrives before onCreateView has found the
 * player is kept in pending and started once the view is built. Callers therefore need not wait
 * for the view before calling onLiverPlayLinkMic.
 */
package com.sellaza.app.room.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quararen.lifcycleliveav.pullPalyer.LifcycleTXLivePlayer;
import com.sellaza.app.R;
import com.sellaza.base.bean.link.LinkSureMixBean;

/**
 * The small window of a link mic: plays the linked user's stream; its close button ends the link.
 */
public class LinkMicFragment extends Fragment {
    private LifcycleTXLivePlayer player;
    private OnLiverLinkMicListener listener;
    private LinkSureMixBean pending;

    /** The anchor ends the link mic. */
    public interface OnLiverLinkMicListener {
        void onCloseLiverLinkMic();
    }

    public void setOnLiverLinkMicListener(OnLiverLinkMicListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link_mic, container, false);
        player = view.findViewById(R.id.linkMicPlayer);
        // Registers the player for the view's lifecycle events, not the fragment's, so it is told
        // when this view stops or is destroyed.
        getViewLifecycleOwner().getLifecycle().addObserver(player);
        view.findViewById(R.id.ivCloseLinkMic).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseLiverLinkMic();
            }
        });
        // Starts a request made before the player existed; only the most recent such request is
        // kept.
        if (pending != null) {
            onLiverPlayLinkMic(pending);
        }
        return view;
    }

    /** The anchor plays the linked user's stream. */
    public void onLiverPlayLinkMic(LinkSureMixBean bean) {
        if (player == null) {
            pending = bean;
            return;
        }
        // Cleared so that a later onCreateView does not start this stream a second time.
        pending = null;
        player.startPlayDefault(bean.getMsg().getUser_playUrl());
    }
}
