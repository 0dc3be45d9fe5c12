/*
 * Fetches a user's info through UserService and, unlike the other repositories here, unwraps the
 * CommonParseModel so that callers receive UserInfoModel directly.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.user.UserInfoModel
import com.sellaza.base.ext.filterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

class UserReposity : BaseReposity<UserService>() {

    fun getUserInfo(uid: Int) : Observable<UserInfoModel>{
        return SimpleDataSource{ apiService.getUserInfo(uid).filterHttpCode()}.fetch()
    }

}
