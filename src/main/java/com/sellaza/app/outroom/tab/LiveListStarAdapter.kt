/*
 * Binds each LiveModel to an item_live_new_guanzhu card whose height follows the screen width,
 * starting from an empty list. The card shows the host's avatar, the host's name, and a location
 * that falls back to "未知".
 */
package com.sellaza.app.outroom.tab

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.base.bean.live.LiveModel
import com.sellaza.base.utils.ScreenUtils
import com.quararen.ut.ViewUtil

/**
 * 明星
 */
class LiveListStarAdapter :
    BaseQuickAdapter<LiveModel, BaseViewHolder>(R.layout.item_live_new_guanzhu,mutableListOf()) {

    /**
     * Card height is 1.2 times half of the width left after ViewUtil.dp2px(30f); e.g. width 1080 and
     * 90 from ViewUtil.dp2px give 495 × 1.2 = 594.
     */
    override fun convert(holder: BaseViewHolder, comment: LiveModel) {
        // The item view's own params are changed, so only its height differs from the inflated
        // layout.
        val params = holder.itemView.layoutParams
        val height = (ScreenUtils.getScreenWidth(mContext) - ViewUtil.dp2px(30f)) / 2 * 1.2
        params.height = height.toInt()

        // Setting the params back makes the view lay out again with the new height.
        holder.itemView.layoutParams = params
        // The cover holds the host's avatar with rounded corners rather than a room image.
        GlideHelper.loadCorner(holder.getView<View>(R.id.ivCover) as ImageView, comment.host.avatar, 10)

        holder.setText(R.id.tvAnchorName, comment.host.username)

        // A null or empty address falls back to "未知"; an address made only of spaces is shown as
        // it is.
        if (comment.lbs.address == null || comment.lbs.address.isEmpty()) {
            holder.setText(R.id.tvAnchorLocation, "未知")
        } else {
            holder.setText(R.id.tvAnchorLocation, comment.lbs.address)
        }
    }
}
