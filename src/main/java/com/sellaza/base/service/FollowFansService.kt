/*
 * Declares Retrofit endpoints for following a user, followee and follower lists, group management,
 * a user home page, room entry and a gift wall. Every method posts a form-encoded body built from
 * its @Field parameters. Each returns an RxJava Observable typed to the wrapper the reply is
 * parsed into: CommonParseModel for one object, CommonListResult for a list. All methods carry the
 * same AutoApi flag and MAIN observe strategy, so adding a method means copying all four
 * annotations.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.CpncernModel
import com.sellaza.base.bean.GiftWallModel
import com.sellaza.base.bean.MangerModel
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.HomeUserInfoModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface  FollowFansService{
    /**
     * The payload is typed as Any, so the caller gets no typed body. All four parameters are
     * non-null Strings, so every key, rename included, is always present in the form, even when
     * empty.
     */
    @POST("/user/follow")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun setFollow(@Field ("uid") uid:String,
                  @Field ("followuid") followuid:String,
                  @Field ("type") type:String,
                  @Field ("rename") rename:String):Observable<CommonParseModel<Any>>

    /**
     * getFollowList and getFansList take identical fields and both parse into CpncernModel rows;
     * only the path differs, so swapping them silently returns the other list. cpi is an Int here
     * and is sent as its decimal text.
     */
    @POST("/q100/myconcern")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun getFollowList(@Field ("uid") uid:String,
                      @Field ("mid") mid:String,
                      @Field ("cpi") cpi:Int):Observable<CommonListResult<CpncernModel>>


    @POST("/q100/myfans")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun getFansList(@Field ("uid") uid:String,
                    @Field ("mid") mid:String,
                   @Field ("cpi") cpi:Int):Observable<CommonListResult<CpncernModel>>


    /**
     * Same path and fields as ManagerService.getGroupManageList, but cpi is a String here, unlike
     * the Int cpi of the list calls above.
     */
    @POST("/live/groupmanage")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun getGroupManageList(@Field("uid") uid: String
                           , @Field("adminUid") adminUid: String
                            ,@Field("command") command: String, @Field("type") type: String
                            ,@Field("dellUid") dellUid: String,@Field("cpi") cpi: String):Observable<CommonListResult<MangerModel>>


    @POST("/user/home/center")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun getHomePageInfo(@Field("uid") uid: String,@Field("muid") muid:String,@Field("iscryptshow") iscryptshow:String):Observable<CommonParseModel<HomeUserInfoModel>>



    @POST("/live/join")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun enterroom(@Field("uid") uid: String
                           , @Field("rid") rid: String
                           ,@Field("secret") secret: String):Observable<CommonParseModel<NewEnterModel>>


    @POST("/voice/chat/gift_wall")
    @AutoApi(filterCommonParseModel = false)
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    fun getGiftWallList(@Field("uid") uid: String
                  , @Field("page") page: Int):Observable<CommonListResult<GiftWallModel>>

}
