/*
 * Binds each broadcast gift record into item_broadcast_gift. It loads the sender avatar, receiver
 * avatar and gift image through GlideHelper, then fills the names, room ID and quantity with
 * chained setText calls.
 */
package com.sellaza.app.outroom.tab

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.app.utils.VideoUtil
import com.quararen.base.been.room.BroadcastBean

import de.hdodenhof.circleimageview.CircleImageView

class BroadcastGiftAdapter() : BaseQuickAdapter<BroadcastBean, BaseViewHolder>(R.layout.item_broadcast_gift) {
    override fun convert(helper: BaseViewHolder, item: BroadcastBean) {
        helper.let {
            var itemView = it.itemView
            GlideHelper.loadImage(itemView.findViewById<CircleImageView>(R.id.civSendAvatar), item.uavatar)
            GlideHelper.loadImage(itemView.findViewById<CircleImageView>(R.id.civGetAvatar), item.ravatar)
            GlideHelper.loadImage(itemView.findViewById<ImageView>(R.id.ivGiftIcon), item.grab_img)
            it.setText(R.id.tvSendName, item.unickname)
                    .setText(R.id.tvGetName, item.rnickname)
                    .setText(R.id.tvRoomId, "（房间ID："+item.show_id+"）")
                    .setText(com.qizhou.im.R.id.tvGiftNum, "x"+item.grab_num)
            // createFromAsset loads the font file again on every bind, using the context from
            // VideoUtil rather than the item view.
            val mTypeface = Typeface.createFromAsset(VideoUtil.getContext().assets, "DINCond-Bold.otf")
            itemView.findViewById<TextView>(R.id.tvGiftNum).typeface=mTypeface
        }
    }
}
