/*
 * Backs a RecyclerView gift grid whose rows are all built by one holder class, chosen from the
 * adapter-wide mode: a "luck" card, a "noble" card or a standard card. Each bind method fills its
 * holder from the GiftItemBean at that position and installs a click handler. The handler clears
 * every bean's selected flag, marks the tapped bean, rebinds the whole list and reports the bean
 * to the listener. The luck and standard handlers also share selectedItem and multiIndex, so a
 * repeated tap on the same gift steps its multi_num through the bean's multi-send list.
 */
package com.quararen.gift.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sellaza.base.utils.GlideHelper;
import com.sellaza.base.utils.Utility;
import com.sellaza.base.widget.MarqueTextView;
import com.quararen.base.been.GiftItemBean;
import com.quararen.base.utils.ImgUtil;
import com.quararen.gift.R;
import com.quararen.gift.listener.OnGiftItemClickListener;
import com.quararen.gift.view.GiftImageView;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list by reference, so selection flags and multi_num written by the click
     * handlers land on the caller's beans.
     */
    private List<GiftItemBean> gifts = new ArrayList<>();
    private int mode;
    private Context context;
    // Position in the gift's multi-send list, advanced by repeated taps on the same gift
    private int multiIndex = 0;
    private GiftItemBean tempBean;
    /**
     * Last tapped gift, shared by the luck and standard click handlers; a tap on a bean with the
     * same id cycles counts instead of restarting at 1.
     */
    private GiftItemBean selectedItem;

    /**
     * One Animation instance is shared by every luck row, so starting it on one image must cancel
     * any earlier run first.
     */
    private Animation scaleAnimation;

    public GiftAdapter(Context context, List<GiftItemBean> gifts, int mode) {
        this.context = context;
        this.gifts = gifts;
        this.mode = mode;
        scaleAnimation = AnimationUtils.loadAnimation(context,R.anim.gift_select_scale_anim);
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, the current mode, so the whole list uses a single
        // holder class; after setMode, only rebound rows pick up the new type.
        return getMode();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class decides which bind method runs, so a holder built for one mode never
        // reaches another mode's binder.
        if (holder instanceof ItemHolder) {
            bindItem((ItemHolder) holder, position);
        } else if (holder instanceof LuckItemHolder) {
            bindLuckItem((LuckItemHolder) holder, position);
        } else if (holder instanceof NobleItemHolder) {
            bindNobleItem((NobleItemHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Mode 1 builds the luck card, 7 the noble card, 2 a standard holder on the private
        // layout, and any other value, such as 4, the default standard layout.
        if (i == 1) {
            return new LuckItemHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_luck_gift, viewGroup, false));
        } else if (i == 7) {
            return new NobleItemHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_noble_gift, viewGroup, false));
        }else if( i ==2){
            return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_gift_private , viewGroup, false));

        }else {
            return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.gift_item_gift, viewGroup, false));
        }
    }

    public List<GiftItemBean> getGifts() {
        return gifts;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView priceView;
        TextView contentView;
        GiftImageView iconView;
        LinearLayout contentLayout;
        TextView numberView;
        RecyclerView labelList;
        TextView dvLabelView;
        TextView commentView;
        TextView lickNumView;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            contentView = itemView.findViewById(R.id.tv_content);
            iconView = itemView.findViewById(R.id.iv_icon);
            contentLayout = itemView.findViewById(R.id.ll_content);
            numberView = itemView.findViewById(R.id.tv_number);
            dvLabelView = itemView.findViewById(R.id.iv_dv_label);
            labelList = itemView.findViewById(R.id.rv_label);
            labelList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            lickNumView = itemView.findViewById(R.id.tv_licknum);
            commentView = itemView.findViewById(R.id.strComment);
        }
    }

    static class LuckItemHolder extends RecyclerView.ViewHolder {
        TextView priceView;
        ImageView giftImage;
        TextView nameView;
        MarqueTextView commentView;
        LottieAnimationView choseAnimation;
        TextView numberView;
        ConstraintLayout rootLayout;
        ImageView nobilityBadge;
        ImageView goddessBadge;

        LuckItemHolder(@NonNull View itemView) {
            super(itemView);
            giftImage = itemView.findViewById(R.id.giftView);
            nameView = itemView.findViewById(R.id.strName);
            commentView = itemView.findViewById(R.id.strComment);
            priceView = itemView.findViewById(R.id.strPic);
            choseAnimation = itemView.findViewById(R.id.lottieChose);
            numberView = itemView.findViewById(R.id.strNum);
            rootLayout = itemView.findViewById(R.id.rootGiftView);
            nobilityBadge = itemView.findViewById(R.id.iv_nobility_icon);
            goddessBadge = itemView.findViewById(R.id.iv_goddess_icon);

        }
    }

    static class NobleItemHolder extends RecyclerView.ViewHolder {
        TextView priceView;
        TextView contentView;
        LinearLayout contentLayout;
        GiftImageView iconView;
        TextView numberView;
        RecyclerView labelList;
        FrameLayout lockLayout;
        ImageView rankView;

        NobleItemHolder(@NonNull View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_price);
            contentView = itemView.findViewById(R.id.tv_content);
            iconView = itemView.findViewById(R.id.iv_icon);
            contentLayout = itemView.findViewById(R.id.ll_content);
            numberView = itemView.findViewById(R.id.tv_number);
            labelList = itemView.findViewById(R.id.rv_label);
            lockLayout = itemView.findViewById(R.id.fl_lock);
            rankView = itemView.findViewById(R.id.iv_rank);
            labelList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        }
    }


    public void setOnGiftItemClickListener(OnGiftItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private OnGiftItemClickListener itemClickListener;

    /**
     * Shows at most one nobility badge (viplimit 1 to 5) and one goddess badge (goddess_type 1 to
     * 4), each mapped to its own drawable.
     */
    private void bindBadges(LuckItemHolder holder, GiftItemBean giftItemBean) {

        int nobility_rank = giftItemBean.getViplimit();
        int goddess_type = giftItemBean.getGoddess_type();

        if (nobility_rank == 1){
            holder.nobilityBadge.setVisibility(View.VISIBLE);
            holder.nobilityBadge.setBackgroundResource(R.drawable.gift_label_img1_n);
        }else if (nobility_rank == 2){
            holder.nobilityBadge.setVisibility(View.VISIBLE);
            holder.nobilityBadge.setBackgroundResource(R.drawable.gift_label_img2_n);
        }else if (nobility_rank == 3){
            holder.nobilityBadge.setVisibility(View.VISIBLE);
            holder.nobilityBadge.setBackgroundResource(R.drawable.gift_label_img3_n);
        }else if (nobility_rank == 4){
            holder.nobilityBadge.setVisibility(View.VISIBLE);
            holder.nobilityBadge.setBackgroundResource(R.drawable.gift_label_img4_n);
        }else if (nobility_rank == 5){
            holder.nobilityBadge.setVisibility(View.VISIBLE);
            holder.nobilityBadge.setBackgroundResource(R.drawable.gift_label_img5_n);
        }else {
            // Any other rank hides the badge; a recycled holder would otherwise keep the previous
            // row's badge.
            holder.nobilityBadge.setVisibility(View.GONE);
        }

        if (goddess_type == 1){
            holder.goddessBadge.setVisibility(View.VISIBLE);
            holder.goddessBadge.setBackgroundResource(R.drawable.gift_goddess_img1_n);
        }else if (goddess_type == 2){
            holder.goddessBadge.setVisibility(View.VISIBLE);
            holder.goddessBadge.setBackgroundResource(R.drawable.gift_goddess_img2_n);
        }else if (goddess_type == 3){
            holder.goddessBadge.setVisibility(View.VISIBLE);
            holder.goddessBadge.setBackgroundResource(R.drawable.gift_goddess_img3_n);
        }else if (goddess_type == 4){
            holder.goddessBadge.setVisibility(View.VISIBLE);
            holder.goddessBadge.setBackgroundResource(R.drawable.gift_goddess_img4_n);
        }else {
            holder.goddessBadge.setVisibility(View.GONE);
        }
    }

    private void bindLuckItem(LuckItemHolder holder, int position) {
        // The listener captures this bind's position, and every bean lookup in the handler uses
        // it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one gift stays selected: all flags are cleared before the tapped bean is
                // marked below.
                for (GiftItemBean temp : gifts) {
                    temp.setSelected(false);
                }
                // First tap since the adapter was built: start the count at 1 and remember the
                // gift.
                if (selectedItem == null) {
                    gifts.get(position).setMulti_num("1");
                    selectedItem = gifts.get(position);
                    multiIndex = 0;
                } else if (selectedItem.getId() == gifts.get(position).getId()) {
                    // Tapping the selected gift again cycles through its multi-send counts
                    if (gifts.get(position).getMulti_click().equals("1")) {
                        // Example: with newMultiLick ["1","10","66"], taps after the first set
                        // multiIndex 1 then 2 (multi_num "10", then "66"); the next tap finds 2 is
                        // not below 2 and wraps.
                        if (multiIndex < gifts.get(position).getNewMultiLick().size() - 1) {
                            multiIndex++;
                            gifts.get(position).setMulti_num(gifts.get(position).getNewMultiLick().get(multiIndex));
                        } else {
                            // Wrapping back to index 0 resets the visible count to 1.
                            multiIndex = 0;
                            gifts.get(position).setMulti_num("1");
                        }
                    }
                } else {
                    // A different gift restarts its count at 1 and becomes the tracked selection.
                    multiIndex = 0;
                    gifts.get(position).setMulti_num("1");
                    selectedItem = gifts.get(position);
                }
                gifts.get(position).setSelected(true);
                // Rebinding every row is what removes the highlight and count from the previously
                // selected card.
                notifyDataSetChanged();
                // The listener is told of the bean first, with its updated multi_num, and then
                // asked to refresh.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(gifts.get(position));
                    itemClickListener.onRefresh();
                }

            }
        });
        GlideHelper.loadImage(holder.giftImage, gifts.get(position).getImg());
        holder.nameView.setText(gifts.get(position).getName());
        holder.commentView.setText(gifts.get(position).getComment());
        holder.priceView.setVisibility(View.VISIBLE);
        holder.choseAnimation.setVisibility(View.GONE);
        // The selected card replays the scale animation, swaps the name for the comment and shows
        // "x" plus multi_num when multi_click is "1".
        if (gifts.get(position).isSelected()) {
            // Cancelling first lets the shared animation restart even if another row started it.
            if(scaleAnimation.hasStarted()){
                scaleAnimation.cancel();
            }
            holder.giftImage.startAnimation(scaleAnimation);
            scaleAnimation.start();

            holder.priceView.setText(Utility.numformat(gifts.get(position).getPrice()));
            holder.priceView.setTextColor(ContextCompat.getColor(context,R.color.color_AFAFAF));
            holder.commentView.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.GONE);
            if (gifts.get(position).getMulti_click().equals("1")) {
                holder.numberView.setVisibility(View.VISIBLE);
                holder.numberView.setText(String.format("x%s", gifts.get(position).getMulti_num()));

            } else {
                holder.numberView.setVisibility(View.GONE);
            }
            holder.rootLayout.setBackgroundResource(R.drawable.gift_stroke_img_n);

        } else {
            // Recycled views may still carry the shared animation from a selected row, so it is
            // detached here.
            if(holder.giftImage.getAnimation() !=null){
                holder.giftImage.setAnimation(null);
            }
            // The count text is kept current but hidden until the card is selected.
            holder.numberView.setText(String.format("x%s", gifts.get(position).getMulti_num()));
            holder.numberView.setVisibility(View.GONE);
            holder.rootLayout.setBackgroundResource(R.drawable.giftview_tre);
            holder.commentView.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.VISIBLE);
        }

        // Badges are set on every bind, whatever the selection state.
        bindBadges(holder, gifts.get(position));

        // This runs after the selection branch, so it decides the final price text and color: "1"
        // shows the fan-only label in pink, anything else the formatted price.
        if (gifts.get(position).getIs_fans().equals("1")) {
            holder.priceView.setText("粉丝专属");
            holder.priceView.setTextColor(ContextCompat.getColor(context,R.color.color_FA36FF));

        } else {
            holder.priceView.setText(Utility.numformat(gifts.get(position).getPrice()));
            holder.priceView.setTextColor(ContextCompat.getColor(context,R.color.color_AFAFAF));

        }



    }

    private void bindNobleItem(NobleItemHolder holder, int position) {
        // The lock overlay follows the bean's lock flag on each bind, so recycled holders don't
        // keep a stale overlay.
        if (gifts.get(position).isLock()) {
            holder.lockLayout.setVisibility(View.VISIBLE);
        } else {
            holder.lockLayout.setVisibility(View.GONE);
        }

        holder.contentLayout.setSelected(gifts.get(position).isSelected());
        // Noble taps only move the selection; they leave selectedItem, multiIndex and multi_num
        // untouched.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (GiftItemBean temp : gifts) {
                    temp.setSelected(false);
                }
                gifts.get(position).setSelected(true);
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(gifts.get(position));
                    itemClickListener.onRefresh();
                }

            }
        });
        // Labels and count are always hidden on noble cards; rankView gets the bean's noble_label
        // image instead.
        holder.labelList.setVisibility(View.GONE);
        holder.contentView.setText(gifts.get(position).getName());
        ImgUtil.INSTANCE.loadImage(context, gifts.get(position).getImg(), holder.iconView);
        holder.priceView.setText(Utility.numformat(gifts.get(position).getPrice()));
        holder.numberView.setVisibility(View.GONE);
        ImgUtil.INSTANCE.loadImage(context, gifts.get(position).getNoble_label(), holder.rankView);
    }

    private void bindItem(ItemHolder holder, int position) {
        // The icon view's selected look and the content layout's selected state both follow the
        // bean flag set by the last tap.
        if (gifts.get(position).isSelected()) {
            holder.iconView.showSelected();
        } else {
            holder.iconView.showNormal();
        }
        holder.contentLayout.setSelected(gifts.get(position).isSelected());
        // In mode 4 a selected card shows its comment in place of its name; the unselected branch
        // swaps them back.
        if (gifts.get(position).isSelected()) {
            if (mode == 4) {
                holder.commentView.setText(gifts.get(position).getComment());
                holder.commentView.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.GONE);
            }
            if (gifts.get(position).getMulti_click().equals("1")) {
                holder.lickNumView.setVisibility(View.VISIBLE);
                // An empty multi_num is shown as x1, so a selected gift never shows a bare "x".
                holder.lickNumView.setText(String.format("x%s", TextUtils.isEmpty(gifts.get(position).getMulti_num()) ? "1" : gifts.get(position).getMulti_num()));
            } else {
                holder.lickNumView.setVisibility(View.GONE);
            }
        } else {
            if (mode == 4) {
                holder.commentView.setVisibility(View.GONE);
                holder.contentView.setVisibility(View.VISIBLE);
            }
            holder.lickNumView.setVisibility(View.GONE);
        }

        holder.labelList.setVisibility(View.GONE);
        holder.dvLabelView.setVisibility(View.GONE);
        holder.contentView.setText(gifts.get(position).getName());
        ImgUtil.INSTANCE.loadImage(context, gifts.get(position).getImg(), holder.iconView);
        // A price of 0 leaves the price text empty instead of formatting a zero.
        if (gifts.get(position).getPrice() == 0) {
            holder.priceView.setText("");
        } else {
            holder.priceView.setText(Utility.numformat(gifts.get(position).getPrice()));
        }

        // Only mode 4 shows the bean's number, with a fixed "all given away" text when it is 0;
        // other modes hide it.
        if (mode == 4) {
            if (gifts.get(position).getNumber() == 0) {
                holder.numberView.setText("送光了");
            } else {
                holder.numberView.setVisibility(View.VISIBLE);
                holder.numberView.setText(String.format("%d", gifts.get(position).getNumber()));
            }


        } else {
            holder.numberView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (GiftItemBean temp : gifts) {
                    temp.setSelected(false);
                }
                // Same first-tap and different-gift rules as the luck card; only the cycling
                // differs in mode 4.
                if (selectedItem == null) {
                    gifts.get(position).setMulti_num("1");
                    selectedItem = gifts.get(position);
                    multiIndex = 0;
                } else if (selectedItem.getId() == gifts.get(position).getId()) {
                    if (gifts.get(position).getMulti_click().equals("1")) {
                        if (multiIndex < gifts.get(position).getNewMultiLick().size() - 1) {
                            multiIndex++;
                            // Example for mode 4: with newMultiLick ["1","10","66"] and number 30,
                            // the step to "66" exceeds 30, so multi_num becomes "30"; any entry
                            // that is not a plain integer makes parseInt throw.
                            if (mode == 4) {
                                // Cap the count at the number of gifts left; the next tap restarts the cycle
                                if (Integer.parseInt(gifts.get(position).getNewMultiLick().get(multiIndex)) > gifts.get(position).getNumber()) {
                                    gifts.get(position).setMulti_num(gifts.get(position).getNumber() + "");
                                    // Setting -1 means the next tap's increment lands on index 0,
                                    // which in this example shows "1" again.
                                    multiIndex = -1;
                                } else {
                                    gifts.get(position).setMulti_num(gifts.get(position).getNewMultiLick().get(multiIndex));
                                }
                            } else {
                                gifts.get(position).setMulti_num(gifts.get(position).getNewMultiLick().get(multiIndex));
                            }


                        } else {
                            // Reaching the end of the list without hitting the stock cap wraps the
                            // count back to 1.
                            multiIndex = 0;
                            gifts.get(position).setMulti_num("1");
                        }
                    }
                } else {
                    multiIndex = 0;
                    gifts.get(position).setMulti_num("1");
                    selectedItem = gifts.get(position);
                }
                gifts.get(position).setSelected(true);
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(gifts.get(position));
                    itemClickListener.onRefresh();
                }

            }
        });
    }
}
