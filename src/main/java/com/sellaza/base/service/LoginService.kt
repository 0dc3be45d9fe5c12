/*
 * Declares the login POST. Both fields use encoded = true, so Retrofit sends account and password
 * without URL-encoding them, and callers must encode reserved characters such as & or =
 * themselves. It is the only endpoint here with a bare @AutoApi.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.LoginModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginService {
    @POST("/user/login")
    @AutoApi
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun login( @Field(value = "account", encoded = true) account: String,
               @Field(value = "password", encoded = true) password: String): Observable<CommonParseModel<LoginModel>>
}
