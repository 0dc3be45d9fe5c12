/*
 * Each method forwards its arguments in order to the UserService behind the inherited apiService
 * and returns that answer untouched.
 */
package com.quararen.base.service.user

import com.fenrinor.datasource.BaseReposity
import com.quararen.base.been.ConversationBean
import com.sellaza.base.bean.FansGroupInfoModel
import com.quararen.base.been.MessageBean
import com.quararen.base.been.base.CommonParseModel

class UserReposity : BaseReposity<UserService>() {
    suspend fun getSystemMsgList(type: String, token: String): MessageBean = apiService.getSystemMsgList(type, token)

    /**
     * The wrapped model is nullable, so a successful answer may still carry no fans group data.
     */
    suspend fun getFansGroupInfo(auid: String): CommonParseModel<FansGroupInfoModel?> = apiService.getFansGroupInfo(auid)

    suspend fun checkIsBlack(id: String): BlackBean = apiService.checkIsBlack(id)

    suspend fun getUserInfo(userId: String, token: String): ConversationBean = apiService.getUserInfo(userId, token)
}
