/*
 * Binds each gift model to a grid cell with its image, name, description, price and badges,
 * switching between a selected and an unselected look. One scale animation, loaded in the
 * constructor, is shared by every cell and restarted on a selected cell's image each time that
 * cell binds. convert sets visibility for the current state, then setNobIcon adds the VIP and
 * goddess badges, and a last step rewrites the price label for fan-only gifts. setChoseBgPlay
 * separately plays a Lottie gift animation from bundled assets on a view the caller passes in.
 */
package com.sellaza.app.room.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellaza.app.R;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.base.bean.GiftModel;

import java.util.List;

public class GiftListItemAdapter extends BaseQuickAdapter<GiftModel, BaseViewHolder> {

    /**
     * Single animation instance shared by all cells, cancelled and restarted whenever a selected
     * cell binds.
     */
    private Animation animation;

    public GiftListItemAdapter(Context context, int layoutResId, @Nullable List<GiftModel> data) {
        super(layoutResId, data);
        animation = AnimationUtils.loadAnimation(context, R.anim.gift_select_scale_anim);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftModel item) {
        GlideHelper.loadImage((ImageView) helper.getView(R.id.giftView), item.getImg());
        helper.setText(R.id.strName, item.getName());
        helper.setText(R.id.strComment, item.getComment());
        TextView strPic = helper.getView(R.id.strPic);
        // Selected cell: pulse the image, show the description in place of the name, use the
        // outlined background and, for multi-click gifts, show the repeat count.
        if (item.isSelect()) {
            // Cancelling first makes the shared animation restart from its beginning on this cell.
            if (animation.hasStarted()) {
                animation.cancel();
            }
            helper.getView(R.id.giftView).startAnimation(animation);
            animation.start();
            strPic.setText(item.getPrice());
            strPic.setTextColor(ContextCompat.getColor(mContext, R.color.color_AFAFAF));
            // setVisible with false only makes a view INVISIBLE and keeps its space, while setGone
            // with false removes it as GONE.
            helper.setVisible(R.id.strComment, true);
            helper.setGone(R.id.strName, false);
            // Only the string "1" enables the count; for example, multi_num 10 is shown as "x10".
            if (item.getMulti_click().equals("1")) {
                helper.setVisible(R.id.strNum, true);
                helper.setText(R.id.strNum, String.format("x%s", item.getMulti_num()));
            }
            // In both cases the recommend icon is hidden and the price shown; a recommended gift
            // also shows the tip block.
            if (item.getIs_recommend() == 1) {
                helper.setGone(R.id.ivRecommend, false);
                helper.setGone(R.id.llTip, true);
                helper.setGone(R.id.strPic, true);
            } else {
                helper.setGone(R.id.ivRecommend, false);
                helper.setGone(R.id.strPic, true);
            }
            helper.getView(R.id.rootGiftView).setBackgroundResource(R.drawable.gift_stroke_img_n);
        } else {
            // Unselected cell: stop the shared animation, hide the count and description, and show
            // the name on the plain background.
            if (animation != null) {
                animation.cancel();
            }
            helper.setText(R.id.strNum, String.format("x%s", item.getMulti_num()));
            helper.setGone(R.id.strNum, false);
            helper.setBackgroundRes(R.id.rootGiftView, R.drawable.giftview_tre);
            helper.setGone(R.id.strComment, false);
            helper.setVisible(R.id.strName, true);
            helper.setGone(R.id.llTip, false);
            // For an unselected recommended gift the recommend icon takes the price label's place;
            // otherwise the price shows.
            if (item.getIs_recommend() == 1) {
                helper.setGone(R.id.ivRecommend, true);
                helper.setGone(R.id.strPic, false);
            } else {
                helper.setGone(R.id.ivRecommend, false);
                helper.setGone(R.id.strPic, true);
            }
        }
        // Badges are applied to every cell whatever its selection state.
        setNobIcon(helper, item);

        // This runs last, so it decides strPic text and colour in every state: is_fans 1 shows
        // "粉丝专属" (fans only) in color_FA36FF, and any other value shows the price.
        if (item.getIs_fans() == 1) {
            strPic.setText("粉丝专属");
            strPic.setTextColor(ContextCompat.getColor(mContext, R.color.color_FA36FF));
        } else {
            strPic.setText(item.getPrice());
            strPic.setTextColor(ContextCompat.getColor(mContext, R.color.color_AFAFAF));
        }

    }

    /**
     * Maps viplimit 1 to 5 onto the matching label drawable and goddess_type 1 to 4 onto its icon.
     * Any other value hides the icon, which also clears a badge left on a recycled cell by an
     * earlier item.
     */
    private void setNobIcon(BaseViewHolder helper, GiftModel item) {
        int viplimit = item.getViplimit();
        int goddessType = item.getGoddess_type();
        if (viplimit == 1) {
            helper.getView(R.id.iv_nobility_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_nobility_icon).setBackgroundResource(R.drawable.gift_label_img1_n);
        } else if (viplimit == 2) {
            helper.getView(R.id.iv_nobility_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_nobility_icon).setBackgroundResource(R.drawable.gift_label_img2_n);
        } else if (viplimit == 3) {
            helper.getView(R.id.iv_nobility_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_nobility_icon).setBackgroundResource(R.drawable.gift_label_img3_n);
        } else if (viplimit == 4) {
            helper.getView(R.id.iv_nobility_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_nobility_icon).setBackgroundResource(R.drawable.gift_label_img4_n);
        } else if (viplimit == 5) {
            helper.getView(R.id.iv_nobility_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_nobility_icon).setBackgroundResource(R.drawable.gift_label_img5_n);
        } else {
            helper.getView(R.id.iv_nobility_icon).setVisibility(View.GONE);
        }
        if (goddessType == 1) {
            helper.getView(R.id.iv_goddess_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_goddess_icon).setBackgroundResource(R.drawable.gift_goddess_img1_n);
        } else if (goddessType == 2) {
            helper.getView(R.id.iv_goddess_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_goddess_icon).setBackgroundResource(R.drawable.gift_goddess_img2_n);
        } else if (goddessType == 3) {
            helper.getView(R.id.iv_goddess_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_goddess_icon).setBackgroundResource(R.drawable.gift_goddess_img3_n);
        } else if (goddessType == 4) {
            helper.getView(R.id.iv_goddess_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_goddess_icon).setBackgroundResource(R.drawable.gift_goddess_img4_n);
        } else {
            helper.getView(R.id.iv_goddess_icon).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the view and plays the Lottie animation from the asset json/gift.json, reading its
     * images from the images/gift asset folder.
     */
    public void setChoseBgPlay(LottieAnimationView view) {
        view.setVisibility(View.VISIBLE);
        view.setAnimation("json/gift.json");
        view.setImageAssetsFolder("images/gift");
        view.playAnimation();
    }

}
