/*
 * Declares the Retrofit endpoints for message data: the system message page for a uid, paged
 * entries of one system message type, and fans-group info for an auid. Each call is a form-encoded
 * POST that returns an RxJava Observable. Each is marked with RenovaceThread observeThread MAIN
 * and AutoApi filterCommonParseModel false.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.FansGroupInfoModel
import com.sellaza.base.bean.OfficeMsgListModel
import com.sellaza.base.bean.OfficeMsgModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every field here sets encoded = true, so Retrofit sends the values as given and does not
 * URL-encode them. Int values such as type and page are sent as their decimal text.
 */
interface MessageService {
    /**
     * 系统消息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/message/sysPage")
    fun sysPage(@Field("uid", encoded = true) uid: String): Observable<CommonParseModel<OfficeMsgModel>>

    /**
     * 系统具体消息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/message/sysPageInfo")
    fun sysPageInfo(@Field("type", encoded = true) type: Int, @Field("page", encoded = true) page: Int): Observable<CommonListResult<OfficeMsgListModel>>

    /**
     * 获取粉丝团信息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/v1/q180/fansGroupMsgInfo")
    fun fansGroupMsgInfo(@Field("auid", encoded = true) auid: String): Observable<CommonParseModel<FansGroupInfoModel>>
}
