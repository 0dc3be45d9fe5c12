/*
 * Runs the room's gift panel: a horizontal receiver list backed by the users list, a pager of gift
 * pages, a balance label and buttons that mostly forward to the OnGiftListener. A gift page
 * reports a pick through onGiftPicked, which stores the gift in GiftManager under its type and
 * keeps that type in sendType. send later reads the gift back with the same type, checks the
 * balance and hands the users to SendGiftVm. The answers come back through sendListener, which
 * refreshes the balance and reports the sent gift to the listener. sendGiftVm must be set before
 * the view is created, since initViewData and observeLiveData use it.
 */
package com.quararen.gift.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.BaseFragment
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.OpenChestGiftBean
import com.quararen.base.been.UserInfo
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.been.room.EnterRoomBean
import com.quararen.base.commonbz.UserVm
import com.quararen.base.helper.UserInfoManager
import com.quararen.gift.GiftManager
import com.quararen.gift.R
import com.quararen.gift.SendGiftVm
import com.quararen.gift.adapter.PartyGiftViewPagerAdapter
import com.quararen.gift.listener.OnGiftListener
import com.quararen.gift.listener.OnSendGiftListener
import com.sellaza.base.bean.user.UserInfoModel

/**
 * The voice room's gift panel: who gets the gift (the host and the users on the mic), the gift
 * pages (gifts, chests, backpack), the balance and the send button.
 */
class GiftFragment : BaseFragment() {

    lateinit var sendGiftVm: SendGiftVm
    lateinit var userVm: UserVm

    private var giftListener: OnGiftListener? = null
    private val users = ArrayList<UserInfo>()
    /**
     * The last type passed to onGiftPicked, starting at 1. It is both the key the gift is read
     * back with and the send type.
     */
    private var sendType = 1
    /**
     * Stays at -1 until the first balance answer, and send skips its balance check while it is
     * negative.
     */
    private var balance: Long = -1

