/*
 * Centered invite dialog showing another user's age, demand text and relationship. Its button
 * hands uid and nickname to the listener set through setGoChat, reports the choice to the view
 * model with type 2, then closes. The listener must be set before the button is tapped, and the
 * view model is created in observeLiveData, which must have run before any click.
 */
package com.sellaza.base.dialog

import android.app.Application
import android.view.Gravity
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.sellaza.base.R
import com.sellaza.base.viewmodel.DialogViewModel
import com.quararen.base.BaseDialogFragment
import com.quararen.frame.mvvm.ViewModelFactory

/**
 * @className: VoiceInviteDialog
 * @packageName: com.sellaza.base.dialog
 * @description: 语音帮你分流-邀请有独特魅力的某人和你语音约会
 */
class VoiceInviteDialog(val uid: String, val nickname: String, val age: Int, val demand: String, val auid: String, val relationship: String) : BaseDialogFragment() {
    lateinit var listener: (uid: String, nickname: String) -> Unit
    lateinit var diversionListener: (code: Int, subCode: Int) -> Unit
    lateinit var viewModel: DialogViewModel

    init {
        applyGravityStyle(Gravity.CENTER)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_voice_invite
    }

    override fun initViewData() {
        requireView().findViewById<TextView>(R.id.tvAge).text = age.toString()
        requireView().findViewById<TextView>(R.id.tvContent).text = demand
        requireView().findViewById<TextView>(R.id.tvRelationship).text = relationship
        requireView().findViewById<Button>(R.id.btnGoChat).setOnClickListener {
            // 跳转至聊天频道
            listener.invoke(uid, nickname)
            // uid and auid are parsed with toInt, which throws NumberFormatException on
            // non-numeric text.
            viewModel.receiveUser(uid.toInt(), auid.toInt(), 2)
            dismiss()
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        // The view model is built from the fragment arguments through the factory; the click
        // handler relies on it being assigned here.
        viewModel = ViewModelProviders.of(this, ViewModelFactory(requireContext().applicationContext as Application, arguments)).get(DialogViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // Both the base helper and the DialogFragment flag are set to false, so the back key and
        // outside taps do not close the dialog.
        applyCancelable(false)
        isCancelable = false
    }

    fun setGoChat(goChat: (uid: String, nickname: String) -> Unit) {
        listener = goChat
    }

    fun setDiversionNum(diversion: (code: Int, subCode: Int) -> Unit) {
        diversionListener = diversion
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
