/*
 * Binds followed-anchor entries into three-column cells whose height is set from the screen width.
 * Each cell shows a rounded avatar, the name, the location and a status icon. An empty or null
 * address shows "未知", and createTime picks between the offline and online icons.
 */
package com.sellaza.app.outroom.tab

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.base.bean.live.LiveModel
import com.sellaza.base.utils.ScreenUtils
import com.quararen.ut.ViewUtil

import java.util.ArrayList

class LiveListFocusAdapter : BaseQuickAdapter<LiveModel, BaseViewHolder>(R.layout.item_live_focus, ArrayList()) {
    override fun convert(holder: BaseViewHolder, comment: LiveModel) {
        val params = holder.itemView.getLayoutParams()
        // Three columns, each 1.4 times as tall as wide: with a 1080 px screen and ViewUtil.dp2px(45f)
        // at 135, height is 945 / 3 × 1.4 = 441.
        params.height = (((ScreenUtils.getScreenWidth(mContext) - ViewUtil.dp2px(45f)) / 3) * 1.4).toInt()
        holder.itemView.setLayoutParams(params)
        GlideHelper.loadCorner(holder.getView(R.id.ivCover), comment.host.avatar, 10)
        holder?.setText(R.id.tvAnchorName, comment.host.username)
        if (comment.lbs.address.isNullOrEmpty()) {
            holder?.setText(R.id.tvAnchorLocation, "未知")
        } else {
            holder?.setText(R.id.tvAnchorLocation, comment.lbs.address)
        }
        // Only a createTime of exactly "0" counts as offline. Any other value, including an empty
        // string, shows the online icon.
        if (comment.createTime == "0") {
            holder.setImageResource(R.id.ivOnLive, R.drawable.icon_disline)
        } else {
            holder.setImageResource(R.id.ivOnLive, R.drawable.icon_online)
        }
    }
}
