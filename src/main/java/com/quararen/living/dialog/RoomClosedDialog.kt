package com.quararen.living.dialog

import android.widget.ImageView
import android.widget.TextView
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.BaseDialogFragment
import com.quararen.base.utils.ImgUtil
import com.quararen.living.R

/**
 * Tells the user that the minimised room was closed by its owner; confirming leaves it here too.
 */
class RoomClosedDialog(private val avatar: String) : BaseDialogFragment() {

    override fun getViewLayoutId() = R.layout.chatting_dialog_room_closed

    override fun initViewData() {
        ImgUtil.loadImage(context, avatar, requireView().findViewById<ImageView>(R.id.iv_closed_avatar))
        requireView().findViewById<TextView>(R.id.tv_closed_ok).setOnClickListener {
            if (AudioRoomManager.roomSession != null) AudioRoomManager.closeRoom()
            dismiss()
        }
    }
}
