/*
 * Draws a voice room from RoomVm's live data and turns taps into RoomVm calls: the host header, a
 * four-column grid of mic seats, and buttons for the mic, applications, gifts, ranks, red packets,
 * games, PK, settings, music, minimising and leaving. The room id comes from the intent when the
 * screen is created and again on each new intent. Joins, reloads and group messages all come back
 * through roomLiveData, and show redraws everything from it. Owner-only buttons are hidden for
 * everyone else, and the seat menu depends on whether a seat is empty, locked, the user's own or
 * someone else's.
 */
package com.quararen.living

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrinor.asbroom.PkType
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.quararen.base.BaseActivity
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.OpenChestGiftBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.been.room.EnterRoomBean
import com.quararen.base.utils.ImgUtil
import com.quararen.living.dialog.ApplyListDialog
import com.quararen.living.dialog.ChatHtmlGameDialog
import com.quararen.living.dialog.ExchageDialogDialog
import com.quararen.living.dialog.GiftDialog
import com.quararen.living.fragment.AudioRoomRankControlFragment
import com.sellaza.base.bean.user.UserInfoModel
import com.sellaza.base.env.WebUrlConfig

/**
 * The voice room: the host, eight mic seats and the room's actions (mic, applications, gifts,
 * ranks, red packets, games, PK, settings). Leaving the screen any other way than "退出" keeps
 * the user in the room, minimised to the floating window.
 */
class RoomActivity : BaseActivity(), GiftDialog.OnShowLuckAnim {

    companion object {
        const val EXTRA_ROOM_ID = "room_id"
        /**
         * Request code for the background screen, checked in onActivityResult so that results from
         * other requests are not applied.
         */
        private const val REQUEST_BG = 1
    }

    @vm
    lateinit var roomVm: RoomVm

