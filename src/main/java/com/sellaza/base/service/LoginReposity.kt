/*
 * Runs LoginService.login through SimpleDataSource. Unlike the onlyFilterHttpCode used by the
 * other repositories, filterHttpCode turns the CommonParseModel<LoginModel> stream into a bare
 * LoginModel stream, as the return type shows.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.user.LoginModel
import com.sellaza.base.ext.filterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity

import io.reactivex.Observable

class LoginReposity : BaseReposity<LoginService>() {
    fun login(account: String, password: String): Observable<LoginModel> {
        return SimpleDataSource { apiService.login(account, password).filterHttpCode() }.fetch()
    }
}
