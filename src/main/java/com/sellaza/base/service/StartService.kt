/*
 * Declares the Retrofit endpoints used at startup: host configuration from a caller-supplied path;
 * password, one-key, third-party, auto and tourist logins; a version check; a boot image; and a
 * switch config. Every method carries observeThread = ThreadStrategy.MAIN and
 * @AutoApi(filterCommonParseModel = false), and each returns its payload inside CommonParseModel.
 * StartReposity wraps these calls for the rest of the app.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.BootModel
import com.sellaza.base.bean.SwitchModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.config.HostConfig
import com.sellaza.base.bean.user.LoginModel
import com.sellaza.update.UpDataModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StartService {
    /**
     * The whole relative URL comes from the caller. Because encoded = true keeps slashes, a value
     * like a/b/config resolves to three path segments against the base URL rather than one
     * %2F-escaped segment.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @GET("{url}")
    fun getHostConfig(
        @Path(encoded = true, value = "url") url: String
    ): Observable<CommonParseModel<HostConfig>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/user/login")
    fun login(
        @Field(encoded = false, value = "account") account: String,
        @Field(encoded = false, value = "password") password: String,
        @Field(encoded = false, value = "imei") imei: String
    ): Observable<CommonParseModel<LoginModel>>


    /**
     * The Kotlin parameter appkey is sent under the form name appKey.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/live/syloginv2")
    fun oneKeyLogin(
        @Field(encoded = false, value = "appId") appId: String,
        @Field(encoded = false, value = "appKey") appkey: String,
        @Field(encoded = false, value = "accessToken") accessToken: String
    ): Observable<CommonParseModel<LoginModel>>


    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/live/openclientlogin")
    fun openclientlogin(
        @Field(encoded = false, value = "referer") referer: String,
        @Field(encoded = false, value = "nickname") nickname: String,
        @Field(encoded = false, value = "headimgurl") headimgurl: String,
        @Field(encoded = false, value = "sex") sex: String,
        @Field(encoded = false, value = "token") token: String
    ): Observable<CommonParseModel<LoginModel>>

    /**
     * With no leading slash, Retrofit resolves live/autoLogin against the base URL's path, while
     * paths like /user/login replace that path. uid is marked encoded = true, so it is sent as
     * given.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("live/autoLogin")
    fun autoLogin(@Field(encoded = true, value = "uid") uid: String): Observable<CommonParseModel<LoginModel>>

    /**
     * isInitiative goes out under the snake_case name is_initiative, as the decimal text of the
     * Int.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/live/version")
    fun getVersion(
        @Field("app") app: String, @Field("os") os: String,
        @Field("is_initiative") isInitiative: Int
    ): Observable<CommonParseModel<UpDataModel>>

    /**
     * This is a GET with no parameters. It also lacks a leading slash, so it is resolved relative
     * to the base URL's path.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @GET("q100/qidong")
    fun getBootImg(): Observable<CommonParseModel<BootModel>>


    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/q100/switchs")
    fun switchs(
        @Field(
            value = "posi"
        ) posi: String,
        @Field(value = "app") app: Int,
        @Field(value = "version") version: String,
        @Field(value = "v") v: String,
        @Field(value = "tune") tune: String
    ): Observable<CommonParseModel<SwitchModel>>

    /**
     * The same relative-path rule as autoLogin applies. app is an Int, so encoded = true has no
     * effect on its digit text.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("live/touristlogin")
    fun touristLogin(@Field(
        encoded = true,
        value = "app"
    )app:Int): Observable<CommonParseModel<LoginModel>>
}
