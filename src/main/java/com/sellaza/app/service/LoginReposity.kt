/*
 * Turns the login service's wrapped responses into observables of the bare models. Each method
 * hands a lambda to SimpleDataSource that calls the matching apiService method and passes the
 * result through filterHttpCode, and fetch() returns the Observable the caller subscribes to.
 */
package com.sellaza.app.service

import com.sellaza.base.bean.SmsOverseas
import com.sellaza.base.bean.user.LoginModel
import com.sellaza.base.ext.filterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

class LoginReposity : BaseReposity<LoginService>() {


    /************************* 验证码登录************************/
    fun sendCodeLogin(cellphone: String, code: String, cid: String, app: String): Observable<LoginModel> {
        // The lambda runs the call with all four values passed unchanged to the form fields of
        // /user/login.
        return SimpleDataSource<LoginModel>(
            apiCall = {
                filterHttpCode(apiService.sendCodeLogin(cellphone, code, cid, app))
            }
        ).fetch()
    }

    fun sendSmsOverseas(cellphone: String, type: String, areaCode: String): Observable<SmsOverseas> {
        // The type and areaCode values go to /live/sendSmsOverseas unchanged.
        return SimpleDataSource<SmsOverseas>(
            apiCall = {
                filterHttpCode(apiService.sendSmsOverseas(cellphone, type, areaCode))
            }
        ).fetch()
    }

}
