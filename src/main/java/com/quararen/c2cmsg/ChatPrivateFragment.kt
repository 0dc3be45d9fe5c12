/*
 * onCreate creates and attaches the conversation's C2cChatViewModel, and onDestroy detaches it.
 * initViewData nests a ChatBaseFragment in flChat, with this fragment as its RoomHelp, and sends
 * the first isPrivateMsg query. That answer arrives on getPrivateMsgLiveData and sets blacklisted,
 * which picks the report menu's second label. A blacklist change answers on blackResultLiveData
 * and triggers a new isPrivateMsg, so the flag, the online state and the input visibility follow
 * the server.
 */
package com.quararen.c2cmsg

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.hipi.vm.createVm
import com.quararen.base.BaseFragment
import com.quararen.base.commonbz.ReportDialog
import com.quararen.base.helper.UserInfoManager
import com.quararen.base.service.room.RoomService
import com.quararen.c2cmsg.chatroom.MsgC2cChatActivity
import com.quararen.c2cmsg.viewModel.BaseMessageViewModel
import com.quararen.c2cmsg.viewModel.C2cChatViewModel
import com.quararen.renovace2.Renovace
import kotlinx.coroutines.launch

/**
 * The one-to-one chat with a user, in MsgC2cChatActivity (mode 0) or MsgC2cChatDialog (mode 1):
 * ChatBaseFragment on the conversation's C2cChatViewModel. On opening it asks whether the user may
 * write to the peer (input hidden if not) and shows whether the peer is online; the header's report
 * button reports the peer or puts them on (or takes them off) the user's blacklist.
 */
class ChatPrivateFragment : BaseFragment(), ChatBaseFragment.RoomHelp {
    private lateinit var chatVm: C2cChatViewModel
    /**
     * The peer id is read from the arguments on every access, and it is empty when conv_peer is
     * missing.
     */
    private val peerId: String get() = requireArguments().getString("conv_peer", "")
    /**
     * This stays false until the first status answer, so the menu offers adding to the blacklist
     * before then.
     */
    private var blacklisted = false

    override fun getLayoutId(): Int = R.layout.fragment_chat_container

    override fun getViewModel(): BaseMessageViewModel = chatVm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatVm = createVm(C2cChatViewModel::class.java)
        // onAttach here is paired with onDetach in onDestroy.
        chatVm.onAttach()
    }

    override fun onDestroy() {
        chatVm.onDetach()
        super.onDestroy()
    }

    override fun initViewData() {
        val chat = ChatBaseFragment()
        chat.setRoomHelp(this)
        chat.fansLevel = requireArguments().getInt("fansLevel")
        childFragmentManager.beginTransaction().add(R.id.flChat, chat).commit()
        chatVm.isPrivateMsg(UserInfoManager.uid, peerId)
    }

    override fun observeLiveData() {
        chatVm.getPrivateMsgLiveData().observe(viewLifecycleOwner) {
            // An answer without data is ignored, and the previous state stays.
            val status = it.data ?: return@observe
            // ext_operate 1 marks the peer as on the user's blacklist, and any other value clears
            // the flag.
            blacklisted = status.ext_operate == 1
            // mode chooses the host that shows the online state. If the host is not of the
            // expected type, the as? cast yields null and nothing is shown.
            if (requireArguments().getInt("mode") == 1) {
                (parentFragment as? MsgC2cChatDialog)?.updateStatus(status.is_online)
            } else {
                (activity as? MsgC2cChatActivity)?.setOnlineStatus(status.is_online)
            }
            val input = view?.findViewById<View>(R.id.flInput)
            // status 1 keeps the input visible. Any other value hides it and toasts the server's
            // msg.
            input?.visibility = if (status.status == 1) View.VISIBLE else View.GONE
            if (status.status != 1) chatVm.toast(status.msg)
        }
        chatVm.blackResultLiveData.observe(viewLifecycleOwner) {
            chatVm.toast(it.message)
            // After an add or del, the status is asked for again, so blacklisted and the menu
            // label follow the server.
            chatVm.isPrivateMsg(UserInfoManager.uid, peerId)
        }
    }

    fun onReportClick(view: View) = report(view)

    /** Report the peer, or blacklist them (take them off when they are on it). */
    fun report(view: View) {
        // Index 0 is the report and index 1 the blacklist toggle, matching the which test below.
        val items = arrayOf(getString(R.string.chat_report),
            getString(if (blacklisted) R.string.chat_unblacklist else R.string.chat_blacklist))
        AlertDialog.Builder(view.context).setItems(items) { _, which ->
            if (which == 0) {
                ReportDialog(view.context, 1, object : ReportDialog.CallBack {
                    override fun onReportSuccess(dialog: ReportDialog, id: Int) = sendReport(id)
                    override fun onReportCancel(dialog: ReportDialog) {}
                }).show()
            } else {
                // The action is "del" when the peer is on the blacklist, else "add".
                chatVm.setChatBlackList(UserInfoManager.uid, peerId, if (blacklisted) "del" else "add")
            }
        }.show()
    }

    private fun sendReport(reason: Int) {
        lifecycleScope.launch {
            // runCatching turns a failed request into a result, so the toast shows either the
            // answer's message or the exception's message. The launch is tied to lifecycleScope
            // and is cancelled with the fragment.
            val answer = runCatching {
                Renovace.create(RoomService::class.java)
                    .reportChatUser(UserInfoManager.uid, reason.toString(), peerId, "1")
            }
            chatVm.toast(answer.getOrNull()?.message ?: answer.exceptionOrNull()?.message)
        }
    }

    companion object {
        /** fansLevel goes with the messages sent; mode is 1 in MsgC2cChatDialog, else 0. */
        fun newInstance(userId: String, userName: String, fansLevel: Int, mode: Int): ChatPrivateFragment {
            val fragment = ChatPrivateFragment()
            fragment.arguments = Bundle().apply {
                // This fragment reads conv_peer, fansLevel and mode. ChatRoomFragment stores
                // conv_type 2 where this stores 1, and neither conv_type nor name is read here.
                putString("conv_peer", userId)
                putInt("conv_type", 1)
                putString("name", userName)
                putInt("fansLevel", fansLevel)
                putInt("mode", mode)
            }
            return fragment
        }
    }
}
