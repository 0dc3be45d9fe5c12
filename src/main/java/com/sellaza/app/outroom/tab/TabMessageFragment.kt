/*
 * Shows a message tab: a header with system and activity message summaries sits above a list of
 * chat conversations, all fed by MessageViewModel LiveData. initView builds the list and header
 * and binds the header text views. setViewData then attaches the row and pull-to-refresh handlers,
 * and observeLiveData maps each LiveData to UI work. Tapping a row stores its id and names in
 * fields that the group-info and toast observers read later, so those observers act on the last
 * tapped row. getMessageData asks for the office summary and registers the conversation listener,
 * and onResume reloads both parts on every return after the first.
 */
package com.sellaza.app.outroom.tab

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sellaza.app.R
import com.sellaza.app.activity.FragmentTransparentActivtiy
import com.sellaza.app.outroom.menu.TabMenuActivity
import com.sellaza.app.outroom.viewmodel.MessageViewModel
import com.sellaza.base.BaseFragment
import com.sellaza.base.bean.OfficeMsgModel
import com.sellaza.base.utils.TCUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.c2cmsg.MsgGroupChatDialog

class TabMessageFragment : BaseFragment<MessageViewModel>() {
    private lateinit var mAdapter: TabMessageAdapter

    // 私聊用户的的的id ，在 p2p聊天时有值，在群聊时有值
    private var mAuid: String? = null
    // 群聊时，群信息群名字
    private var mGroupName: String? = null

    // 私聊用户的的name
    private var mAnchorName: String? = null

    // 首次进入时不在 onResume 中重复刷新
    var isFirstCome = true

    /**
     * Bound from the inflated header in initView, so setOfficeData must not run before initView or
     * the lateinit access throws.
     */
    lateinit var tvSystemMsg: TextView
    lateinit var tvSystemTime: TextView
    lateinit var tvSystemPoint: TextView

    lateinit var tvActivityMsg: TextView
    lateinit var tvActivityTime: TextView
    lateinit var tvActivityPoint: TextView

    /**
     * Each unread badge is shown only for a positive count. For example, unread_num 3 shows "3",
     * while 0 hides the badge with GONE so it takes no space.
     */
    private fun setOfficeData(data: OfficeMsgModel) {
        tvSystemMsg.setText(data.system.last_msg)
        tvSystemTime.setText(data.system.time)
        if (data.system.unread_num > 0) {
            tvSystemPoint.setVisibility(View.VISIBLE)
            tvSystemPoint.setText(data.system.unread_num.toString())
        } else {
            tvSystemPoint.setVisibility(View.GONE)
        }
        tvActivityMsg.setText(data.activity.last_msg)
        tvActivityTime.setText(data.activity.time)
        if (data.activity.unread_num > 0) {
            tvActivityPoint.setVisibility(View.VISIBLE)
            tvActivityPoint.setText(data.activity.unread_num.toString())
        } else {
            tvActivityPoint.setVisibility(View.GONE)
        }
    }

