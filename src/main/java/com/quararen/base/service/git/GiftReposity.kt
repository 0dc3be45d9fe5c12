/*
 * Forwards gift, draw, diamond and chest requests to GiftService. Every method passes its
 * arguments in the same order to the same-named method of the apiService that BaseReposity
 * provides, and returns the result untouched. Nothing is cached, validated or caught, so a failed
 * call propagates to the calling coroutine. Some methods return a CommonParseModel wrapper and
 * others a bare bean or list, as each declares.
 */
package com.quararen.base.service.git

import com.fenrinor.datasource.BaseReposity
import com.quararen.base.been.BaseBean
import com.quararen.base.been.ChestGiftBean
import com.quararen.base.been.GiftGrabInfoBean
import com.quararen.base.been.GiftItemBean
import com.quararen.base.been.GiftLuckBean
import com.quararen.base.been.LuckRankBean
import com.quararen.base.been.LuckRecordBean
import com.quararen.base.been.MyPackBean
import com.quararen.base.been.OpenChestGiftBean
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.been.base.CommonParseModel

class GiftReposity : BaseReposity<GiftService>() {

    /**
     * 发送礼物
     */
    suspend fun sendGiftWithDiamonds(uid: String, toUid: String, giftId: String, roomId: String, count: Int, token: String): CommonParseModel<DiamondsBean> {
        // count is an Int here, unlike the String count of consumeDiamondsForGift, and is passed
        // through without conversion.
        return apiService.sendGiftWithDiamonds(uid, toUid, giftId, roomId, count, token)
    }

    /**
     * The four drawLuckGift methods share one parameter list, and each calls only its own numbered
     * counterpart, so the variant picked at the call site decides which service method is hit.
     */
    suspend fun drawLuckGiftOne(uid: String, token: String, roomId: String, giftId: String, poolId: String, times: String, sign: String, version: String): GiftLuckBean {
        // All eight values are Strings passed by position, so a swapped pair such as giftId and
        // poolId still compiles but goes out under the wrong fields.
        return apiService.drawLuckGiftOne(uid, token, roomId, giftId, poolId, times, sign, version)
    }

    suspend fun drawLuckGiftTwo(uid: String, token: String, roomId: String, giftId: String, poolId: String, times: String, sign: String, version: String): GiftLuckBean {
        return apiService.drawLuckGiftTwo(uid, token, roomId, giftId, poolId, times, sign, version)
    }

    suspend fun drawLuckGiftThree(uid: String, token: String, roomId: String, giftId: String, poolId: String, times: String, sign: String, version: String): GiftLuckBean {
        return apiService.drawLuckGiftThree(uid, token, roomId, giftId, poolId, times, sign, version)
    }

    suspend fun drawLuckGiftFour(uid: String, token: String, roomId: String, giftId: String, poolId: String, times: String, sign: String, version: String): GiftLuckBean {
        return apiService.drawLuckGiftFour(uid, token, roomId, giftId, poolId, times, sign, version)
    }

    /**
     * 兑换钻石
     */
    suspend fun exchangeDiamonds(uid: String, token: String, roomId: String, amount: String, sign: String, version: String): DiamondsBean {
        // This class neither computes nor checks sign or version; whatever the caller supplies is
        // sent as given.
        return apiService.exchangeDiamonds(uid, token, roomId, amount, sign, version)
    }

    suspend fun refundDiamonds(uid: String, token: String, roomId: String, amount: String, sign: String, version: String): DiamondsBean {
        return apiService.refundDiamonds(uid, token, roomId, amount, sign, version)
    }

    /**
     * Unlike exchangeDiamonds and refundDiamonds, the third argument here is toUid rather than
     * roomId.
     */
    suspend fun transferDiamonds(uid: String, token: String, toUid: String, amount: String, sign: String, version: String): DiamondsBean {
        return apiService.transferDiamonds(uid, token, toUid, amount, sign, version)
    }

