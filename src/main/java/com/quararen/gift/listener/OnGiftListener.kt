package com.quararen.gift.listener

import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.OpenChestGiftBean
import com.quararen.base.been.balance.DiamondsBean
import com.sellaza.base.bean.user.UserInfoModel

/**
 * What the gift panel asks of the screen that shows it: pages to open and results to show.
 */
interface OnGiftListener {
    fun onShowLuckGiftRank()
    fun onChangeCoin()
    fun onRecharge()
    fun onShowChestExplain()
    fun onBalanceNotEnough()
    fun onOpenNobleCenter()
    fun onShowLuckRecord()
    fun onGiftSent(bean: DiamondsBean?, gift: GiftItemBean, count: Int, toUid: String, toName: String, userInfo: UserInfoModel)
    fun onOpenChest(bean: OpenChestGiftBean)
}
