/*
 * Exposes the SearchService calls as Observables: entering a live room, batch browse info, admin
 * management, interest suggestions, following, and keyword search. Each method wraps the service
 * call in a SimpleDataSource and returns fetch(). CommonListResult responses are filtered with
 * listOnlyFilterHttpCode, and CommonParseModel responses with onlyFilterHttpCode.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.MangerModel
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.SearchBroweModel
import com.sellaza.base.bean.SearchModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.listOnlyFilterHttpCode
import com.sellaza.base.ext.onlyFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

open class SearchReposity : BaseReposity<SearchService>() {

    /**
     * 进直播间
     */
    fun enterroom(uid: String, rid: String, secret: String): Observable<CommonParseModel<NewEnterModel>> {

        return SimpleDataSource<CommonParseModel<NewEnterModel>> {
            apiService.enterroom(uid, rid, secret).onlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 批量查询用户浏览信息
     */
    fun getBrowseList(uids: String): Observable<CommonListResult<SearchBroweModel>> {

        return SimpleDataSource<CommonListResult<SearchBroweModel>> {
            // uids goes to the service as a single String argument, so one request covers the
            // whole batch the caller puts in it.
            apiService.getBrowseList(uids).listOnlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 管理员管理
     */
    fun getGroupManageList(uid: String, adminUid: String, command: String, type: String,
                           dellUid: String, cpi: String): Observable<CommonListResult<MangerModel>> {

        return SimpleDataSource<CommonListResult<MangerModel>> {
            // All six arguments are Strings passed by position to uid, adminUid, command, type,
            // dellUid and cpi. Reordering them still compiles but sends values under the wrong
            // fields.
            apiService.getGroupManageList(uid, adminUid, command, type, dellUid, cpi).listOnlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 发现可能感兴趣的人
     */
    fun getInterested(uid: String): Observable<CommonListResult<SearchModel>> {

        return SimpleDataSource<CommonListResult<SearchModel>> {
            apiService.getInterested(uid).listOnlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 关注和 取消
     */
    fun setFollow(uid: String, followuid: String, type: String, rename: String): Observable<CommonParseModel<Any>> {

        return SimpleDataSource<CommonParseModel<Any>> {
            // The same call serves both follow and unfollow, with type forwarded as given. The
            // result is CommonParseModel<Any>, so callers get no typed payload.
            apiService.setFollow(uid, followuid, type, rename).onlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 搜索
     */
    fun startSearch(uid: String, kws: String, page: Int): Observable<CommonListResult<SearchModel>> {

        return SimpleDataSource<CommonListResult<SearchModel>> {
            // page is an Int forwarded with uid and kws. The response is a list result, so
            // listOnlyFilterHttpCode is applied.
            apiService.startSearch(uid, kws, page).listOnlyFilterHttpCode()
        }.fetch()
    }
}
