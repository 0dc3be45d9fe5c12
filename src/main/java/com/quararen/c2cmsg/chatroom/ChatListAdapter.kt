/*
 * Binds each ConversationBean to a swipeable row and routes its taps. Conversations of type 2 go
 * to the OnItemClickListener as group clicks. Any other type opens a MsgC2cChatDialog on the
 * fragment manager set through setFragmentManagerAndMode. The row's delete button passes the
 * conversation's identifier to onDelChat. Neither collaborator is required, and taps that need a
 * missing one do nothing.
 */
package com.quararen.c2cmsg.chatroom

import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.base.been.ConversationBean
import com.quararen.base.weigdt.SwipeMenuLayout
import com.quararen.c2cmsg.MsgC2cChatDialog
import com.sellaza.app.R
import com.sellaza.app.room.chat.getTime

/**
 * One-to-one and fans-group conversations: a group row asks the listener (the fragment opens its
 * group chat), a user row opens the private-chat dialog; the delete button hands the peer on.
 */
class ChatListAdapter : BaseQuickAdapter<ConversationBean, BaseViewHolder>(R.layout.item_message_layout) {
    interface OnItemClickListener {
        fun onGroupClick(auid: String?, userName: String?, groupName: String?)
        fun onDelChat(peer: String)
    }

    private var listener: OnItemClickListener? = null
    private var fragmentManager: FragmentManager? = null
    private var mode = 0

    fun setItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setFragmentManagerAndMode(fragmentManager: FragmentManager, mode: Int) {
        this.fragmentManager = fragmentManager
        this.mode = mode
    }

    override fun convert(holder: BaseViewHolder, item: ConversationBean) {
        holder.setText(R.id.tvGroupName, item.nickname ?: item.user_id)
        holder.setText(R.id.tvContent, item.content)
        // time is scaled to milliseconds before formatting, so a time of 90 is passed as 90000.
        holder.setText(R.id.message_item_time, getTime(item.time * 1000))
        // The badge hides only at zero. The count text is set either way, so a recycled row never
        // keeps an old number.
        holder.setVisible(R.id.tvUnreadNum, item.unReadNum != 0L)
        holder.setText(R.id.tvUnreadNum, item.unReadNum.toString())
        // The swipe listener is replaced on every bind, so a recycled row's clicks act on the item
        // bound last.
        holder.getView<SwipeMenuLayout>(R.id.swipe_content).setSwipeListener(object : SwipeMenuLayout.SwipeListener {
            override fun onClosed(view: SwipeMenuLayout?) {}
            override fun onUpdate(view: SwipeMenuLayout?, f: Float) {}
            override fun onOpened(view: SwipeMenuLayout?) {}
            override fun onClick(view: SwipeMenuLayout?) {
                if (item.conversationType == 2) {
                    listener?.onGroupClick(item.user_id, item.nickname, item.groupName)
                } else {
                    // nickname and face default to empty strings for the dialog.
                    fragmentManager?.let {
                        MsgC2cChatDialog().apply { setChatInfo(item.user_id, item.nickname ?: "", item.face ?: "") }
                            .show(it, "MsgC2cChatDialog")
                    }
                }
            }
        })
        holder.setOnClickListener(R.id.tvDelete) { listener?.onDelChat(item.identifier) }
    }
}
