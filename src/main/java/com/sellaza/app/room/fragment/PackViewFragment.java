/*
 * Shows the props in the user's backpack in a four-column grid, reusing the gift page layout and
 * the gift page's selection flow. A tap or setFirstView flags one prop, redraws the grid and
 * passes that prop to the activity-held GiftViewModel. updateGiftList replaces the contents in
 * place when the backpack changes. It redraws only once the view has been built.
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
import com.sellaza.app.room.adapter.PackListItemAdapter;
import com.sellaza.app.room.viewmodel.GiftViewModel;
import com.sellaza.base.bean.GiftModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The backpack page of the gift panel: the props the user holds, with their counts.
 */
public class PackViewFragment extends Fragment {
    /**
     * Final, and only cleared and refilled, so the list given to the adapter stays the same object
     * through every update.
     */
    private final List<GiftModel> props = new ArrayList<>();
    private PackListItemAdapter adapter;

    public static PackViewFragment newInstance(List<GiftModel> props) {
        PackViewFragment fragment = new PackViewFragment();
        fragment.props.addAll(props);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_view, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.giftRecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new PackListItemAdapter(getContext(), R.layout.item_pack_list, props);
        adapter.setOnItemClickListener((a, v, position) -> select(position));
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void select(int position) {
        // After this loop only the prop at position is flagged, for example index 0 when
        // setFirstView calls it.
        for (int i = 0; i < props.size(); i++) {
            props.get(i).setSelect(i == position);
        }
        adapter.notifyDataSetChanged();
        ViewModelProviders.of(requireActivity()).get(GiftViewModel.class).selectGift(props.get(position));
    }

    /**
     * Does nothing before onCreateView, while adapter is null, or when the backpack is empty.
     */
    public void setFirstView() {
        if (!props.isEmpty() && adapter != null) {
            select(0);
        }
    }

    /** Shows the backpack's new contents. */
    public void updateGiftList(List<GiftModel> list) {
        // Refilled in place rather than reassigned, since the field is final and the adapter was
        // built on this list.
        props.clear();
        props.addAll(list);
        // Before the view exists the new contents are only stored; onCreateView later builds the
        // adapter over them.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
