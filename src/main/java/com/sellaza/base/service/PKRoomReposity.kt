/*
 * Wraps the PK endpoints of PKRoomService so that each request yields one Observable. These cover
 * listing and matching opponents, random PK, sending and answering PK requests, and reading
 * progress and status. Each method builds a SimpleDataSource whose block calls apiService and
 * filters the response, then returns fetch(). CommonListResult responses go through
 * listOnlyFilterHttpCode, and CommonParseModel responses go through onlyFilterHttpCode.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.PKRaceModel
import com.sellaza.base.bean.PKRandomModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.pk.PKEnterRoomBean
import com.sellaza.base.bean.pk.PKListBean
import com.sellaza.base.bean.pk.PKRequestBean
import com.sellaza.base.bean.pk.PKStatus
import com.sellaza.base.bean.pk.ResponsePKBean
import com.sellaza.base.ext.listOnlyFilterHttpCode
import com.sellaza.base.ext.onlyFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

open class PKRoomReposity : BaseReposity<PKRoomService>() {

    /**
     * PK配对列表
     */
    fun getPKList(uid: Int, posi: String, input: String): Observable<CommonListResult<PKListBean>> {
        return SimpleDataSource<CommonListResult<PKListBean>> {
            // The filter follows the return type: this is a CommonListResult, so
            // listOnlyFilterHttpCode is used rather than onlyFilterHttpCode.
            apiService.getPKList(uid, posi, input).listOnlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 获取PK进度
     */
    fun getPKProgress(uid: Int, auid: Int): Observable<CommonParseModel<PKEnterRoomBean>> {
        return SimpleDataSource<CommonParseModel<PKEnterRoomBean>> {
            apiService.getPKProgress(uid, auid).onlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 获取当前PK状态
     */
    fun getPKStatus(auid: Int, stage: Int): Observable<CommonParseModel<PKStatus>> {
        return SimpleDataSource<CommonParseModel<PKStatus>> {
            // auid and stage are both Int. The call relies on their order matching the service's
            // auid-then-stage fields, and the compiler cannot catch a swap.
            apiService.getPKStatus(auid, stage).onlyFilterHttpCode()
        }.fetch()
    }

    /**
     * PK匹配列表
     */
    fun pkMatchList(uid: String): Observable<CommonListResult<PKRaceModel>> {

        return SimpleDataSource<CommonListResult<PKRaceModel>> {
            apiService.pkMatchList(uid).listOnlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 随机PK
     */
    fun randPK(uid: String): Observable<CommonParseModel<PKRandomModel>> {

        return SimpleDataSource<CommonParseModel<PKRandomModel>> {
            apiService.randPK(uid).onlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 回应PK邀请
     */
    fun responsePK(uid: Int, pkId: Int, status: Int, oldPkId: Int): Observable<CommonParseModel<ResponsePKBean>> {

        return SimpleDataSource<CommonParseModel<ResponsePKBean>> {
            // All four arguments are Int and are passed by position to the uid, pk_id, status and
            // old_pk_id fields. Swapping pkId and oldPkId would still compile but would send the
            // wrong ids.
            apiService.responsePK(uid, pkId, status, oldPkId).onlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 发送PK请求
     */
    fun sendPKRequest(uid: String, ouid: String, sure_PK: String, isPkAgain: Int, endPkId: Int): Observable<CommonParseModel<PKRequestBean>> {

        return SimpleDataSource<CommonParseModel<PKRequestBean>> {
            // The sure_PK argument feeds the service's surePK parameter and its sure_PK form
            // field. isPkAgain and endPkId are sent as is_pkAgain and end_pk_id.
            apiService.sendPKRequest(uid, ouid, sure_PK, isPkAgain, endPkId).onlyFilterHttpCode()
        }.fetch()
    }
}
