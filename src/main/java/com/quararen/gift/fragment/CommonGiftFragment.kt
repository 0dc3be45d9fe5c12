/*
 * Gift page with four tabs, where the chosen tab decides both the send type and the list loaded. A
 * tab click stores the tab and reloads. load marks that tab selected and then fetches. Lucky and
 * normal gifts come from the grab info with send type 1. Guard gifts use type 3, and noble gifts
 * use type 7.
 */
package com.quararen.gift.fragment

import android.widget.TextView
import com.quararen.gift.R

/**
 * The panel's gift page: normal, lucky, guard and noble gifts, one kind at a time.
 */
class CommonGiftFragment : GiftPageFragment() {

    /**
     * Starts on the normal tab, so the first load takes the else branch and shows normal gifts.
     */
    private var tab = R.id.tv_tab_normal

    override fun getLayoutId() = R.layout.gift_fragment_common

    override fun initViewData() {
        for (id in intArrayOf(R.id.tv_tab_normal, R.id.tv_tab_luck, R.id.tv_tab_guard, R.id.tv_tab_noble)) {
            requireView().findViewById<TextView>(id).setOnClickListener {
                tab = id
                load()
            }
        }
        super.initViewData()
    }

    override fun load() {
        for (id in intArrayOf(R.id.tv_tab_normal, R.id.tv_tab_luck, R.id.tv_tab_guard, R.id.tv_tab_noble)) {
            requireView().findViewById<TextView>(id).isSelected = id == tab
        }
        when (tab) {
            R.id.tv_tab_luck -> { sendType = 1; loadGrabInfo { it.yyLucky } }
            R.id.tv_tab_guard -> { sendType = 3; getGifListVm.getAllGuardGift(callBack(0)) }
            R.id.tv_tab_noble -> { sendType = 7; getGifListVm.getAllNobleGift(callBack(7)) }
            else -> { sendType = 1; loadGrabInfo { it.yyList } }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = CommonGiftFragment()
    }
}
