/*
 * Uses the shared gift grid for one list, but keeps the picked gift itself and sends it only when
 * tv_send is tapped, to the receiver_id set by newInstance.
 */
package com.quararen.gift.fragment

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.gift.R
import com.quararen.gift.SendGiftVm

/**
 * The gift panel of a private chat: the gifts, the balance, and sending the picked gift to the
 * chat's other user (argument receiver_id).
 */
class PrivateGiftFragment : GiftPageFragment() {

    lateinit var sendGiftVm: SendGiftVm

    private var picked: GiftItemBean? = null

    override fun getLayoutId() = R.layout.gift_fragment_private

    override fun initViewData() {
        super.initViewData()
        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener { send() }
        // The balance is shown once here and again from each send's result.
        sendGiftVm.loadDiamonds(LifeCircleCallBack(lifecycle) { showBalance(it) })
    }

    override fun load() = loadGrabInfo { it.yyList }

    /**
     * Unlike the other pages, the pick is not handed on to the panel.
     */
    override fun onPicked(gift: GiftItemBean) {
        picked = gift
    }

    private fun send() {
        val gift = picked ?: return Toast.makeText(context, "请选择礼物", Toast.LENGTH_SHORT).show()
        // Without a receiver, the tap does nothing.
        val receiver = requireArguments().getString("receiver_id") ?: return
        // The count is multi_num read as a number; a null or non-numeric value (say "x") gives 1.
        sendGiftVm.sendC2CGift(gift.multi_num?.toIntOrNull() ?: 1, receiver, gift.id.toString(), LifeCircleCallBack(lifecycle) {
            showBalance(it)
            Toast.makeText(context, "已送出${gift.name}", Toast.LENGTH_SHORT).show()
        })
    }

    private fun showBalance(bean: DiamondsBean) {
        view?.findViewById<TextView>(R.id.tv_balance)?.text = "花朵：${bean.balance}"
    }

    /**
     * Always draws in mode 2, whatever mode the caller passes.
     */
    override fun show(list: List<GiftItemBean>?, mode: Int) = super.show(list, 2)

    companion object {
        @JvmStatic
        fun newInstance(receiverId: String) = PrivateGiftFragment().apply {
            arguments = Bundle().apply { putString("receiver_id", receiverId) }
        }
    }
}
