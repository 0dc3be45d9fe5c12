/*
 * Shows one page of gifts in a four-column grid and keeps the chosen gift in step with the panel.
 * A tap on a cell, or a call to setFirstView, runs select. select sets the select flag on each
 * gift of the page, redraws the grid and passes the gift to the GiftViewModel held by the host
 * activity, so every page of the panel reports to one shared instance. The gift list is filled by
 * newInstance before any view exists.
 */
package com.sellaza.app.room.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellaza.app.R;
import com.sellaza.app.room.adapter.GiftListItemAdapter;
import com.sellaza.app.room.viewmodel.GiftViewModel;
import com.sellaza.base.bean.GiftModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the gift panel: a grid of gifts; the tapped gift becomes the selected one of the
 * activity's GiftViewModel.
 */
public class GiftViewFragment extends Fragment {
    /**
     * Filled by newInstance and read by onCreateView, which hands it to the adapter, and by
     * select, which indexes into it.
     */
    private final List<GiftModel> gifts = new ArrayList<>();
    private GiftListItemAdapter adapter;

    /** type: "1" lucky, "2" luxury, "3" PK gifts. */
    public static GiftViewFragment newInstance(List<GiftModel> gifts, String type) {
        GiftViewFragment fragment = new GiftViewFragment();
        fragment.gifts.addAll(gifts);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_view, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.giftRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new GiftListItemAdapter(getContext(), R.layout.item_gift_list, gifts);
        // The click gives the adapter position, which select uses directly as an index into gifts.
        adapter.setOnItemClickListener((a, v, position) -> select(position));
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void select(int position) {
        for (int i = 0; i < gifts.size(); i++) {
            // Clears the other flags in the same pass: tapping position 2 of four gifts leaves
            // false, false, true, false.
            gifts.get(i).setSelect(i == position);
        }
        // A full redraw, since both the old and the new selected cell change and the old position
        // is not kept.
        adapter.notifyDataSetChanged();
        // The view model comes from the activity, not this fragment; requireActivity throws if the
        // fragment is not attached.
        ViewModelProviders.of(requireActivity()).get(GiftViewModel.class).selectGift(gifts.get(position));
    }

    /** Selects the first gift of the page. */
    public void setFirstView() {
        // adapter is null until onCreateView has run, so an early call does nothing; an empty page
        // is skipped because select(0) would index past the list.
        if (!gifts.isEmpty() && adapter != null) {
            select(0);
        }
    }
}
