/*
 * Binds each backpack gift to a grid cell showing its image, name, description, owned count and
 * price, with a selected and an unselected look. One scale animation from the constructor is
 * shared by all cells and restarted on a selected cell. setNobIcon adds only the goddess badge,
 * and a last step decides the price label. Unlike GiftListItemAdapter, there is no recommend
 * handling, and a price of "0" is left blank.
 */
package com.sellaza.app.room.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellaza.app.R;
import com.sellaza.app.utils.Gilde.GlideHelper;
import com.sellaza.base.bean.GiftModel;

import java.util.List;

public class PackListItemAdapter extends BaseQuickAdapter<GiftModel, BaseViewHolder> {

    private Animation animation;

    public PackListItemAdapter(Context context, int layoutResId, @Nullable List<GiftModel> data) {
        super(layoutResId, data);
        animation = AnimationUtils.loadAnimation(context, R.anim.gift_select_scale_anim);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftModel item) {
        GlideHelper.loadImage((ImageView) helper.getView(R.id.giftView), item.getImg());
        helper.setText(R.id.strName, item.getName());
        helper.setText(R.id.strComment, item.getComment());
        helper.setText(R.id.tv_pack_num, item.getNum());
        TextView strPic = helper.getView(R.id.strPic);
        // Selected cell: pulse the image, show the description instead of the name, use the
        // outlined background and, when multi_click is "1", show the count, such as "x5" for
        // multi_num 5.
        if (item.isSelect()) {
            // Cancelling first makes the shared animation restart from its beginning on this cell.
            if (animation.hasStarted()) {
                animation.cancel();
            }
            helper.getView(R.id.giftView).startAnimation(animation);
            animation.start();
            strPic.setText(item.getPrice());
            strPic.setTextColor(ContextCompat.getColor(mContext, R.color.color_AFAFAF));
            helper.setVisible(R.id.strComment, true);
            helper.setGone(R.id.strName, false);
            if (item.getMulti_click().equals("1")) {
                helper.setVisible(R.id.strNum, true);
                helper.setText(R.id.strNum, String.format("x%s", item.getMulti_num()));
            }
            helper.getView(R.id.rootGiftView).setBackgroundResource(R.drawable.gift_stroke_img_n);
        } else {
            // Unselected cell: stop the animation, hide the count and description, and show the
            // name on the plain background.
            if (animation != null) {
                animation.cancel();
            }
            helper.setGone(R.id.strNum, false);
            helper.setBackgroundRes(R.id.rootGiftView, R.drawable.giftview_tre);
            helper.setGone(R.id.strComment, false);
            helper.setVisible(R.id.strName, true);

        }
        setNobIcon(helper, item);

        // Runs last, so it sets strPic in every state. Fan-only items show "粉丝专属" (fans only).
        // Otherwise a price of exactly "0" leaves the label empty while "10" shows "10";
        // TextUtils.equals also accepts a null price without throwing.
        if (item.getIs_fans() == 1) {
            strPic.setText("粉丝专属");
            strPic.setTextColor(ContextCompat.getColor(mContext, R.color.color_FA36FF));
        } else {
            if (TextUtils.equals(item.getPrice(), "0")) {
                strPic.setText("");
            } else {
                strPic.setText(item.getPrice());
            }
            strPic.setTextColor(ContextCompat.getColor(mContext, R.color.color_AFAFAF));
        }

    }

    /**
     * Only the goddess badge applies here: goddess_type 1 to 4 picks its icon, and any other value
     * hides it, clearing a badge left on a recycled cell.
     */
    private void setNobIcon(BaseViewHolder helper, GiftModel item) {
        int goddessType = item.getGoddess_type();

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

}