    /**
     * 使用钻石购买
     */
    suspend fun consumeDiamondsForGift(uid: String, token: String, roomId: String, giftId: String, count: String, sign: String): DiamondsBean {
        // This method takes no version argument, unlike most other diamond methods in this class.
        return apiService.consumeDiamondsForGift(uid, token, roomId, giftId, count, sign)
    }

    /**
     * 充值钻石
     */
    suspend fun rechargeDiamonds(uid: String, token: String, amount: String, channel: String, sign: String, version: String): DiamondsBean {
        return apiService.rechargeDiamonds(uid, token, amount, channel, sign, version)
    }

    /**
     * 钻石支出
     */
    suspend fun payWithDiamonds(uid: String, token: String, orderId: String, amount: String, sign: String): CommonParseModel<DiamondsBean> {
        // payWithDiamonds returns a CommonParseModel wrapper while spendDiamonds below returns a
        // bare DiamondsBean, so callers unwrap the two differently.
        return apiService.payWithDiamonds(uid, token, orderId, amount, sign)
    }

    suspend fun spendDiamonds(uid: String, token: String, amount: String, sign: String, version: String): DiamondsBean {
        return apiService.spendDiamonds(uid, token, amount, sign, version)
    }

    /**
     * 获取宝箱礼物详情
     */
    suspend fun getChestGiftDetail(uid: String, token: String, roomId: String, chestId: String, sign: String, version: String): ChestGiftBean {
        // getChestGiftDetail sends sign and version, while getChestGift below sends only uid,
        // token, roomId and chestId.
        return apiService.getChestGiftDetail(uid, token, roomId, chestId, sign, version)
    }

    /**
     * 获取宝箱礼物
     */
    suspend fun getChestGift(uid: String, token: String, roomId: String, chestId: String): CommonParseModel<ChestGiftBean> {
        return apiService.getChestGift(uid, token, roomId, chestId)
    }

    /**
     * 获取礼物抢场信息
     */
    suspend fun getGiftGrabInfo(uid: String): CommonParseModel<GiftGrabInfoBean> {
        return apiService.getGiftGrabInfo(uid)
    }

    /**
     * 获取礼物列表
     */
    suspend fun getGiftList(uid: String, token: String): List<GiftItemBean> {
        return apiService.getGiftList(uid, token)
    }

    /**
     * 礼物操作接口
     */
    suspend fun submitGiftAction(uid: String, token: String, action: String): BaseBean {
        return apiService.submitGiftAction(uid, token, action)
    }

    /**
     * 开启礼物宝箱
     */
    suspend fun openChestGift(uid: String, token: String, chestId: Int, sign: String): CommonParseModel<OpenChestGiftBean> {
        // chestId is an Int here but a String in the two chest lookups above, so a caller holding
        // a String id must convert it before opening.
        return apiService.openChestGift(uid, token, chestId, sign)
    }

    /**
     * 获取我的礼物包
     */
    suspend fun getMyPack(uid: String): CommonParseModel<MyPackBean> {
        return apiService.getMyPack(uid)
    }

    /**
     * 获取分类下的礼物列表
     */
    suspend fun getGiftListByCategory(categoryId: String): List<GiftItemBean> {
        return apiService.getGiftListByCategory(categoryId)
    }

    /**
     * Tag lookup, like category lookup, takes a single String and sends no uid or token.
     */
    suspend fun getGiftListByTag(tag: String): List<GiftItemBean> {
        return apiService.getGiftListByTag(tag)
    }

    /**
     * 通过type 获取对应礼物列表
     */
    suspend fun getGiftListByType(uid: String, type: String): List<GiftItemBean> {
        return apiService.getGiftListByType(uid, type)
    }

    /**
     * 获取幸运礼物排行榜
     */
    suspend fun getLuckRank(roomId: String, token: String): List<LuckRankBean> {
        // roomId comes before token here, and both are Strings, so a swapped pair compiles without
        // complaint.
        return apiService.getLuckRank(roomId, token)
    }

    /**
     * 获取幸运礼物中奖记录
     */
    suspend fun getLuckRecord(uid: String, token: String): LuckRecordBean {
        return apiService.getLuckRecord(uid, token)
    }
}