    /**
     * A seat with user_id 0 is empty: it shows the lock label when is_lock is 1, otherwise a label
     * built from its type, so type 3 shows seat 3. A filled seat shows the nickname, plus the ban
     * label when status is non-zero.
     */
    private val seatAdapter = object : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.chatting_item_mic, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: UserInfo) {
            val empty = item.user_id == 0
            helper.setText(R.id.tv_mic_name, when {
                !empty -> item.nickname
                item.is_lock == 1 -> "已锁"
                else -> "${item.type}号麦"
            })
            helper.setText(R.id.tv_mic_state, if (!empty && item.status != 0) "禁麦" else "")
            ImgUtil.loadImage(mContext, item.avatar, helper.getView(R.id.iv_mic_avatar))
        }
    }

    private var giftDialog: GiftDialog? = null

    override fun getLayoutId() = R.layout.chatting_activity_room

    /**
     * Null both when there is no session and when the session is not a ChatRoomInfo, so every
     * action guarded by it then quietly does nothing.
     */
    private val session get() = AudioRoomManager.roomSession as? ChatRoomInfo

    override fun initViewData() {
        val rv = findViewById<RecyclerView>(R.id.rv_mic)
        rv.layoutManager = GridLayoutManager(this, 4)
        rv.adapter = seatAdapter
        // The position indexes the adapter's current data, which is the copy set in show.
        seatAdapter.setOnItemClickListener { _, _, position -> onSeatClick(seatAdapter.data[position]) }
        click(R.id.tv_mic_op) { onMicOp() }
        click(R.id.tv_apply_list) { ApplyListDialog().show(supportFragmentManager) }
        click(R.id.tv_gift) { showGift(null) }
        click(R.id.tv_rank) { toggleRank() }
        click(R.id.tv_send_red_packet) {
            // The current session goes along as the parcel; it may be null if no room is loaded
            // yet.
            ARouter.getInstance().build("/liveroomm/sendRedPacket").withParcelable("data", session).navigation(this)
        }
        click(R.id.tv_red_packet) { onRedPacketClick() }
        click(R.id.tv_game) { showGames() }
        click(R.id.tv_exchange) { ExchageDialogDialog().show(supportFragmentManager) }
        // The PK state is read at tap time. During a PK the button ends it; otherwise it starts
        // one with 5 minutes.
        click(R.id.tv_pk_op) { if (AudioRoomManager.getPkType() == PkType.status_in_pk) roomVm.endPk() else roomVm.startPk(5) }
        click(R.id.tv_settings) { showSettings() }
        click(R.id.tv_music) { ARouter.getInstance().build("/liveroomm/music").navigation(this) }
        click(R.id.tv_min) { minimise() }
        click(R.id.tv_leave) { leave() }
        // The first join. Later intents come through onNewIntent.
        join(intent)
    }

    /** Back from the red packet screen: the room's packets again. */
    override fun onResume() {
        super.onResume()
        // Skipped before a session exists, because RoomVm's room id would then be empty.
        if (session != null) roomVm.loadRedPackets()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The same room id resumes the minimised room. A different one makes RoomVm leave the
        // current room before joining.
        join(intent)
    }

    private fun join(intent: Intent) {
        // A missing extra becomes an empty id, which is passed to joinRoom unchanged.
        roomVm.joinRoom(intent.getStringExtra(EXTRA_ROOM_ID) ?: "")
    }

    private fun click(id: Int, action: () -> Unit) = findViewById<View>(id).setOnClickListener { action() }

    override fun observeLiveData() {
        // Each post redraws the whole screen.
        roomVm.roomLiveData.observe(this) { show(it) }
        roomVm.closeLiveData.observe(this) {
            // An empty reason, which refresh posts when the server gives no message, finishes the
            // screen without a toast.
            if (it.isNotEmpty()) Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            finish()
        }
        roomVm.redPacketLiveData.observe(this) {
            val tv = findViewById<TextView>(R.id.tv_red_packet)
            // Hidden when there is no list or it is empty; the label shows the count, e.g. three
            // packets give x3.
            tv.visibility = if (it.list.isNullOrEmpty()) View.GONE else View.VISIBLE
            tv.text = "红包 x${it.list?.size ?: 0}"
        }
        // A read-only dialog: the rows have no click handler, and each shows a grabber's nickname
        // and flower amount.
        roomVm.grabListLiveData.observe(this) { rank ->
            AlertDialog.Builder(this).setTitle("手气榜")
                .setItems(rank.list.map { "${it.nickname}  ${it.diamonds}花朵" }.toTypedArray(), null)
                .setPositiveButton("确定", null).show()
        }
    }

    /**
     * Runs after every join and refresh. RoomVm.applyState sets AudioRoomManager's mic and PK
     * state before posting, so the labels and visibility read here match this info.
     */
    private fun show(info: ChatRoomInfo) {
        val host = info.joinChatBean.host_info
        findViewById<TextView>(R.id.tv_room_name).text = host.name
        findViewById<TextView>(R.id.tv_room_id).text =
            "ID:${if (host.room_good_number != 0) host.room_good_number else info.roomId}  在线:${host.online_int}"
        findViewById<TextView>(R.id.tv_room_note).text = host.note
        findViewById<TextView>(R.id.tv_host_name).text = host.name
        ImgUtil.loadImage(this, host.icon, findViewById<ImageView>(R.id.iv_host))
        val inPk = AudioRoomManager.getPkType() == PkType.status_in_pk
        findViewById<TextView>(R.id.tv_pk).visibility = if (inPk) View.VISIBLE else View.GONE
        val owner = AudioRoomManager.isRoomHost()
        for (id in intArrayOf(R.id.tv_apply_list, R.id.tv_pk_op, R.id.tv_settings, R.id.tv_music)) {
            findViewById<View>(id).visibility = if (owner) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.tv_pk_op).text = if (inPk) "结束PK" else "PK"
        // A non-zero mic position means the user is seated, so the button offers stepping down.
        findViewById<TextView>(R.id.tv_mic_op).text = if (AudioRoomManager.getMicPosition() != 0) "下麦" else "上麦"
        // The adapter gets its own ArrayList, so the grid changes only when show runs again.
        seatAdapter.setNewData(ArrayList(info.micList ?: emptyList()))
        // Every redraw also reloads the red packets.
        roomVm.loadRedPackets()
    }

    /**
     * Both ids are compared as text, so an Int 42 and a String "42" match. A null meUid becomes
     * "null", which never equals a numeric id.
     */
    private fun me(): UserInfo? = session?.micList?.firstOrNull { it.user_id.toString() == AudioRoomManager.roomSession?.meUid.toString() }

    /**
     * A seated user steps down. Anyone else takes the first empty, unlocked seat in list order,
     * and a toast reports when there is none.
     */
    private fun onMicOp() {
        val mine = me()
        if (mine != null) {
            roomVm.downMic(mine)
            return
        }
        val free = session?.micList?.firstOrNull { it.user_id == 0 && it.is_lock == 0 }
        if (free == null) {
            Toast.makeText(this, "麦位已满", Toast.LENGTH_SHORT).show()
        } else {
            roomVm.upMic(free.type)
        }
    }

    /**
     * LinkedHashMap keeps the order the actions are added, so the dialog lists them in that order
     * and names[which] maps back to the right action.
     */
    private fun onSeatClick(seat: UserInfo) {
        val owner = AudioRoomManager.isRoomHost()
        val actions = LinkedHashMap<String, () -> Unit>()
        if (seat.user_id == 0) {
            if (seat.is_lock == 0) actions["上麦"] = { roomVm.upMic(seat.type) }
            // The lock flag sent is the seat's current unlocked state, so each tap toggles it.
            if (owner) actions[if (seat.is_lock == 1) "解锁麦位" else "锁定麦位"] = { roomVm.lockMic(seat.type, seat.is_lock == 0) }
            // Non-owners get no actions on an empty locked seat, so a toast appears instead of an
            // empty menu.
            if (actions.isEmpty()) return Toast.makeText(this, "麦位已锁定", Toast.LENGTH_SHORT).show()
        } else if (seat.user_id.toString() == AudioRoomManager.roomSession?.meUid.toString()) {
            actions["下麦"] = { roomVm.downMic(seat) }
        } else {
            actions["送礼"] = { showGift(seat) }
            if (owner) {
                actions["抱下麦"] = { roomVm.downMic(seat) }
                // Sends forbid when status is 0, otherwise lifts the ban.
                actions[if (seat.status == 0) "禁麦" else "解除禁麦"] = { roomVm.forbidMic(seat, seat.status == 0) }
                actions["踢出房间"] = { roomVm.kick(seat) }
            }
        }
        val names = actions.keys.toTypedArray()
        AlertDialog.Builder(this).setItems(names) { _, which -> actions[names[which]]?.invoke() }.show()
    }

    /**
     * Opens the gift dialog with the host and the filled seats as receivers. A null target leaves
     * the choice to the user; a seat preselects that user.
     */
    private fun showGift(to: UserInfo?) {
        val info = session ?: return
        val dialog = GiftDialog()
        dialog.setLuckAnimListenerNonNull(this)
        dialog.show(supportFragmentManager)
        val host = UserInfo()
        // A non-numeric hostUid gives user_id 0, but the text uid is kept on the next line.
        host.user_id = info.hostUid.toIntOrNull() ?: 0
        host.uid = info.hostUid
        host.nickname = info.joinChatBean.host_info.name
        host.avatar = info.joinChatBean.host_info.icon
        // Empty seats are left out of the receivers.
        dialog.showEnterRoom(host, info.micList.filter { it.user_id != 0 }, EnterRoomBean.KissBean())
        // Runs after showEnterRoom so the receivers are already filled in.
        if (to != null) dialog.sendGift(to)
        giftDialog = dialog
    }

    override fun onGiftSent(bean: DiamondsBean, gift: GiftItemBean, count: Int, toUid: String, toName: String, userInfo: UserInfoModel) {
        Toast.makeText(this, "送给$toName ${gift.name} x$count", Toast.LENGTH_SHORT).show()
    }

    override fun onOpenChest(result: OpenChestGiftBean) {
        // Rewards are joined into a single line, e.g. two rewards give two name xN parts. No
        // rewards show an empty list.
        val names = result.rewards?.joinToString("，") { "${it.grab_name} x${it.num}" } ?: ""
        Toast.makeText(this, "开出：$names", Toast.LENGTH_SHORT).show()
    }

    /**
     * A tap while the panel is visible hides it. Otherwise a new rank fragment replaces the old
     * one, and commitNow adds it before returning.
     */
    private fun toggleRank() {
        val container = findViewById<View>(R.id.fl_rank)
        if (container.visibility == View.VISIBLE) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().replace(R.id.fl_rank, AudioRoomRankControlFragment()).commitNow()
    }

    private fun onRedPacketClick() {
        // Uses the last red packet data RoomVm posted; nothing happens if none has arrived.
        val packets = roomVm.redPacketLiveData.value?.list ?: return
        val names = packets.map { "${it.nickname}的红包：${it.say_text}" }.toTypedArray()
        // names is built from packets in the same order, so which picks the tapped packet.
        AlertDialog.Builder(this).setItems(names) { _, which -> roomVm.grabRedPacket(packets[which].collection_id) }.show()
    }

    /**
     * Insertion order fixes the menu order, and names come from the map's own keys, so each lookup
     * finds its url.
     */
    private fun showGames() {
        val games = linkedMapOf("砸金蛋" to WebUrlConfig.smashEggGameUrl, "小蜜蜂" to WebUrlConfig.littleBeeGameUrl,
            "下楼梯" to WebUrlConfig.singleDogGameUrl, "三国" to WebUrlConfig.threeCountriesGameUrl)
        val names = games.keys.toTypedArray()
        AlertDialog.Builder(this).setItems(names) { _, which ->
            ChatHtmlGameDialog(games[names[which]]!!).show(supportFragmentManager)
        }.show()
    }

    /**
     * The form starts from the current host info, with the checkbox set when way is 1. Saving
     * passes a null background, which keeps the current one.
     */
    private fun showSettings() {
        val info = session ?: return
        val view = layoutInflater.inflate(R.layout.chatting_dialog_room_settings, null)
        val name = view.findViewById<EditText>(R.id.et_room_name)
        val note = view.findViewById<EditText>(R.id.et_room_note)
        val apply = view.findViewById<CheckBox>(R.id.cb_apply_mode)
        name.setText(info.joinChatBean.host_info.name)
        note.setText(info.joinChatBean.host_info.note)
        apply.isChecked = info.joinChatBean.host_info.way == 1
        view.findViewById<View>(R.id.tv_room_bg).setOnClickListener {
            // The current cover is passed as the url extra. The chosen url comes back through
            // REQUEST_BG.
            ARouter.getInstance().build("/liveroomm/switchRoomBg").withString("url", info.roomCoverImg)
                .navigation(this, REQUEST_BG)
        }
        AlertDialog.Builder(this).setTitle("房间设置").setView(view)
            .setPositiveButton("保存") { _, _ ->
                roomVm.updateSettings(name.text.toString(), note.text.toString(), if (apply.isChecked) 1 else 0, null)
            }
            .setNegativeButton("取消", null).show()
    }

    /**
     * Applies only a successful background result with a url. Name, mode and note are resent from
     * the current host info, with a null note sent as empty text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val url = data?.getStringExtra("url")
        // Returns early when there is no session, whatever the request code.
        val host = session?.joinChatBean?.host_info ?: return
        if (requestCode == REQUEST_BG && resultCode == RESULT_OK && url != null) {
            roomVm.updateSettings(host.name, host.note ?: "", host.way, url)
        }
    }

    private fun minimise() {
        // Minimising needs a session; without one the screen just finishes.
        if (AudioRoomManager.roomSession != null) AudioRoomManager.minWindow()
        finish()
    }

    /**
     * The session and the owner check are read before leaveRoom closes the room in
     * AudioRoomManager. Only the owner then sees the closing screen.
     */
    private fun leave() {
        val info = session
        val owner = AudioRoomManager.isRoomHost()
        roomVm.leaveRoom()
        if (owner && info != null) {
            ARouter.getInstance().build("/liveroomm/roomClosing")
                .withString("name", info.joinChatBean.host_info.name)
                .withString("icon", info.joinChatBean.host_info.icon).navigation(this)
        }
        finish()
    }

    override fun onBackPressed() {
        // Back minimises instead of leaving, so the user stays in the room.
        minimise()
    }
}
