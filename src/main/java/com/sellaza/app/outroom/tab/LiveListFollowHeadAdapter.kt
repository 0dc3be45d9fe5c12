/*
 * Binds followed entries into a header row, showing a circular cover, the address, the nickname
 * and an online or offline state. The online state plays an animated webp, and the offline state
 * hides it.
 */
package com.sellaza.app.outroom.tab

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.app.view.SimpleWebpView
import com.sellaza.base.bean.live.LiveModel

import java.util.ArrayList

class LiveListFollowHeadAdapter : BaseQuickAdapter<LiveModel, BaseViewHolder>(R.layout.item_live_herder_follow, ArrayList()) {
    override fun convert(holder: BaseViewHolder, comment: LiveModel) {

        GlideHelper.loadCircle(holder.getView<ImageView>(R.id.live_cover), comment?.getCover())
        // Only a null address or lbs falls back to "未知", so an empty address shows as blank text.
        if (comment.getLbs()?.address == null) {
            holder.setText(R.id.strAddress, "未知")
        } else {
            holder.setText(R.id.strAddress, comment.getLbs().address)
        }
        val view = holder.getView<SimpleWebpView>(R.id.onLineWebp)
        // For "0" the webp is hidden, and offLineImg and ivOnline get opposite setGone flags. The
        // other branch swaps those flags and starts the living_online animation.
        if (comment.createTime == "0") {
            view.setVisibility(View.GONE)
            holder.setGone(R.id.offLineImg, true)
            holder.setGone(R.id.ivOnline,false)
        } else {
            holder.setGone(R.id.offLineImg, false)
            holder.setGone(R.id.ivOnline,true)
            view.setVisibility(View.VISIBLE)
            view.loadRes(R.drawable.living_online);
            view.setAutoPlay(true)
        }

        holder.setText(R.id.nickname, comment.getHost().getUsername())


    }
}
