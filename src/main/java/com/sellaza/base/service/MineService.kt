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

/**
 * Module Me模块API
 */
interface MineService {

    /**
     * 用户身份信息检测
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/Openauth/cardRecognition")
    fun cardRecognition(@Field("uid", encoded = true) uid: Int, @Field("name") name: String,
                        @Field("cardId") cardId: String, @Field("cellphone") cellphone: String) : Observable<CommonParseModel<Any>>

    /**
     * 设置
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/user/setting/center")
    fun settingCenter(@Field("uid", encoded = true) uid: String, @Field("token") token: String) : Observable<CommonParseModel<UserInfoModel>>

}
