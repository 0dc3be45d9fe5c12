/*
 * Declares the form-encoded POST for user info, the only one here that uses default AutoApi
 * settings. Its path lacks a leading slash, so Retrofit resolves it against the base URL's own
 * path.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.UserInfoModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserService {

    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("q102/settingcenter")
    @AutoApi
    fun getUserInfo(@Field("uid") uid: Int):Observable<CommonParseModel<UserInfoModel>>

}