    /**
     * onResume skips its first pass, so this is the only code here that starts the office request
     * and the conversation listener.
     */
    fun getMessageData() {
        viewModel.sysPage()
        viewModel.setConversationListener()

    }
    override fun observeLiveData() {

        viewModel.officeLiveData.observe(this){
            setOfficeData(it.data)
        }
        // The cast assumes the host is TabMenuActivity and throws for any other host. Each new
        // message lights the tab dot and reloads the conversation list.
        viewModel.newMessageLiveData.observe(this){
            val cusActivity = activity as TabMenuActivity
            cusActivity.setNewMsgPoint(true)
            viewModel.getGroupConversations()
        }

        viewModel.conversationsLiveData.observe(this){
            mAdapter.setNewData(it)
        }

        // The fans group of the row tapped in onGoChat opens in its chat dialog.
        viewModel.groupInfoLiveData.observe(this) {
            MsgGroupChatDialog().apply {
                configure(mAuid, mGroupName, it.data.fans_name, 0, it.data.fans_level)
            }.show(childFragmentManager)
        }

        // Before showing the text, every toast event deletes the conversation of the last row
        // tapped in onGoChat, with the IM prefix added to its id.
        viewModel.showToastLiveData.observe(this){
            viewModel.delGroupConversation(TCUtils.addImPrefix(mAuid))
            val toast = Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT)
            toast.show()
        }

    }

    override fun initView(rootView: View?) {

        val layoutManager = LinearLayoutManager(this.context)
        layoutManager.orientation = RecyclerView.VERTICAL
        // Uses requireView, so the fragment's view must already exist when initView runs.
        val rv_message: RecyclerView = requireView().findViewById(R.id.recyclerview)
        rv_message.setLayoutManager(layoutManager)

        // The header is inflated with no parent and added to the adapter. Its rows are found on
        // this view, not on the fragment root.
        var view = mInflater.inflate(R.layout.header_message_layout, null, false)

        mAdapter = TabMessageAdapter()
        mAdapter.addHeaderView(view)
        val rv_message2: RecyclerView = requireView().findViewById(R.id.recyclerview)
        rv_message2.adapter = mAdapter

        var conSystem = view.findViewById<View>(R.id.conSystem)
        var conActivity = view.findViewById<View>(R.id.conActivity)
        tvSystemMsg = view.findViewById(R.id.tvSystemMsg)
        tvSystemTime = view.findViewById(R.id.tvSystemTime)
        tvSystemPoint = view.findViewById(R.id.tvSystemPoint)


        tvActivityMsg = view.findViewById(R.id.tvActivityMsg)
        tvActivityTime = view.findViewById(R.id.tvActivityTime)
        tvActivityPoint = view.findViewById(R.id.tvActivityPoint)


        conSystem.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(activity, FragmentTransparentActivtiy::class.java)
                // Both rows open the same OfficeMessageFragment. Only fragmentType tells them
                // apart: 1 for the system row and 2 for the activity row.
                intent.putExtra("fragmentType", 1)
                intent.putExtra("FRAGMENTNAME", "OfficeMessageFragment")
                startActivity(intent)
            }
        })
        conActivity.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(activity, FragmentTransparentActivtiy::class.java)
                intent.putExtra("fragmentType", 2)
                intent.putExtra("FRAGMENTNAME", "OfficeMessageFragment")
                startActivity(intent)
            }
        })
    }

    /**
     * This is a member function, so an existing fragment is needed to create a new one. The Bundle
     * it sets is empty, and initData ignores its arguments.
     */
    fun newInstance(): TabMessageFragment {
        val args = Bundle()
        val fragment = TabMessageFragment()
        fragment.arguments = args
        return fragment
    }


    override fun onResume() {
        super.onResume()

        // Skips the first resume and reloads on every later one, so returning from a chat or
        // office screen refreshes the unread badges and the list.
        if(!isFirstCome){
            viewModel.sysPage()
            viewModel.getGroupConversations()
        }
        isFirstCome = false
    }


    override fun initData(argments: Bundle?) {

    }
    override fun setViewData(savedInstanceState: Bundle?) {
        mAdapter.setOnItemClickListener(object : TabMessageAdapter.OnItemClickListener {

            override fun onDelChat(peer: String) {
                // Failure is reported in two ways: a false return before any callback, and onError
                // later. Both show the same toast, and only success reloads the list.
                if(!viewModel.deleteConversationAndLocalMsgs(TCUtils.addImPrefix(peer),object :V2TIMCallback{
                        override fun onSuccess() {
                            viewModel.getGroupConversations()
                        }

                        override fun onError(code: Int, desc: String?) {
                            val toast = Toast.makeText(
                                requireActivity(),
                                "删除失败",
                                Toast.LENGTH_SHORT
                            )
                            toast.show()
                        }

                    })){
                    val toast = Toast.makeText(
                        requireActivity(),
                        "删除失败",
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            }

            override fun onGoChat(
                auid: String?,
                groupName: String?,
                anchorName: String?,
                isGroup: Boolean
            ) {
                // Saved before branching because the groupInfo and toast observers read these
                // fields when their results arrive later.
                mAuid=auid
                mGroupName=groupName
                mAnchorName = anchorName
                if (isGroup) {

                    // The group lookup uses the id with its IM suffix removed. The chat dialog
                    // opens from groupInfoLiveData, not here.
                    viewModel.fansGroupMsgInfo(TCUtils.delImSuffix(auid))

                }else{
                    // Private chats skip the view model and route straight to the chat screen,
                    // passing the raw auid and the anchor name.
                    PRouter.navigate(context, ARouter.getInstance().build("/c2cmsg/msgchat")
                        .withString("userId", auid).withString("name", anchorName))
                }

            }

        })
        requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    viewModel.sysPage()
                    viewModel.getGroupConversations()
                    // finishRefresh runs right after the requests are started, so the spinner
                    // stops before their results arrive.
                    requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout)
                        .finishRefresh()
                }
            })
    }


    /**
     * The layout must contain both R.id.recyclerview and R.id.srTabLayout, because initView and
     * setViewData look them up by id.
     */
    override fun requestLayoutId(): Int {
        return R.layout.fragment_message_recyclerview
    }

}
