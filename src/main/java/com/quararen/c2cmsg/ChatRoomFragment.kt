/*
 * onCreate creates and attaches the group's GroupChatViewModel, and onDestroy detaches it.
 * initViewData nests a ChatBaseFragment that carries the fans level. fansName has to reach that
 * fragment's adapter, but the transaction is committed asynchronously, so a lifecycle callback on
 * the child manager waits until the fragment's view exists. It then calls setAnchorId.
 */
package com.quararen.c2cmsg

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.hipi.vm.createVm
import com.quararen.base.BaseFragment
import com.quararen.c2cmsg.viewModel.BaseMessageViewModel
import com.quararen.c2cmsg.viewModel.GroupChatViewModel

/**
 * The chat of a fans group (MsgGroupChatDialog's content): ChatBaseFragment on the group's
 * GroupChatViewModel. Messages go out with the user's fans level, and others' show their fans
 * badge (the group's fans name).
 */
class ChatRoomFragment : BaseFragment(), ChatBaseFragment.RoomHelp {
    private lateinit var chatVm: GroupChatViewModel

    override fun getLayoutId(): Int = R.layout.fragment_chat_container

    override fun getViewModel(): BaseMessageViewModel = chatVm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatVm = createVm(GroupChatViewModel::class.java)
        chatVm.onAttach()
    }

    override fun onDestroy() {
        chatVm.onDetach()
        super.onDestroy()
    }

    override fun initViewData() {
        val args = requireArguments()
        val chat = ChatBaseFragment()
        chat.setRoomHelp(this)
        chat.fansLevel = args.getInt("fansLevel")
        // The callback is registered before the commit, so it is in place when the nested
        // fragment's view gets created.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // The identity check ignores other child fragments, and a null adapter skips the
                // call. fansName defaults to empty.
                if (f === chat) chat.chatRoomAdapter?.setAnchorId(args.getString("fansName", ""))
            }
        }, false)
        childFragmentManager.beginTransaction().add(R.id.flChat, chat).commit()
    }

    /**
     * No LiveData is observed here.
     */
    override fun observeLiveData() {
    }

    companion object {
        fun newInstance(groupId: String, roomType: Int, groupName: String, fansName: String, fansLevel: Int): ChatRoomFragment {
            val fragment = ChatRoomFragment()
            fragment.arguments = Bundle().apply {
                putString("conv_peer", groupId)
                // conv_type is 2 here and 1 in ChatPrivateFragment. roomType and groupName are
                // stored but not read in this fragment.
                putInt("conv_type", 2)
                putInt("roomType", roomType)
                putString("groupName", groupName)
                putString("fansName", fansName)
                putInt("fansLevel", fansLevel)
            }
            return fragment
        }
    }
}
