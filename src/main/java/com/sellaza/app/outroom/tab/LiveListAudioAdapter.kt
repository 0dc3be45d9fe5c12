/*
 * Binds voice-room entries into grid cells. Each bind sets the cover height from the screen width,
 * loads the room icon, and fills in the room name, online count and "ID:" line. It then applies a
 * bundled font to the count.
 */
package com.sellaza.app.outroom.tab

import android.graphics.Typeface
import android.widget.FrameLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.app.utils.ScreenUtils
import com.sellaza.app.utils.VideoUtil
import com.sellaza.base.bean.live.VoiceHostModel

import java.util.ArrayList

class LiveListAudioAdapter : BaseQuickAdapter<VoiceHostModel, BaseViewHolder>(R.layout.item_live_audio, ArrayList()) {

  override fun convert(holder: BaseViewHolder, comment: VoiceHostModel) {


                val params = holder.itemView.findViewById<FrameLayout>(R.id.flCover).getLayoutParams()
                // Half the screen width less 9 dp: on a 1080 px screen where 9 dp is 27 px, this
                // gives 540 − 27 = 513.
                params.height = ScreenUtils.getScreenWidth(mContext) / 2 - ScreenUtils.dip2px(mContext, 9f)
                holder.itemView.findViewById<FrameLayout>(R.id.flCover).setLayoutParams(params)

        GlideHelper.loadImage(holder.getView(R.id.live_cover), comment.getChat_room_icon())
        holder.setText(R.id.nickname, comment?.getChat_room_name()).setText(R.id.tvOnLineNum, comment?.getChat_online_num().toString()).setText(R.id.rvRoomId, "ID: ${comment.getChat_show_id().toString()}")
        // The font is created from assets again on every bind.
        val mtype = Typeface.createFromAsset(VideoUtil.getContext().getAssets(), "DINCond-Bold.otf")
        holder.itemView.findViewById<TextView>(R.id.tvOnLineNum).setTypeface(mtype)

    }

}
