/*
 * Wraps the CommonService calls as suspend functions. Each method passes its arguments unchanged,
 * in the same order, to the same-named method of the apiService that BaseReposity supplies for the
 * CommonService type argument, and returns that result as is. Nothing is stored or caught here, so
 * a failed request throws into the caller's coroutine.
 */
package com.quararen.base.service.common

import com.fenrinor.datasource.BaseReposity
import com.quararen.base.been.BlackStatusBean
import com.quararen.base.been.HeartbeatListBean
import com.quararen.base.been.HttpPageDataBean
import com.quararen.base.been.MatchUserBean
import com.quararen.base.been.RankBean
import com.quararen.base.been.RoomRadioCharmRankBean
import com.quararen.base.been.SearchItemBean
import com.quararen.base.been.base.CommonParseModel

class CommonReposity : BaseReposity<CommonService>() {
    suspend fun searchRadio(page: String, type: String, keyword: String): HttpPageDataBean<SearchItemBean> {
        return apiService.searchRadio(page, type, keyword)
    }

    suspend fun getRankList(type: String): List<RankBean> {
        return apiService.getRankList(type)
    }

    suspend fun getRadioExternalRank(type: String): RoomRadioCharmRankBean {
        return apiService.getRadioExternalRank(type)
    }

    suspend fun getMatchUser(): MatchUserBean {
        return apiService.getMatchUser()
    }

    suspend fun getUserList(): HeartbeatListBean {
        return apiService.getUserList()
    }

    /**
     * uid and dellUid are both Strings passed by position, so swapping them at a call site still
     * compiles but sends each value under the other form field.
     */
    suspend fun setUserBlacklist(uid: String, dellUid: String, command: String): CommonParseModel<Any> {
        return apiService.setUserBlacklist(uid, dellUid, command)
    }

    suspend fun checkPrivateMsg(uid: String, dellUid: String): CommonParseModel<BlackStatusBean> {
        return apiService.checkPrivateMsg(uid, dellUid)
    }

    suspend fun updateInviteDetail(ouid: Int, type: Int, mode: String): CommonParseModel<Any> {
        return apiService.updateInviteDetail(ouid, type, mode)
    }
}
