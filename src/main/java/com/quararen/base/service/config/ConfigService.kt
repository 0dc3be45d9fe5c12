/*
 * Declares Retrofit endpoints for banners, launch adverts, emoji lists, version checks, auto
 * login, agreement text and a configuration document fetched by path. Form POSTs carry their
 * @Field values in the request body, and the GET with @Query puts type in the query string. Each
 * suspend call yields the converted response body.
 */
package com.quararen.base.service.config

import com.sellaza.annotation.AutoApi
import com.quararen.base.been.AdvertBean
import com.quararen.base.been.BannerBean
import com.quararen.base.been.IMDevelopBean
import com.sellaza.base.bean.user.LoginModel
import com.quararen.base.been.VersionBean
import com.quararen.base.been.base.CommonListResult
import com.quararen.base.been.im.EmojiBean
import com.quararen.base.been.im.EmojiGroupBean
import com.quararen.base.service.NoEncryption
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ConfigService {

    /**
     * 获取APP广告数据
     */
    @FormUrlEncoded
    @POST("info/banner_other")
    @AutoApi
    suspend fun getOtherBannerList(
        @Field("type") type: String
    ): List<BannerBean>


    /**
     * 获取启动页广告
     */
    @GET("draw2007/flash_screen")
    @AutoApi
    suspend fun getFlashScreenAds(
        @Query("type") type: String
    ): List<AdvertBean>

    /**
     * 判断是否是分类房间
     */
    @GET("make2010/room_type_cut")
    @AutoApi
    suspend fun isRoomTypeCut(): Boolean


    /**
     * 获取个性表情包列表
     */
    @GET("chat2004/personal_emoji_list")
    @AutoApi
    suspend fun getPersonalEmojiList(): EmojiBean

    /**
     * 获取IM基本配置表
     */
    @NoEncryption
    @GET("{url}")
    @AutoApi
    suspend fun fetchUrlContent(@Path(encoded = true, value = "url") url: String): IMDevelopBean


    /**
     * 获取系统更新
     */
    @FormUrlEncoded
    @POST("info2009/version")
    @AutoApi
    suspend fun checkVersion(
        @Field("pkg") pkg: String,
        @Field("type") type: String
    ): VersionBean

    /**
     * 用户自动登录
     */
    @FormUrlEncoded
    @POST("draw2007/autologin")
    @AutoApi
    suspend fun autoLogin(@Field("type") type: String): LoginModel


    /**
     * 获取表情包分组列表
     */
    @GET("voice/chat/emoji_list")
    @AutoApi
    suspend fun getEmojiGroupList(): CommonListResult<EmojiGroupBean>

    /**
     * 获取协议内容
     * type 协议类型
     * kind 客户端类型
     */
    @FormUrlEncoded
    @POST("new2009/privacy_agreement")
    @AutoApi
    suspend fun getPrivacyAgreement(
        @Field("type") type: String,
        @Field("kind") kind: String
    ): String

    /**
     * 获取banner图
     */
    @FormUrlEncoded
    @POST("room2010/radio_banner_info")
    @AutoApi
    suspend fun getBannerList(
        @Field("type") type: String
        , @Field("position") position: String
    ): List<BannerBean>

}
