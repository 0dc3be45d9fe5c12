/*
 * Declares the form-POST endpoints behind SettingReposity: overseas SMS sending, feedback and
 * password renewal. Each one is annotated with observeThread = ThreadStrategy.MAIN.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.SmsOverseas
import com.sellaza.base.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SettingService {
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi
    @FormUrlEncoded
    @POST("/live/sendSmsOverseas")
    fun sendSmsOverseas(
        @Field(
            encoded = true,
            value = "uid"
        ) uid: String,
        @Field(
            encoded = true,
            value = "cellphone"
        ) cellphone: String,
        @Field(
            encoded = true,
            value = "type"
        ) type: String,
        @Field(
            encoded = true,
            value = "areaCode"
        ) areaCode:String
    ): Observable<CommonParseModel<SmsOverseas>>

    /**
     * These fields are percent-encoded by Retrofit, so free text in contact and content can be
     * passed raw.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/q101/feedBack")
    fun feedBack(
        @Field(encoded = false, value = "uid") uid: String,
        @Field(encoded = false, value = "contact") contact: String,
        @Field(encoded = false, value = "content") content: String
    ): Observable<CommonParseModel<Any>>

    /*修改密码*/
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/user/password/renew")
    fun changePasswordBySms(
        @Field("uid") uid: String, @Field("cellphone") cellphone: String,
        @Field("smsCode") smsCode: String, @Field("smsId") smsId: String, @Field("password") password: String
    ): Observable<CommonParseModel<Any>>
}
