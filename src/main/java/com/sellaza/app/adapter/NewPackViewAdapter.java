/*
 * Binds one page of a paged backpack grid, where each GiftModel shows its image, price, name,
 * owned count and goddess badge. setSelectedPosition records the chosen page-wide position and,
 * for a repeat choice of the same gift id, steps multiClickIndex through App.multiLick. The next
 * bind highlights that item, animates it and reports the quantity to the listener. For multi-click
 * items the quantity is capped at the owned count, and a cap sets multiClickIndex to -1, so later
 * binds send the owned count until the next repeat choice moves the index back to 0.
 */
package com.sellaza.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.base.bean.GiftModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewPackViewAdapter extends CommonAdapter<GiftModel> {
    /**
     * Quantity choices for multi-click items, always App.multiLick in this adapter.
     */
    private ArrayList<String> multiCheck;
    private boolean isOnClick = false;

    /**
     * Id of the last selected item, used to tell a repeat choice from a new one.
     */
    private String giftid ="";
    //位置
    private int pos;
    //多次点赠送控制参数
    private int multiClickIndex = 0;

    private OnClickItemListener mListener;

    private Animation animation;

    /**
     * Page-wide position of the selected item; -1 after clearSelected.
     */
    private int clickTemp;

    private Context mContext;

    private int index;
    /**
     * Together with index, converts a local position to a page-wide one: index 1 and page size 8
     * turn position 2 into 10.
     */
    private int mPageSize;

    public NewPackViewAdapter(Context context, int layoutId, List<GiftModel> datas, int index, int pageSize,OnClickItemListener onClickItemListener) {
        super(context, layoutId, datas);
        this.mContext = context;
        mDatas = datas;
        this.index = index;
        this.mPageSize= pageSize;
        this.mListener = onClickItemListener;
        // One animation object shared by all items on the page.
        animation = AnimationUtils.loadAnimation(context, R.anim.gift_select_scale_anim);
    }

    /**
     * Only the goddess badge is shown here, for goddess_type 1 to 4; other values hide it, which
     * resets recycled holders.
     */
    private void setNobIcon(ViewHolder holder, GiftModel giftModel) {
        int goddess_type = giftModel.getGoddess_type();
        if (goddess_type == 1) {
            //女神
            holder.getView(R.id.iv_goddess_icon).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_goddess_icon).setBackgroundResource(R.drawable.gift_goddess_img1_n);
        } else if (goddess_type == 2) {
            //女神
            holder.getView(R.id.iv_goddess_icon).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_goddess_icon).setBackgroundResource(R.drawable.gift_goddess_img2_n);
        } else if (goddess_type == 3) {
            //女神
            holder.getView(R.id.iv_goddess_icon).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_goddess_icon).setBackgroundResource(R.drawable.gift_goddess_img3_n);
        } else if (goddess_type == 4) {
            //女神
            holder.getView(R.id.iv_goddess_icon).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_goddess_icon).setBackgroundResource(R.drawable.gift_goddess_img4_n);
        } else {
            //隐藏女神标签
            holder.getView(R.id.iv_goddess_icon).setVisibility(View.GONE);
        }
    }

    /**
     * 清空选中项
     **/
    public void clearSelected() {
        this.clickTemp = -1;

        this.isOnClick = false;

        pos=0;
        multiClickIndex=0;
        giftid ="";
    }

    public void setSelectedPosition(int position, int click_tmp, boolean isClick,String giftid) {
        // Filled here because a selection can arrive before convert has run.
        if (multiCheck == null) {
            multiCheck = App.multiLick;
        }
        // Same id and a real position advance the index, wrapping at the list size; from -1 after
        // a cap, the next repeat goes to 0, the first entry. A different id restarts at 0.
        if (giftid.equals(this.giftid)&&position!=-1) {
            multiClickIndex = multiClickIndex+1;
            if (multiClickIndex == multiCheck.size()) {
                multiClickIndex = 0;
            }
        } else {
            multiClickIndex = 0;
            this.giftid = giftid;
        }

        this.clickTemp = click_tmp;

        this.isOnClick = isClick;
    }

    @Override
    protected void convert(ViewHolder holder, GiftModel giftModel, int position) {
        multiCheck = App.multiLick;

        pos = position+index*mPageSize;
        TextView textView = (TextView) holder.getView(R.id.strPic);
        TextView tvname = (TextView) holder.getView(R.id.strName);

        // Owned count, which is also the upper bound for the quantity sent to the listener.
        holder.setText(R.id.tv_pack_num,giftModel.getNum());

        GlideHelper.loadImage((ImageView) holder.getView(R.id.giftView), giftModel.getImg());

        textView.setText(giftModel.getPrice());
        tvname.setText(giftModel.getName());

        //多礼物控制
        String giftCount;
        if (giftModel.getMulti_click().equals("1")) {
            if (clickTemp == pos && isOnClick == true) {
                holder.setVisible(R.id.strNum, true);
                // -1 means the last choice was capped, so the owned count is used directly.
                giftCount = multiClickIndex < 0 ? giftModel.getNum() : multiCheck.get(multiClickIndex);
                if (mListener != null) {
                    // Both strings must parse as integers or parseInt throws. If the list entry is
                    // 10 and the item holds 3, 3 is sent and the index becomes -1; this check runs
                    // only when a listener is set.
                    if (Integer.parseInt(giftCount)>Integer.parseInt(giftModel.getNum())) {
                        giftCount = giftModel.getNum();
                        multiClickIndex=-1;
                    }
                    mListener.onSelceted(giftCount, giftModel);
                    mListener.setProgressNum(giftCount, 0);
                }

                // The badge shows the value after any cap, e.g. x3.
                holder.setText(R.id.strNum, String.format("x%s", giftCount));
            } else {
                holder.setVisible(R.id.strNum, false);
                holder.setBackgroundRes(R.id.rootGiftView, R.drawable.giftview_tre);
            }
        } else {
            // Items without multi-click always send a quantity of 1 and pass 1 to setProgressNum.
            if (clickTemp == pos && isOnClick == true) {
                holder.setVisible(R.id.strNum, false);
                if (mListener != null) {
                    giftCount = "1";
                    mListener.onSelceted(giftCount, giftModel);
                    mListener.setProgressNum(giftCount, 1);
                }
            }
        }

        //评论的内容更新
        holder.setText(R.id.strComment, giftModel.getComment());

        setNobIcon(holder, giftModel);


        //动画控制
        if (clickTemp == pos && isOnClick == true) {
            // Cancelling first restarts the shared animation from the beginning.
            if (animation.hasStarted()) {
                animation.cancel();
            }

            holder.getView(R.id.giftView).startAnimation(animation);
            animation.start();
            holder.getView(R.id.rootGiftView).setBackgroundResource(R.drawable.gift_stroke_img_n);

            holder.setVisible(R.id.strComment,  true);
            holder.setVisible(R.id.strName,  false);

        } else {
            // Unselected items cancel the shared animation and drop the highlight, so a recycled
            // holder does not keep the selected look.
            if (animation != null) {
                animation.cancel();
            }

            holder.setVisible(R.id.strNum,  false);

            holder.setVisible(R.id.strComment,  false);
            holder.setVisible(R.id.strName,  true);
            holder.getView(R.id.rootGiftView).setBackgroundResource(R.drawable.giftview_tre);

        }
    }


    /**
     * 点击事件接口回调
     **/

    public interface OnClickItemListener {
        /**
         * Receives the quantity string, after any cap, and the item.
         */
        void onSelceted(String num, GiftModel model);
        /**
         * Receives the same quantity, with 0 for multi-click items and 1 for others.
         */
        void setProgressNum(String num, int index);
    }
}
