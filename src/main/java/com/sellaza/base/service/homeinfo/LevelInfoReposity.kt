/*
 * Exposes three LevelInfoService calls keyed by a uid, with upgradeCoin also sending a level. Each
 * method puts its service call in a lambda, hands it to a SimpleDataSource and returns the
 * Observable from fetch(). getLevelInfo passes its call through filterHttpCode and emits a bare
 * LevelModel, while the other two use onlyFilterHttpCode and keep the CommonParseModel wrapper.
 */
package com.sellaza.base.service.homeinfo

import com.sellaza.base.bean.LevelModel
import com.sellaza.base.bean.LevelMyModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.filterHttpCode
import com.sellaza.base.ext.onlyFilterHttpCode
import com.sellaza.base.service.LevelInfoService
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity

import io.reactivex.Observable

class LevelInfoReposity : BaseReposity<LevelInfoService>() {
    fun getLevelInfo(uid:String) : Observable<LevelModel>{
        return SimpleDataSource(apiService = {filterHttpCode(apiService.getLevelInfo(uid))}).fetch()
    }

    fun showUpgradeLevel(uid:String) : Observable<CommonParseModel<LevelMyModel>>{
        return SimpleDataSource(apiService = {onlyFilterHttpCode(apiService.showUpgradeLevel(uid))}).fetch()
    }

    fun upgradeCoin(uid: String, level: String):Observable<CommonParseModel<Any>>{
        return SimpleDataSource(apiService = {onlyFilterHttpCode(apiService.upgradeCoin(uid,level))}).fetch()
    }
}