    /**
     * Shows the users list itself, so each change to users is followed by a notify call. A row's
     * selected state mirrors the item's isSelected.
     */
    private val userAdapter = object : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.gift_item_receiver, users) {
        override fun convert(helper: BaseViewHolder, item: UserInfo) {
            helper.setText(R.id.tv_receiver, item.nickname)
            helper.itemView.isSelected = item.isSelected
        }
    }

    override fun getLayoutId() = R.layout.gift_fragment_gift

    fun setGiftListener(listener: OnGiftListener?) {
        giftListener = listener
    }

    /** The room's people who can get gifts; the host is picked first. */
    fun setRoomUsers(hostInfo: UserInfo, users: List<UserInfo>, kissBean: EnterRoomBean.KissBean) {
        // Rebuilds the list with the host first and selected and every other user cleared. An
        // entry with the host's user_id is skipped, so the host is not listed twice.
        this.users.clear()
        hostInfo.isSelected = true
        this.users.add(hostInfo)
        users.forEach { if (it.user_id != hostInfo.user_id) this.users.add(it.apply { isSelected = false }) }
        userAdapter.notifyDataSetChanged()
    }

    /** Picks userInfo alone as the receiver. */
    fun selectUser(userInfo: UserInfo) {
        users.forEach { it.isSelected = false }
        // Matches by user_id, not by identity. A user not yet listed is appended already selected,
        // so a receiver picked outside the list still gets the gift.
        val found = users.firstOrNull { it.user_id == userInfo.user_id }
        if (found == null) {
            userInfo.isSelected = true
            users.add(userInfo)
        } else {
            found.isSelected = true
        }
        userAdapter.notifyDataSetChanged()
    }

    /** A gift page's pick: the gift to send, and how (SendGiftVm's type). */
    fun onGiftPicked(type: Int, gift: GiftItemBean) {
        sendType = type
        GiftManager.getInstance().putGift(type, gift)
        sendGiftVm.publishGift(gift)
    }

    override fun initViewData() {
        val view = requireView()
        val rv = view.findViewById<RecyclerView>(R.id.rv_receiver)
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = userAdapter
        // A tap toggles one row without touching the others, so several receivers can be picked at
        // once, and send counts all of them.
        userAdapter.setOnItemClickListener { _, _, position ->
            users[position].isSelected = !users[position].isSelected
            userAdapter.notifyItemChanged(position)
        }
        val pager = view.findViewById<ViewPager>(R.id.vp_gift)
        pager.adapter = PartyGiftViewPagerAdapter(childFragmentManager)
        val tabs = intArrayOf(R.id.tv_tab_gift, R.id.tv_tab_chest, R.id.tv_tab_pack)
        tabs.forEachIndexed { i, id -> view.findViewById<View>(id).setOnClickListener { pager.currentItem = i } }
        view.findViewById<View>(R.id.tv_recharge).setOnClickListener { giftListener?.onRecharge() }
        view.findViewById<View>(R.id.tv_change_coin).setOnClickListener { giftListener?.onChangeCoin() }
        view.findViewById<View>(R.id.tv_noble).setOnClickListener { giftListener?.onOpenNobleCenter() }
        view.findViewById<View>(R.id.tv_send).setOnClickListener { send() }
        view.findViewById<View>(R.id.tv_luck_rank).setOnClickListener { giftListener?.onShowLuckGiftRank() }
        view.findViewById<View>(R.id.tv_luck_record).setOnClickListener { giftListener?.onShowLuckRecord() }
        view.findViewById<View>(R.id.tv_chest_explain).setOnClickListener { giftListener?.onShowChestExplain() }
        GiftManager.getInstance().clear()
        loadBalance()
    }

    override fun observeLiveData() {
        sendGiftVm.giftLiveData.observe(this) {
            view?.findViewById<TextView>(R.id.tv_send)?.text = "赠送 ${it.name}"
        }
    }

    private fun loadBalance() {
        sendGiftVm.loadDiamonds(LifeCircleCallBack(lifecycle) { showBalance(it) })
    }

    private fun showBalance(bean: DiamondsBean) {
        // A missing or non-numeric balance shows as 0, which turns send's balance check on. The
        // value is also copied into the shared gift info.
        balance = bean.balance?.toLongOrNull() ?: 0
        UserInfoManager.getUserGiftInfo().accountBalance = balance
        view?.findViewById<TextView>(R.id.tv_balance)?.text = "花朵：$balance"
    }

    private fun send() {
        val gift = GiftManager.getInstance().getGiftById(sendType)
        val receivers = users.count { it.isSelected }
        // multi_num is the number of the gift per receiver, and a missing or unreadable value
        // means 1. For example, price 10, multi_num "3" and 2 receivers cost 10 * 3 * 2 = 60, so a
        // balance of 50 stops the send with onBalanceNotEnough. With no receiver picked, the cost
        // counts one receiver.
        val count = gift?.multi_num?.toIntOrNull() ?: 1
        // gifts paid from the balance (not the backpack or a chest's own price check)
        if (gift != null && sendType != 4 && sendType != 12 && balance >= 0 && gift.price.toLong() * count * maxOf(receivers, 1) > balance) {
            giftListener?.onBalanceNotEnough()
            return
        }
        // A send of type 1 to more than one receiver goes as type 11, and every other type passes
        // through unchanged. The whole users list goes to SendGiftVm, with the selection carried
        // in each isSelected.
        val type = if (sendType == 1 && receivers > 1) 11 else sendType
        sendGiftVm.sendGift(type, count, users, sendListener)
    }

    private val sendListener = object : OnSendGiftListener {
        // This answer names its receiver itself, so it is reported as given. A missing userInfo
        // falls back to the logged-in user.
        override fun onSentWithUser(bean: DiamondsBean, gift: GiftItemBean, num: Int, toUid: String, toName: String, userInfo: UserInfoModel?) {
            showBalance(bean)
            giftListener?.onGiftSent(bean, gift, num, toUid, toName, userInfo ?: me())
        }

        override fun onSent(bean: DiamondsBean) = sent(bean)

        override fun onPackGift(total: Int, gift: GiftItemBean, bean: DiamondsBean) = sent(bean)

        override fun onGuardGift(giftId: Int, bean: DiamondsBean) = sent(bean)

        override fun onNobleGift(bean: DiamondsBean) = sent(bean)

        override fun onChestGift(bean: OpenChestGiftBean, gift: GiftItemBean) {
            // The chest answer carries its own balance as a number, so only the field and the
            // label are set here, without showBalance.
            balance = bean.balance
            view?.findViewById<TextView>(R.id.tv_balance)?.text = "花朵：$balance"
            giftListener?.onOpenChest(bean)
        }
    }

    /**
     * Used by the answers that name no receiver. The receivers are the users still selected, with
     * their ids and nicknames joined by commas, e.g. "12,15" and "A,B". The balance is shown even
     * when no gift is stored for sendType, and in that case nothing is reported.
     */
    private fun sent(bean: DiamondsBean) {
        showBalance(bean)
        val gift = GiftManager.getInstance().getGiftById(sendType) ?: return
        val to = users.filter { it.isSelected }
        giftListener?.onGiftSent(bean, gift, gift.multi_num?.toIntOrNull() ?: 1, to.joinToString(",") { it.user_id.toString() },
            to.joinToString(",") { it.nickname ?: "" }, me())
    }

    /**
     * Falls back to an empty UserInfoModel when no user is stored, so the listener never gets null
     * here.
     */
    private fun me() = com.sellaza.base.helper.UserInfoManager.getUserInfo() ?: UserInfoModel()
}
