/*
 * Each income call is forwarded unchanged to the InComeService behind the inherited apiService,
 * and the service's answer is returned as it is, with no extra checking or caching.
 */
package com.quararen.base.service.income

import com.fenrinor.datasource.BaseReposity
import com.quararen.base.been.BaseBean
import com.quararen.base.been.GiftMaiweiInfoBean
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.been.base.CommonParseModel

class InComeReposity : BaseReposity<InComeService>() {
    suspend fun getGiftMaiInfo(uid: String, roomId: String): CommonParseModel<GiftMaiweiInfoBean> =
        apiService.getGiftMaiInfo(uid, roomId)

    suspend fun getDiamonds(token: String): DiamondsBean = apiService.getDiamonds(token)

    suspend fun exchangeCoin(number: String, type: String): BaseBean = apiService.exchangeCoin(number, type)
}
