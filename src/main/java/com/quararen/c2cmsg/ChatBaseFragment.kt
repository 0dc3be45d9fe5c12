/*
 * Shows a one-to-one chat screen whose data and sending all go through a BaseMessageViewModel
 * supplied by the host via RoomHelp. initViewData binds a ChatRoomAdapter to msgList and starts
 * the first fetch. observeLiveData then keeps msgList in step with three streams: history pages go
 * to the front, new messages to the end, and the last-read time updates the adapter. Text input is
 * wrapped into JSON built from the current user's info. Voice input asks for storage and audio
 * permissions, drives RecorderHelper and VoiceRecordView, and sends the recorded file when
 * recording finishes.
 */
package com.quararen.c2cmsg

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.PermissionChecker
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sellaza.im.msg.IMMessage
import com.sellaza.im.msg.TextMessage
import com.quararen.base.BaseFragment
import com.quararen.base.been.ChatTextModel
import com.quararen.base.helper.UserInfoManager
import com.quararen.c2cmsg.chatroom.ChatInputView
import com.quararen.c2cmsg.chatroom.ChatRoomAdapter
import com.quararen.c2cmsg.chatroom.voice.IVoiceRecord
import com.quararen.c2cmsg.chatroom.voice.PlayEngine
import com.quararen.c2cmsg.chatroom.voice.VoiceRecordView
import com.quararen.c2cmsg.viewModel.BaseMessageViewModel
import com.quararen.json.JsonUtil
import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionHelper
import com.quararen.toast.ToastUtil
import com.qizhou.chatinput.voice.RecorderHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 类描述：私聊台界面
 */
