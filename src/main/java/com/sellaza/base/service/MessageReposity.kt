/*
 * Wraps three MessageService calls in SimpleDataSource. It uses onlyFilterHttpCode for the
 * single-object results and listOnlyFilterHttpCode for the list, so every stream still emits the
 * service's wrapper type.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.FansGroupInfoModel
import com.sellaza.base.bean.OfficeMsgListModel
import com.sellaza.base.bean.OfficeMsgModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.listOnlyFilterHttpCode
import com.sellaza.base.ext.onlyFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity

import io.reactivex.Observable

class MessageReposity: BaseReposity<MessageService>() {

    /**
     * 获取粉丝团信息
     */
    fun fansGroupMsgInfo(auid:String):Observable<CommonParseModel<FansGroupInfoModel>>{
        return SimpleDataSource {apiService.fansGroupMsgInfo(auid).onlyFilterHttpCode()}.fetch()
    }

    /**
     * Takes a uid and returns one OfficeMsgModel, while sysPageInfo below takes no uid, only page
     * and cpi.
     */
    fun sysPage(uid: String): Observable<CommonParseModel<OfficeMsgModel>> {
        return SimpleDataSource {apiService.sysPage(uid).onlyFilterHttpCode()}.fetch()
    }

    /**
     * 官方消息列表
     */
    fun sysPageInfo(page: Int,
                     cpi: Int): Observable<CommonListResult<OfficeMsgListModel>> {
        // Both Ints go straight to the service, in page, cpi order.
        return SimpleDataSource {apiService.sysPageInfo(page,cpi).listOnlyFilterHttpCode()}.fetch()
    }

}
