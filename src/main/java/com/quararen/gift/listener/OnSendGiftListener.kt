package com.quararen.gift.listener

import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.OpenChestGiftBean
import com.quararen.base.been.balance.DiamondsBean
import com.sellaza.base.bean.user.UserInfoModel

/**
 * Results of SendGiftVm's sends, one per kind of gift; each carries the new balance.
 */
interface OnSendGiftListener {
    fun onSentWithUser(bean: DiamondsBean, gift: GiftItemBean, num: Int, toUid: String, toName: String, userInfo: UserInfoModel?)
    fun onSent(bean: DiamondsBean)
    fun onPackGift(total: Int, gift: GiftItemBean, bean: DiamondsBean)
    fun onGuardGift(giftId: Int, bean: DiamondsBean)
    fun onNobleGift(bean: DiamondsBean)
    fun onChestGift(bean: OpenChestGiftBean, gift: GiftItemBean)
}
