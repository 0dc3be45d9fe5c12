/*
 * Declares the Retrofit contract behind TabReposity. Each method is a form-encoded POST whose
 * @Field names become the body keys, and each returns an RxJava Observable of either a
 * CommonListResult or a CommonParseModel, the wrapper types that TabReposity's filters expect.
 * Every method carries the same annotations, with RenovaceThread set to ThreadStrategy.MAIN and
 * AutoApi set to filterCommonParseModel = false. The paths start with a slash, so Retrofit
 * resolves them from the root of the base URL and drops any path segments that the base URL has.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.MangerModel
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.live.LiveModel
import com.sellaza.base.bean.live.VoiceHostModel
import com.sellaza.base.bean.live.VoiceModel
import com.sellaza.base.bean.user.BannerModel
import com.quararen.base.been.RoomRankBean
import com.quararen.base.been.room.BroadcastBean
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit implements this interface from its annotations. A method added here needs the same
 * annotation set and a TabReposity wrapper whose filter matches its wrapper type.
 */
interface TabService {

    //直播间广播
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/voice/chat/broadcast_list")
    @AutoApi(filterCommonParseModel = false)
    fun broadcastList(@Field("type") type: String,@Field("page") page: String) : Observable<CommonListResult<BroadcastBean>>

    //进入直播间
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/join")
    @AutoApi(filterCommonParseModel = false)
    fun enterroom(@Field("uid") uid: String,@Field("rid") rid: String,@Field("secret") secret:String ) : Observable<CommonParseModel<NewEnterModel>>

    //获取banner数据
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/q100/lunbo")
    @AutoApi(filterCommonParseModel = false)
    fun getBanner(@Field("uid") uid: String,@Field("region") region: Int) : Observable<CommonListResult<BannerModel>>

    //获取关注列表
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/voice/chat/collect_list")
    @AutoApi(filterCommonParseModel = false)
    fun getCollectList(@Field("uid") uid: String) : Observable<CommonListResult<VoiceHostModel>>

    //获取管理列表
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/groupmanage")
    @AutoApi(filterCommonParseModel = false)
    fun getGroupManageList(@Field("uid") uid: String,@Field("adminUid") adminUid: String,
                          @Field("command") command: String,@Field("type") type: String,
    @Field("dellUid") dellUid: String, @Field("cpi") cpi: String) : Observable<CommonListResult<MangerModel>>

    /**
     * 获取标签列表
     * @param label 标签类型
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/voice/chat/label_room_list")
    @AutoApi(filterCommonParseModel = false)
    fun getLabelRoomList(@Field("label") label: Int) : Observable<CommonListResult<VoiceHostModel>>

    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/show")
    @AutoApi(filterCommonParseModel = false)
    fun getRmLiveList(@Field("uid") uid:String,@Field("posi") posi:String,@Field("limit") limit:String,
                      @Field("iscryptshow") iscryptshow: String,@Field("cpi") cpi:String):Observable<CommonListResult<LiveModel>>

    /**
     * Returns a single CommonParseModel of VoiceModel rather than a list result, so TabReposity
     * filters it with onlyFilterHttpCode.
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/voice/chat/hot_list")
    @AutoApi(filterCommonParseModel = false)
    fun getVoiceLiveList(@Field("uid") uid:String) : Observable<CommonParseModel<VoiceModel>>

    /**
     * Int fields are written as decimal text, so posi 0, type 1 and tag 3 are sent as
     * posi=0&type=1&tag=3.
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/voice/chat/rank")
    @AutoApi(filterCommonParseModel = false)
    fun getVoiceRankList(@Field("posi") posi:Int,@Field("type") type:Int,@Field("tag") tag:Int):Observable<CommonParseModel<RoomRankBean>>

    //获取可邀请直播列表
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/inviteList")
    @AutoApi(filterCommonParseModel = false)
    fun inviteList(@Field("uid") uid:String):Observable<CommonListResult<LiveModel>>

    /**
     * Has the same field set and order as getRmLiveList but is posted to a different path.
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/live/livelistforsmall")
    @AutoApi(filterCommonParseModel = false)
    fun livelistforsmall(@Field("uid") uid:String,@Field("posi") posi:String,@Field("limit") limit:String,
                         @Field("iscryptshow") iscryptshow: String,@Field("cpi") cpi:String):Observable<CommonListResult<LiveModel>>

    /**
     * The payload is typed Any, so callers get the wrapper without a typed model and can rely only
     * on its common parts.
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/user/follow")
    @AutoApi(filterCommonParseModel = false)
    fun setFollow(@Field("uid") uid:String,@Field("followuid") followuid:String,@Field("type") type:String,
                  @Field("rename") rename:String):Observable<CommonParseModel<Any>>
}
