/*
 * Exposes only getLevelInfo of LevelInfoService, passing the uid straight through and applying
 * onlyFilterHttpCode, which keeps CommonParseModel<LevelModel> as the emitted type; upgradeCoin
 * and showUpgradeLevel have no wrapper here.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.LevelModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.onlyFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity

import io.reactivex.Observable

class LevelInfoReposity:BaseReposity<LevelInfoService>(){
    fun getLevelInfo(uid:String): Observable<CommonParseModel<LevelModel>> {
        return SimpleDataSource {apiService.getLevelInfo(uid).onlyFilterHttpCode()}.fetch()
    }
}
