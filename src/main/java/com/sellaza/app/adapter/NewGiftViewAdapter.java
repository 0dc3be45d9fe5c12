/*
 * Binds one page of a paged gift grid: each GiftModel gets its image, a price or fans-only label,
 * a name or held count, and VIP and goddess badges. The caller marks a selection with
 * setSelectedPosition, and the selection takes effect on the next bind. At that bind, convert
 * highlights the item whose page-wide position equals clickTemp, plays the shared scale animation
 * and reports the chosen quantity to the listener. Choosing the same gift again advances
 * multiClickIndex through a quantity list from App, so repeated taps cycle the amount, and
 * clearSelected resets all of this.
 */
package com.sellaza.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.base.bean.GiftModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewGiftViewAdapter extends CommonAdapter<GiftModel> {
    /**
     * Quantity choices for multi-click gifts; convert sets it to the list for the category of
     * whichever item it bound last, and setSelectedPosition uses its size to wrap multiClickIndex.
     */
    private ArrayList<String> multiCheck;
    /**
     * True while an item is selected; convert highlights an item only when this is true and
     * clickTemp matches its position.
     */
    private boolean isOnClick = false;

    /**
     * Id of the last selected gift, compared in setSelectedPosition to tell a repeat tap from a
     * new choice.
     */
    private String giftid ="";
    //位置
    private int pos;
    //多次点赠送控制参数
    private int multiClickIndex = 0;

    private OnClickItemListener mListener;

    private Animation animation;

    /**
     * Page-wide position of the selected item, set to -1 by clearSelected.
     */
    private int clickTemp;

    private Context mContext;

    /**
     * Page number of this adapter, used with mPageSize to turn a local position into a page-wide
     * one.
     */
    private int index;
    private int mPageSize;

    public NewGiftViewAdapter(Context context, int layoutId, List<GiftModel> datas, int index, int pageSize,OnClickItemListener onClickItemListener) {
        super(context, layoutId, datas);
        this.mContext = context;
        mDatas = datas;
        this.index = index;
        this.mPageSize = pageSize;
        this.mListener = onClickItemListener;
        // Loaded once and shared by every item on this page, so starting it on one item and
        // cancelling it on another act on the same object.
        animation = AnimationUtils.loadAnimation(context, R.anim.gift_select_scale_anim);
    }

    /**
     * Shows the VIP badge for viplimit 1 to 5 and the goddess badge for goddess_type 1 to 4, each
     * with its own drawable; any other value hides that badge, which resets holders recycled from
     * an item that had one.
     */
    private void setNobIcon(ViewHolder holder, GiftModel giftModel) {
        int viplimit = giftModel.getViplimit();

        int goddess_type = giftModel.getGoddess_type();

        if (viplimit == 1) {
            //显示vip标签
            holder.getView(R.id.iv_nobility_icon).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_nobility_icon).setBackgroundResource(R.drawable.gift_label_img1_n);
        } else if (viplimit == 2) {
            //显示vip标签
            holder.getView(R.id.iv_nobility_icon).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_nobility_icon).setBackgroundResource(R.drawable.gift_label_img2_n);
        } else if (viplimit == 3) {
            //显示vip标签
            holder.getView(R.id.iv_nobility_icon).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_nobility_icon).setBackgroundResource(R.drawable.gift_label_img3_n);
        } else if (viplimit == 4) {
            //显示vip标签
            holder.getView(R.id.iv_nobility_icon).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_nobility_icon).setBackgroundResource(R.drawable.gift_label_img4_n);
        } else if (viplimit == 5) {
            //显示vip标签
            holder.getView(R.id.iv_nobility_icon).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_nobility_icon).setBackgroundResource(R.drawable.gift_label_img5_n);
        } else {
            //隐藏VIP标签
            holder.getView(R.id.iv_nobility_icon).setVisibility(View.GONE);
        }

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
        // -1 matches no pos computed from a non-negative page index and page size, so no item is
        // highlighted after this.
        this.clickTemp = -1;

        this.isOnClick = false;

        pos=0;
        multiClickIndex=0;
        giftid ="";
    }

    /**
     * A repeat choice needs the same gift id and a position other than -1; then the index moves on
     * and wraps to 0 at the list size, so with a four-entry list it runs 0, 1, 2, 3, 0. Any other
     * gift restarts at 0 and is remembered. The wrap is skipped while multiCheck is still null,
     * which holds until convert has run once.
     */
    public void setSelectedPosition(int position, int click_tmp, boolean isClick,String giftid) {
        if (giftid.equals(this.giftid)&&position!=-1) {
            multiClickIndex = multiClickIndex+1;
            if (multiCheck != null) {
                if (multiClickIndex == multiCheck.size()) {
                    multiClickIndex = 0;
                }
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
        // Category 3 gifts draw their quantity choices from a separate list.
        if (giftModel.getCategory()==3) {
            multiCheck = App.specialmultiLick;
        } else {
            multiCheck = App.multiLick;
        }

        // Page-wide position: with index 2 and a page size of 8, local position 3 becomes 19,
        // which is the value clickTemp is compared with.
        pos = position+index*mPageSize;
        TextView textView = (TextView) holder.getView(R.id.strPic);
        TextView tvname = (TextView) holder.getView(R.id.strName);
        holder.getView(R.id.iv_nobility_icon).setVisibility(View.GONE);
        GlideHelper.loadImage((ImageView) holder.getView(R.id.giftView), giftModel.getImg());
        // Fans-only gifts show a label in place of the price; if the item is selected, the
        // animation block below writes the price back.
        if (giftModel.getIs_fans()==1) {
            textView.setText("粉丝专属");
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_FA36FF));
        } else {
            textView.setText(giftModel.getPrice());
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_AFAFAF));
        }

        // Items with is_prop 1 show how many are held instead of their name.
        if (giftModel.getIs_prop()==1) {
            tvname.setText(giftModel.getNum()+"个");
        } else {
            tvname.setText(giftModel.getName());
        }

        //多礼物控制
        String giftCount;
        // Multi-click gifts show an xN badge with the quantity taken from multiCheck at
        // multiClickIndex; the listener is told on every bind of the selected item, with 0 as the
        // second argument of setProgressNum.
        if (giftModel.getMulti_click().equals("1")) {
            if (clickTemp == pos && isOnClick == true) {
                holder.setVisible(R.id.strNum, true);
                giftCount = multiCheck.get(multiClickIndex);
                if (mListener != null) {
                    mListener.onSelceted(giftCount, giftModel);
                    mListener.setProgressNum(giftCount, 0);
                }

                holder.setText(R.id.strNum, String.format("x%s", giftCount));
            } else {
                holder.setVisible(R.id.strNum, false);
                holder.setBackgroundRes(R.id.rootGiftView, R.drawable.giftview_tre);
            }
        } else {
            // Single gifts always report a quantity of 1 and pass 1 to setProgressNum, with the
            // badge hidden.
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
            // Cancelling first makes the shared animation replay from the start when the same item
            // is bound again.
            if (animation.hasStarted()) {
                animation.cancel();
            }
            textView.setText(giftModel.getPrice());
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_AFAFAF));
            holder.getView(R.id.giftView).startAnimation(animation);
            animation.start();
            holder.getView(R.id.rootGiftView).setBackgroundResource(R.drawable.gift_stroke_img_n);

            holder.setVisible(R.id.strComment,  true);
            holder.setVisible(R.id.strName,  false);

        } else {
            // Cancels the shared animation so an unselected holder stops scaling.
            if (animation != null) {
                animation.cancel();
            }

            // Hiding the badge and comment and restoring the name and plain background undoes any
            // highlight a recycled holder carried.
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
         * Receives the quantity string and the gift for the selected item.
         */
        void onSelceted(String num, GiftModel model);
        /**
         * Receives the same quantity, with index 0 from multi-click gifts and 1 from single gifts.
         */
        void setProgressNum(String num, int index);
    }
}
