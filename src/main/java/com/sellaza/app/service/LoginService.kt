/*
 * Declares the Retrofit form-POST endpoints for code login and overseas SMS sending. Each returns
 * an Observable of CommonParseModel wrapping the payload, which LoginReposity unwraps into the
 * bare model. Every field is declared encoded = true, so Retrofit sends each value as already
 * URL-encoded, and callers must encode characters such as & or + themselves.
 */
package com.sellaza.app.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.SmsOverseas
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.LoginModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/*
* 登录相关的接口定义
* */
interface LoginService {


    /**
     * Both methods carry the same thread annotation with observeThread set to MAIN.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/user/login")
    @FormUrlEncoded
    fun sendCodeLogin(
        @Field("cellphone", encoded = true) cellphone: String,
        @Field("code", encoded = true) code: String,
        @Field("cid", encoded = true) cid: String,
        @Field("app", encoded = true) app: String
    ): Observable<CommonParseModel<LoginModel>>


    /**
     * This path sits under /live while the login path sits under /user.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @POST("/live/sendSmsOverseas")
    @FormUrlEncoded
    fun sendSmsOverseas(
        @Field("cellphone", encoded = true) cellphone: String,
        @Field("type", encoded = true) type: String,
        @Field("areaCode", encoded = true) areaCode: String
    ): Observable<CommonParseModel<SmsOverseas>>


}
