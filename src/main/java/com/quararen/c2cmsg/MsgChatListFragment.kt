/*
 * Shows a paged list of one-to-one IM conversations and opens a group chat dialog from a row.
 * loadConversations asks the V2TIM conversation manager for 10 conversations starting at nextSeq.
 * It keeps rows with a last message and type 1, converts them with ImHelper.toConversationBean and
 * passes them to c2cMsgVm.fillUserInfo. The allConversationInfoLiveData observer then feeds
 * smartRecyclerView, and hasMore decides whether the list is marked as finished. A reload from the
 * start happens on page 0, on any incoming C2C message, on an unread count of -1 and after a
 * successful delete.
 */
package com.quararen.c2cmsg

import android.content.Context
import android.os.Bundle
import android.view.ContextMenu
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.vmannotation.vm
import com.sellaza.base.utils.TCUtils
import com.quararen.base.CommonRecyclerFragment
import com.quararen.base.been.ConversationBean
import com.quararen.base.helper.im.ImHelper
import com.quararen.base.weigdt.CommonEmptyView
import com.quararen.c2cmsg.chatroom.ChatListAdapter
import com.quararen.im.been.C2CMsg
import com.quararen.im.parser.C2CimMsgListener
import com.quararen.refresh.IEmptyView
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class MsgChatListFragment: CommonRecyclerFragment<ConversationBean>(), C2CimMsgListener,
    ImHelper.OnUnReadMsgListener {
    companion object {
        /**
         * The type is stored under "type", read back into chatType by initViewData, and handed to
         * the adapter as its mode.
         */
        fun newInstance(type: Int): MsgChatListFragment {
            val fragment = MsgChatListFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
    @vm
    lateinit var c2cMsgVm: C2CMsgVm
    /**
     * The C2CimMsgListener implementation is named explicitly, and onDestroy calls this after
     * removing the unread listener.
     */
    override fun detach() {
        super<C2CimMsgListener>.detach()
    }

    var chatType = 0
    private var peerId: String? = null
    private var peerName: String? = null
    private var groupName: String? = null
    /**
     * nextSeq is the cursor passed to getConversationList. It is reset to 0 on refresh and
     * replaced by result.nextSeq after each successful page, and a returned 0 sets hasMore to
     * false.
     */
    private var nextSeq: Long = 0
    private var hasMore = true

    override val layoutManager: RecyclerView.LayoutManager by lazy {
        LinearLayoutManager(
            context
        )
    }
    override val adapter: BaseQuickAdapter<ConversationBean, *> by lazy {
        ChatListAdapter()
    }

    // Page 0 reloads from the start, any other page continues from nextSeq
    override val fetcherFuc: (Int) -> Unit = {
        if (it == 0) {
            loadConversations(true)
        } else {
            loadConversations(false)
        }
    }

    override val emptyView: IEmptyView?
        get() = CommonEmptyView(activity).apply {
            setEmptyTips("暂无新消息哦~")
            setEmptyIcon(R.drawable.icon_chat_message_none)
        }
    override fun initViewData() {
        // onRelease runs first, before the unread listener is registered and the first refresh
        // starts.
        onRelease()
        if(arguments != null){
            chatType = arguments!!.getInt("type")
            ImHelper.addUnReadMsgListener(this)
            super.initViewData()
            smartRecyclerView.startRefresh()
            if(adapter is ChatListAdapter)
                (adapter as ChatListAdapter).setFragmentManagerAndMode(childFragmentManager,chatType)
        }
        (adapter as ChatListAdapter).setItemClickListener(object :ChatListAdapter.OnItemClickListener{
            override fun onGroupClick(auid: String?, userName: String?, groupName: String?) {
                peerId = auid
                peerName = userName
                this@MsgChatListFragment.groupName = groupName
                // peerId and groupName are saved here because the groupInfoLiveData observer reads
                // them when the reply arrives; the request itself uses auid with its IM suffix
                // removed.
                c2cMsgVm.fansGroupMsgInfo(TCUtils.delImSuffix(auid))
            }

            override fun onDelChat(peer: String) {
                // The call both returns a Boolean and takes a callback. A false return shows the
                // failure toast at once, while the callback's onSuccess reloads the list from the
                // start.
                val temp = c2cMsgVm.deleteConversationAndLocalMsgs(TCUtils.addImPrefix(peer),object :V2TIMCallback{
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        val toast = Toast.makeText(
                            requireActivity() as Context,
                            "删除失败",
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                    }

                    override fun onSuccess() {
                        loadConversations(true)
                    }

                })
                if(!temp){
                    val toast = Toast.makeText(
                        requireActivity() as Context,
                        "删除失败",
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            }

        })
    }

    override fun onRelease() {
        super<C2CimMsgListener>.onRelease()
    }

    override fun observeLiveData() {
        c2cMsgVm.groupInfoLiveData.observe(this, Observer {
            MsgGroupChatDialog().apply {
                // The dialog gets the saved peer and group name, fans_name and fans_level from the
                // response, and room type 0.
                configure(peerId, groupName, it.data!!.fans_name,0,it.data!!.fans_level)
            }.show(fragmentManager)
        })

        c2cMsgVm.allConversationInfoLiveData.observe(this, Observer {
            // hasMore was set by the last successful page before fillUserInfo ran. Once nextSeq
            // comes back 0, setData gets a third true argument.
            if(hasMore){
                smartRecyclerView.setData(it,true)
            }else{
                smartRecyclerView.setData(it, true, true)
            }
        })
    }
    override fun isLoadMoreEnable(): Boolean {
        return true
    }

    override fun onCreateContextMenu(
        menu: ContextMenu,
        v: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        activity?.menuInflater?.inflate(R.menu.chat_menu_conversation, menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in initViewData so the destroyed fragment no longer hears
        // unread count changes.
        ImHelper.removeUnReadMsgListener(this)
        detach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onUnReadCountChanged(newCount: Int) {
        // Only a count of -1 is acted on: loading is hidden and a refresh is started; other counts
        // are ignored.
        if (newCount == -1) {
            showLoading(false)
            smartRecyclerView?.startRefresh()
        }
    }

    /**
     * A fresh list is built on each call, so only that page's rows reach fillUserInfo. For
     * example, a refresh sends nextSeq 0 and size 10, and the nextSeq the SDK returns becomes the
     * start of the next load-more.
     */
    fun loadConversations(isRefresh: Boolean) {
        try {
            if (isRefresh) {
                nextSeq = 0
            }
            val list = ArrayList<ConversationBean>()
            V2TIMManager.getConversationManager()
                .getConversationList(nextSeq, 10, object : V2TIMValueCallback<V2TIMConversationResult> {
                    override fun onSuccess(result: V2TIMConversationResult?) {
                        // A null result or list returns without touching nextSeq, hasMore or the
                        // view model.
                        val conversations = result?.conversationList ?: return
                        for (conversation in conversations) {
                            if (conversation.lastMessage == null) {
                                continue
                            }
                            // Rows without a last message or with another type are skipped, so a
                            // page can yield fewer than 10 rows, or none.
                            if(conversation.type == 1){
                                //转为Conversation Bean
                                list.add(ImHelper.toConversationBean(conversation))
                            }
                        }
                        nextSeq = result.nextSeq
                        hasMore = nextSeq != 0L
                        c2cMsgVm.fillUserInfo(list)

                    }

                    override fun onError(code: Int, desc: String?) {
                        // Ends the refresh or load-more with the rows already shown.
                        c2cMsgVm.allConversationInfoLiveData.postValue(adapter.data)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any incoming C2C message resets the cursor and reloads the first page.
     */
    override fun onC2CMessage(msg: C2CMsg): Boolean {
        loadConversations(true)
        return true
    }


}