class ChatBaseFragment : BaseFragment(), View.OnClickListener, OnRefreshListener,
        IVoiceRecord, ChatInputView.OperateActionClickListener,
        VoiceRecordView.SoundCountFinishListener {

    /**
     * setRoomHelp must run before any method that calls getViewModel; reading this lateinit
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mRoomHelp: RoomHelp
    /**
     * The adapter is given this same list instance, so editing it and then calling a notify method
     * is what updates the screen; older pages are added at the front and new messages at the end.
     */
    private var msgList: ArrayList<IMMessage<*>> = ArrayList()
    /**
     * Scratch buffer used only to put a fetched page in front of the existing messages.
     */
    private var tempMsgList: ArrayList<IMMessage<*>> = ArrayList()
    /**
     * Cleared after the first page arrives, so later pages loaded by pull-to-refresh do not jump
     * the list to the bottom.
     */
    private var scrollToBottom = true//进入进行滚动到底部
    /**
     * Created on first use, which may be the isRecording check in onDestroyView.
     */
    private val recorderHelper: RecorderHelper by lazy {
        RecorderHelper()
    }

    /**
     * Copied into every outgoing text message by buildTextMessageJson; stays 0 unless the host
     * sets it.
     */
    var fansLevel = 0
    //聊天内容列表
    var chatRoomAdapter: ChatRoomAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat_message_room
    }

    fun setRoomHelp(roomHelp: RoomHelp) {
        mRoomHelp = roomHelp
    }

    /**
     * Scrolls to the last row; with 5 items the target is position 4, and with 0 items max(0, -1)
     * keeps it at 0.
     */
    private fun moveToBottom() {
        if (view?.findViewById<RecyclerView>(R.id.chatMsgRecycleView) == null) return
        view?.findViewById<RecyclerView>(R.id.chatMsgRecycleView)
                ?.smoothScrollToPosition(Math.max(0, chatRoomAdapter?.itemCount!! - 1))
    }

    /**
     * The adapter shares msgList by reference; startFetch's result arrives later through
     * msgListLiveData rather than being returned here.
     */
    override fun initViewData() {
        //键盘顶起输入
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        view!!.findViewById<SmartRefreshLayout>(R.id.srTabLayout).setOnRefreshListener(this)
        view!!.findViewById<ChatInputView>(R.id.flInput).setOperateActionClickListener(this)
        view!!.findViewById<ChatInputView>(R.id.flInput).setIVoiceRecord(this)
        view!!.findViewById<VoiceRecordView>(R.id.voiceRecordView)
                .setCountFinishListener(this)
        chatRoomAdapter = ChatRoomAdapter(context, msgList)
        linearLayoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.chatMsgRecycleView).layoutManager =
                linearLayoutManager
        view!!.findViewById<RecyclerView>(R.id.chatMsgRecycleView).adapter = chatRoomAdapter
        //获取消息
        mRoomHelp.getViewModel()
                .startFetch()
    }

    override fun onClick(v: View) {

    }


    /**
     * All three observers are bound to this fragment's lifecycle, so they stop delivering once it
     * is destroyed.
     */
    override fun observeLiveData() {

        mRoomHelp.getViewModel().msgListLiveData.observe(this,
                object : Observer<List<IMMessage<*>?>> {
                    override fun onChanged(t: List<IMMessage<*>?>?) {
                        //拉取消息成功
                        view!!.findViewById<SmartRefreshLayout>(R.id.srTabLayout).finishRefresh()
                        // Prepends the page: with msgList [C, D] and a page [A, null, B], nulls
                        // are dropped, temp becomes [A, B, C, D], and that replaces msgList.
                        tempMsgList.clear()
                        t!!.forEach {
                            if (it != null) {
                                tempMsgList.add(it)
                            }
                        }

                        tempMsgList.addAll(msgList)
                        msgList.clear()
                        msgList.addAll(tempMsgList)
                        chatRoomAdapter?.setShowTimeHeader(false)
                        chatRoomAdapter?.notifyDataSetChanged()

                        // Only the first delivery scrolls, so earlier pages loaded later keep the
                        // reading position.
                        if (scrollToBottom) {
                            moveToBottom()
                            scrollToBottom = false
                        }

                    }

                })

        mRoomHelp.getViewModel().newMsgLiveData.observe(this,
                object : Observer<IMMessage<*>?> {

                    // markMsgRead runs before the filter below, so even a message that is then
                    // hidden still marks earlier messages read.
                    override fun onChanged(t: IMMessage<*>?) {
                        if (t != null) {
                            //有新的消息，标记以前所有未读消息为已读
                            mRoomHelp.getViewModel().markMsgRead()
                            //会话类型为1时，非私有的文本消息不展示
                            val notPrivate = t.convType == 1
                                    && t is TextMessage && !t.isPrivateMsg
                            // Only a TextMessage with convType 1 that is not private is skipped;
                            // other message types with convType 1 are still shown.
                            if (notPrivate) return
                            msgList.add(t)
                            chatRoomAdapter?.setShowTimeHeader(true)
                            // Because the adapter wraps msgList, itemCount - 1 is the index of the
                            // message just appended.
                            chatRoomAdapter?.notifyItemInserted(chatRoomAdapter!!.itemCount - 1)
                            // After the insert is laid out, so the scroll can reach the new row.
                            view?.post { moveToBottom() }

                        }

                    }

                })

        mRoomHelp.getViewModel().getLastReadTimeLiveData().observe(this,
                object : Observer<Long> {

                    override fun onChanged(t: Long?) {
                        // Last-read updates that arrive before initViewData has created the
                        // adapter are ignored.
                        if (chatRoomAdapter == null) return
                        chatRoomAdapter?.setLastReadTime(t!!)
                        chatRoomAdapter?.notifyDataSetChanged()
                        moveToBottom()

                    }

                })

    }



    override fun onDestroy() {
        super.onDestroy()
        msgList.clear()
        tempMsgList.clear()
    }

    /**
     * Stops and releases shared voice playback and ends any recording in progress, so audio does
     * not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        PlayEngine.stopPlay()
        PlayEngine.release()
        if (recorderHelper.isRecording()) {
            recorderHelper.stopRecording()
        }
    }

    /**
     * 下拉加载更多
     * @param refreshLayout RefreshLayout
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadMore()
    }

    private fun loadMore() {
        // Asks for 10 more messages; the page comes back through msgListLiveData, whose observer
        // also ends the refresh animation.
        mRoomHelp.getViewModel().loadMoreMessages(10)
    }

    override fun showVoiceRecordView() {
        // This only checks permissions and never requests them; if either is missing the panel
        // stays hidden, and requesting happens in startVoiceRecord.
        if (PermissionChecker.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.RECORD_AUDIO
                ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            view!!.findViewById<RelativeLayout>(R.id.voiceRecordView).visibility =
                    View.VISIBLE
            view!!.findViewById<VoiceRecordView>(R.id.voiceRecordView).showIdleState()
        }

    }

    override fun onRecordStart() {
        // Applies the same double permission check as showVoiceRecordView before switching the
        // panel to the recording state.
        if (PermissionChecker.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.RECORD_AUDIO
                ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            view!!.findViewById<RelativeLayout>(R.id.voiceRecordView).visibility =
                    View.VISIBLE
            view!!.findViewById<VoiceRecordView>(R.id.voiceRecordView).showRecordingState()
        }
    }

    override fun onRecordFinish(send: Boolean) {
        // Ignores the call when nothing is recording, so repeated finish events do nothing.
        if (!recorderHelper.isRecording()) return
        view!!.findViewById<VoiceRecordView>(R.id.voiceRecordView).stopCountDown()
        view!!.findViewById<VoiceRecordView>(R.id.voiceRecordView).resetState()
        view!!.findViewById<RelativeLayout>(R.id.voiceRecordView).visibility =
                View.GONE

        // The recorder is stopped before send is checked, so a cancel (send false) ends recording
        // and discards it without sending.
        recorderHelper.stopRecording()

        if (!send) return

        // A duration below 1, for example 0, shows a retry toast and sends nothing.
        if (recorderHelper.getDuration() < 1) {
            Toast.makeText(requireActivity(), "录音过短，请重试", Toast.LENGTH_SHORT)
                    .show()
            return
        }

        mRoomHelp.getViewModel()
                .sendVoiceMessage(recorderHelper.getFilePath(), recorderHelper.getDuration())

    }

    override fun onSendText(text: String) {
        sendText(text)
    }

    /**
     * Both permissions are requested together; recording starts only if the input view is in voice
     * mode when the grant arrives.
     */
    override fun startVoiceRecord() {
        val list = ArrayList<String>()
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        list.add(Manifest.permission.RECORD_AUDIO)
        PermissionHelper(this).requestPermissions(list.listIterator(),
                object : PermissionCallback {
                    override fun onGranted() {
                        if (view!!.findViewById<ChatInputView>(R.id.flInput).isVoiceInputMode()) {
                            view!!.findViewById<RelativeLayout>(R.id.voiceRecordView).visibility =
                                    View.VISIBLE
                            view!!.findViewById<VoiceRecordView>(R.id.voiceRecordView)
                                    .showRecordingState()

                            // The countdown starts only when no recording is running, but
                            // startRecording is still called in either case.
                            if (!recorderHelper.isRecording()) {
                                view!!.findViewById<VoiceRecordView>(R.id.voiceRecordView)
                                        .startCountDown()
                            }

                            recorderHelper.startRecording()

                        }


                    }
                })


    }

    override fun onInputHide() {
        view!!.findViewById<ChatInputView>(R.id.flInput).hideInputPanel(true)
    }

    /**
     * 发送公屏文字
     * @param text String
     */
    fun sendText(text: String) {
        // Null or empty text is rejected with a toast; whitespace-only text passes
        // TextUtils.isEmpty and is sent.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(context, "请输入内容")
            return
        }
        mRoomHelp.getViewModel()
                .sendTextMessage(buildTextMessageJson(text))
    }

    /**
     * Needs UserInfoManager to hold user info, since each non-null assertion here throws
     * otherwise; the gender is stored as its string form.
     */
    fun buildTextMessageJson(content: String): String {
        val bean = ChatTextModel()
        bean.nickName = UserInfoManager.getUserInfo()!!.nickname
        bean.headPic = UserInfoManager.getUserInfo()!!.avatar
        bean.content = content
        bean.setFansLevel(fansLevel)
        bean.sex = java.lang.String.valueOf(
                UserInfoManager.getUserInfo()!!.gender
        )
        bean.uid = UserInfoManager.uid
        return JsonUtil.toJson(bean)
    }


    /**
     * Sends a file path with no duration through sendVoiceFile, unlike onRecordFinish, which
     * passes the recorder's duration to sendVoiceMessage.
     */
    override fun sendVoiceMessage(path: String) {
        mRoomHelp.getViewModel().sendVoiceFile(path)
    }

    /**
     * The host gives the fragment its view model through this interface; every fetch, read mark
     * and send goes through it.
     */
    interface RoomHelp {
        fun getViewModel(): BaseMessageViewModel
    }


}
