/*
 * Provides the ranking list as an Observable by wrapping RankListService.getRankList in a
 * SimpleDataSource and returning fetch().
 */
package com.sellaza.base.service

import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.ext.listOnlyFilterHttpCode
import com.quararen.base.been.room.RankingListModel
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

open class RankListReposity : BaseReposity<RankListService>() {

    /**
     * 排行榜
     */
    fun getRankList(uid: String, posi: String, type: String, nfv: String): Observable<CommonListResult<RankingListModel>> {

        return SimpleDataSource<CommonListResult<RankingListModel>> {
            // All four arguments are Strings passed by position. Their order must match the
            // service's uid, posi, type and nfv fields, or values land under the wrong names.
            apiService.getRankList(uid, posi, type, nfv).listOnlyFilterHttpCode()
        }.fetch()
    }
}
