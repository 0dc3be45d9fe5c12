/*
 * Shows a list of gift labels as icons: each row inflates a label layout and loads that label's
 * icon URL into its image view. The label list is held by reference as passed to the constructor.
 * selectedIndex starts at 0 and is only stored and returned by its getter and setter; binding
 * never reads it, so every row looks the same.
 */
package com.quararen.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quararen.base.been.GiftItemBean;
import com.quararen.base.utils.ImgUtil;
import com.quararen.gift.R;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ItemHolder> {

    private List<GiftItemBean.Label> labels = new ArrayList<>();
    private Context context;

    public LabelAdapter(Context context, List<GiftItemBean.Label> labels) {
        this.context = context;
        this.labels = labels;
    }

    private int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_label, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder itemHolder, int position) {
        ImgUtil.INSTANCE.loadImage(context,labels.get(position).getIcon(),itemHolder.iconView);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView iconView;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_label);
        }
    }
}
