package com.quararen.gift

import android.app.Application
import com.quararen.base.been.GiftItemBean

/**
 * The gift panel's picks: each list of the panel keeps its selected gift here under its send type,
 * which SendGiftVm reads back (getGiftById(type)).
 */
class GiftManager private constructor() {

    private val gifts = HashMap<Int, GiftItemBean>()
    var application: Application? = null
        private set

    fun init(application: Application) {
        this.application = application
    }

    fun putGift(id: Int, gift: GiftItemBean) {
        gifts[id] = gift
    }

    fun getGiftById(id: Int): GiftItemBean? = gifts[id]

    fun clear() = gifts.clear()

    companion object {
        private val instance = GiftManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
