/*
 * Exposes four ManagerService calls, each passing its arguments through in the same order inside a
 * SimpleDataSource. Single-object calls use onlyFilterHttpCode and list calls use
 * listOnlyFilterHttpCode, and in both cases the emitted type stays the service's wrapper.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.MangerModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.listOnlyFilterHttpCode
import com.sellaza.base.ext.onlyFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity

import io.reactivex.Observable

class ManagerReposity : BaseReposity<ManagerService>() {
    fun getGroupManage(uid: String, adminUid: String, command: String, type: String, dellUid: String,cpi:String):Observable<CommonParseModel<CommonModel>>{
        return SimpleDataSource { apiService.getGroupManage(uid,adminUid,command,type,dellUid,cpi).onlyFilterHttpCode() }.fetch()
    }

    /**
     * Sends the same request to /live/groupmanage as getGroupManage, with the same fields. Only
     * the expected reply shape differs, so callers choose between the two by whether they want one
     * CommonModel or a list of MangerModel.
     */
    fun getGroupManageList(uid: String, adminUid: String, command: String, type: String, dellUid: String,cpi:String):Observable<CommonListResult<MangerModel>>{
        return SimpleDataSource { apiService.getGroupManageList(uid,adminUid,command,type,dellUid,cpi).listOnlyFilterHttpCode() }.fetch()
    }
    fun groupadmin(uid: String, type: String, adminUid: String,cpi:String):Observable<CommonParseModel<CommonModel>>{
        return SimpleDataSource { apiService.groupadmin(uid,type,adminUid,cpi).onlyFilterHttpCode() }.fetch()
    }
    /**
     * Pairs with groupadmin in the same way: same request, list-shaped parse target.
     */
    fun groupadminList(uid: String, type: String, adminUid: String,cpi:String):Observable<CommonListResult<MangerModel>>{
        return SimpleDataSource { apiService.groupadminList(uid,type,adminUid,cpi).listOnlyFilterHttpCode() }.fetch()
    }
}
