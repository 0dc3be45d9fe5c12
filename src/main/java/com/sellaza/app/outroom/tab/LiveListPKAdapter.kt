/*
 * Binds each LiveModel to an item_live_pk card, starting from an empty list. convert sizes the
 * cover frame to a 3:4 box about half the screen wide and loads the room cover. It then sets, one
 * after another, the red-bag icon, the top-PK rank badge, the iv_scret_img icon, the host name,
 * the PK level medal, the PK score in a bundled font, and the PK tag.
 */
package com.sellaza.app.outroom.tab

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.app.utils.ScreenUtils
import com.sellaza.app.utils.VideoUtil
import com.sellaza.base.bean.live.LiveModel

/**
 * PK
 */
class LiveListPKAdapter :
    BaseQuickAdapter<LiveModel, BaseViewHolder>(R.layout.item_live_pk, mutableListOf()) {

    @SuppressLint("Range")
    override fun convert(holder: BaseViewHolder, comment: LiveModel) {

        // Only the flCover frame is resized here; the item view keeps its own params.
        val params = holder.itemView.findViewById<FrameLayout>(R.id.flCover).layoutParams
        val width = ScreenUtils.getScreenWidth(mContext) / 2 - ScreenUtils.dip2px(mContext, 9f)
        params.width = width
        // Integer division runs before the multiply, so the remainder is dropped: if width is 513
        // or 514, the height is 171 × 4 = 684.
        params.height = width / 3 * 4
        // Setting the params back makes the frame lay out again at the new size.
        holder.itemView.findViewById<FrameLayout>(R.id.flCover).layoutParams = params

        GlideHelper.loadImage(holder.getView<ImageView>(R.id.live_cover), comment.cover)

        // Any count above zero shows the icon; zero or a negative count hides it.
        if (comment.redPackageNum > 0) {
            holder.setVisible(R.id.iv_red_bag, true)
        } else {
            holder.setVisible(R.id.iv_red_bag, false)
        }
        // 0 removes the badge and 1 to 3 show it with that rank's drawable; any other value leaves
        // ivPKTop as it is.
        when (comment.topPK){
            0 -> holder.setGone(R.id.ivPKTop, false)
            1 -> { holder.setVisible(R.id.ivPKTop, true)
                holder.setBackgroundRes(R.id.ivPKTop, R.drawable.pk_list_no1) }
            2 -> { holder.setVisible(R.id.ivPKTop, true)
                holder.setBackgroundRes(R.id.ivPKTop, R.drawable.pk_list_no2) }
            3 -> { holder.setVisible(R.id.ivPKTop, true)
                holder.setBackgroundRes(R.id.ivPKTop, R.drawable.pk_list_no3) }
        }

        if (comment.lbs.address.isEmpty()) {
            holder.setText(R.id.strAddress, "未知")
        } else {
            holder.setText(R.id.strAddress, comment.lbs.address)
        }
        // The icon shows only when room_password is exactly "1"; null or any other value hides it.
        if (comment.room_password != null && comment.room_password == "1") {
            holder.itemView.findViewById<ImageView>(R.id.iv_scret_img).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_scret_img).visibility = View.GONE
        }
        holder.setText(R.id.nickname, comment.host.username)
        val flPKLevel = holder.getView<FrameLayout>(R.id.flPKLevel)
        // Making the frame visible first undoes a hide left by an earlier item bound to this
        // recycled holder.
        flPKLevel.visibility = View.VISIBLE
        // Levels 1 to 6 pick a medal background; any other level hides the frame again.
        when(comment.pk_level){
            1 -> flPKLevel.setBackgroundResource(R.drawable.pk_img_medal1_n)
            2 -> flPKLevel.setBackgroundResource(R.drawable.pk_img_medal2_n)
            3 -> flPKLevel.setBackgroundResource(R.drawable.pk_img_medal3_n)
            4 -> flPKLevel.setBackgroundResource(R.drawable.pk_img_medal4_n)
            5 -> flPKLevel.setBackgroundResource(R.drawable.pk_img_medal5_n)
            6 -> flPKLevel.setBackgroundResource(R.drawable.pk_img_medal6_n)
            else -> holder.setVisible(R.id.flPKLevel, false)
        }
        // The font is read from the app's assets through VideoUtil.getContext() each time an item
        // is bound.
        val face: Typeface = Typeface.createFromAsset(VideoUtil.getContext().assets, "DINCond-Bold.otf")
        holder.getView<TextView>(R.id.tvPKGrade).typeface = face
        holder.setText(R.id.tvPKGrade, comment.pk_score)

        val ivPKTag = holder.getView<ImageView>(R.id.tvPKTag)
        // "0" or an empty pk_uid hides the tag; any other value, null included, shows it.
        if (comment.pk_uid == "0" || comment.pk_uid == ""){
            ivPKTag.visibility = View.GONE
        }else{
            ivPKTag.visibility = View.VISIBLE
        }
    }
}
