package com.quararen.gift.fragment

import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.MyPackBean

/**
 * The panel's backpack page: the gifts the user owns, with their counts.
 */
class PackGiftFragment : GiftPageFragment() {

    override fun load() {
        sendType = 4
        getGifListVm.getPackGiftList(LifeCircleCallBack<MyPackBean>(viewLifecycleOwner.lifecycle) { show(it.data, 4) })
    }

    companion object {
        @JvmStatic
        fun newInstance() = PackGiftFragment()
    }
}
