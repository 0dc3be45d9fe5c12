/*
 * Declares the Retrofit endpoints behind EditInfoReposity for reading and updating a user's
 * profile, media, occupations and interest tags. Every method is a form-encoded POST marked
 * AutoApi with filterCommonParseModel = false and the MAIN observe strategy, and returns an RxJava
 * Observable of CommonParseModel or CommonListResult.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.CareerBean
import com.sellaza.base.bean.InterestTagBean
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.MultInfoModel
import com.sellaza.base.bean.user.UserInfoModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Paths begin with a slash, so Retrofit resolves them from the host root; deleteUserMedia here
 * therefore targets /media/deleteUserMedia at the root, whereas the unslashed path in AlbumService
 * is appended to the base URL path. Each Field name is the key sent, which can differ from the
 * parameter name, as with tag_ids. In getUserInfo the uid field is marked encoded, so Retrofit
 * sends its text without URL-encoding it again; for an Int the digits are the same either way.
 * updateUserInfo sends its ten fields in declaration order.
 */
interface EditInfoService {

    //获取个人信息
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/user/setting/center")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun getUserInfo(@Field("uid", encoded = true) uid: Int, @Field("token") token: String): Observable<CommonParseModel<UserInfoModel>>

    //更新个人信息
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/user/profile/renew")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun updateUserInfo(
        @Field("uid") uid: Int,
        @Field("nickname") nickname: String,
        @Field("age") age: String,
        @Field("sign") sign: String,
        @Field("sex") sex: String,
        @Field("province") province: String,
        @Field("city") city: String,
        @Field("height") height: String,
        @Field("weight") weight: String,
        @Field("occupation") occupation: String,
    ): Observable<CommonParseModel<Any>>

    //删除个人信息主页
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/media/deleteUserMedia")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun deleteUserMedia(@Field("type") type: Int, @Field("ids") ids: String): Observable<CommonParseModel<Any>>

    //获取语聊房签名
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/media/getYYSign")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun getYYSign(@Field("uid") uid: String): Observable<CommonListResult<String>>

    //获取职业
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/q100/getOccupationList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun getOccupationList(@Field("uid") uid: String): Observable<CommonListResult<CareerBean>>

    //获取用户标签
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/q100/getUserInterestTag")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun getUserInterestTag(@Field("uid") uid: Int): Observable<CommonListResult<InterestTagBean>>

    //获取相册信息，背景，录音文件
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/q100/getMultInfo")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun getMultInfo(@Field("uid") uid: String): Observable<CommonParseModel<MultInfoModel>>

    //更新用户兴趣标签
    @AutoApi(filterCommonParseModel = false)
    @FormUrlEncoded
    @POST("/q100/updateUserInterestTag")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun updateUserInterestTag(@Field("tag_ids") tag_ids: String): Observable<CommonParseModel<Any>>

}
