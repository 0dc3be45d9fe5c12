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
class RoomClosedDialog(private val avatar: String?) : BaseDialogFragment() {

    /** For the fragment manager's re-creation on restore; that copy closes, as the re-created main screen starts with no room. */
    constructor() : this(null)

    override fun getViewLayoutId() = R.layout.chatting_dialog_room_closed

    override fun initViewData() {
        if (avatar == null) return dismiss()
        ImgUtil.loadImage(context, avatar, requireView().findViewById<ImageView>(R.id.iv_closed_avatar))
        requireView().findViewById<TextView>(R.id.tv_closed_ok).setOnClickListener {
            if (AudioRoomManager.roomSession != null) AudioRoomManager.closeRoom()
            dismiss()
        }
    }
}
