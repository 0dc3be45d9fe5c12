/*
 * Centered, non-cancelable invite dialog showing a user's avatar, nickname, ID and message. It
 * creates its view model while filling in the views. The chat button passes id_2 and nickname to
 * the listener from setGoChat, reports uid and id_2 to the view model with type 4, and closes.
 * setGoChat must be called before the button is tapped.
 */
package com.sellaza.base.dialog

import android.app.Application
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.sellaza.base.R
import com.sellaza.base.utils.GlideHelper
import com.sellaza.base.viewmodel.DialogViewModel
import com.quararen.base.BaseDialogFragment
import com.quararen.frame.mvvm.ViewModelFactory

/**
 * @className: VoiceInviteUserDialog
 * @packageName: com.sellaza.base.dialog
 * @description: 语音帮你分流-邀请有独特魅力的某人和你语音约会
 */
class VoiceInviteUserDialog(val nickname: String, val avatar: String, val content: String, val id_2: String, val uid: String) : BaseDialogFragment() {
    lateinit var listener: (uid: String, nickname: String) -> Unit
    lateinit var viewModel: DialogViewModel

    init {
        applyGravityStyle(Gravity.CENTER)
        applyCancelable(false)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_voice_invite_user
    }

    override fun initViewData() {
        viewModel = ViewModelProviders.of(this, ViewModelFactory(requireContext().applicationContext as Application, arguments)).get(DialogViewModel::class.java)
        GlideHelper.loadCircle(requireView().findViewById<ImageView>(R.id.iv_avatar), avatar)
        requireView().findViewById<TextView>(R.id.tv_nickname).text = nickname
        // The label is "ID：" followed by id_2 exactly as given.
        requireView().findViewById<TextView>(R.id.tv_id).text = "ID：$id_2"
        requireView().findViewById<TextView>(R.id.tv_content).text = content
        requireView().findViewById<TextView>(R.id.tv_go_chat).setOnClickListener {
            // 跳转至聊天频道
            listener.invoke(id_2, nickname)
            // Both ids are parsed with toInt, which throws NumberFormatException on non-numeric
            // text.
            viewModel.receiveUser(uid.toInt(), id_2.toInt(), 4)
            dismiss()
        }
    }

    fun setGoChat(goChat: (uid: String, nickname: String) -> Unit) {
        listener = goChat
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
