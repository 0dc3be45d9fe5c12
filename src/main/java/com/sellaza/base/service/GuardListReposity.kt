/*
 * Wraps GuardListService.getGuardList in a SimpleDataSource and returns the fetched Observable.
 * onlyFilterHttpCode leaves the emitted type as CommonParseModel<BalanceRankModel>, so callers
 * still unwrap the payload themselves.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.BalanceRankModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.onlyFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity

import io.reactivex.Observable

class GuardListReposity: BaseReposity<GuardListService>() {
    fun getGuardList(posi:Int,
                     auid:String,
                     type:Int): Observable<CommonParseModel<BalanceRankModel>> {
        return SimpleDataSource { apiService.getGuardList(posi,auid,type).onlyFilterHttpCode() }.fetch()
    }
}
