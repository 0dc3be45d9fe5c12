package com.quararen.gift.fragment

/**
 * The panel's chest page: chests open into rewards for the sender.
 */
class ChestGiftFragment : GiftPageFragment() {

    override fun load() {
        sendType = 12
        loadGrabInfo { it.yyTreasureList }
    }

    companion object {
        @JvmStatic
        fun newInstance() = ChestGiftFragment()
    }
}
