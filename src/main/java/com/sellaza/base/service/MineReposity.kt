/*
 * Exposes MineService's identity card check and settings call as Observables. Each method wraps
 * the service call in a SimpleDataSource and returns fetch().
 */
package com.sellaza.base.service

import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.UserInfoModel
import com.sellaza.base.ext.onlyFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

open class MineReposity : BaseReposity<MineService>() {

    /**
     * 用户身份信息检测
     */
    fun cardRecognition(uid: Int, name: String, cardId: String, cellphone: String) : Observable<CommonParseModel<Any>> {

        return SimpleDataSource<CommonParseModel<Any>> {
            // The result passes through onlyFilterHttpCode. Note that uid is an Int here, while
            // settingCenter takes it as a String.
            apiService.cardRecognition(uid, name, cardId, cellphone).onlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 设置
     */
    fun settingCenter(uid: String, token: String) : Observable<CommonParseModel<UserInfoModel>> {

        return SimpleDataSource<CommonParseModel<UserInfoModel>> {
            apiService.settingCenter(uid, token).onlyFilterHttpCode()
        }.fetch()
    }
}
