/*
 * Turns each TabService request into an RxJava Observable: a method passes its arguments unchanged
 * to the same-named method of the inherited apiService, filters the result, and returns what
 * SimpleDataSource.fetch() yields. The class has no fields of its own, so the calls need no
 * particular order. Methods returning CommonListResult use listOnlyFilterHttpCode and those
 * returning CommonParseModel use onlyFilterHttpCode, so the wrapper stays in every return type.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.MangerModel
import com.sellaza.base.bean.NewEnterModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.live.LiveModel
import com.sellaza.base.bean.live.VoiceHostModel
import com.sellaza.base.bean.live.VoiceModel
import com.sellaza.base.bean.user.BannerModel
import com.sellaza.base.ext.listOnlyFilterHttpCode
import com.sellaza.base.ext.onlyFilterHttpCode
import com.quararen.base.been.RoomRankBean
import com.quararen.base.been.room.BroadcastBean
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

/**
 * Each method wraps exactly one TabService call in SimpleDataSource and returns fetch(); the filter
 * extension used must match the wrapper type the service returns.
 */
class TabReposity : BaseReposity<TabService>() {

    /**广播*/
    fun broadcastList(type:String,page:String):Observable<CommonListResult<BroadcastBean>>{
        return SimpleDataSource{
            // type and page go into the form body unchanged; no paging position is kept here, so
            // the caller supplies each page.
            apiService.broadcastList(type,page).listOnlyFilterHttpCode()
        }.fetch()
    }

    fun enterroom(uid:String,rid:String,secret:String):Observable<CommonParseModel<NewEnterModel>>{
        return SimpleDataSource{
            // Callers receive the CommonParseModel around NewEnterModel, not the bare model, so
            // they read the payload out of the wrapper themselves.
            apiService.enterroom(uid,rid,secret).onlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 获取banner数据
     */
    fun getBanner(uid: String,region:Int):Observable<CommonListResult<BannerModel>>{
        return SimpleDataSource{
            // region stays an Int until Retrofit writes the form field, so a region of 2 goes out
            // as region=2.
            apiService.getBanner(uid,region).listOnlyFilterHttpCode()
        }.fetch()
    }

    fun getCollectList(uid: String) : Observable<CommonListResult<VoiceHostModel>>{
        return SimpleDataSource{
            apiService.getCollectList(uid).listOnlyFilterHttpCode()
        }.fetch()
    }

    fun getGroupManageList(uid: String,adminUid:String, command:String,type:String, dellUid:String,cpi:String) : Observable<CommonListResult<MangerModel>>{
        return SimpleDataSource{
            // All six parameters are strings forwarded in declaration order, so swapping two at a
            // call site still compiles but sends the values under the wrong form keys.
            apiService.getGroupManageList(uid,adminUid,command,type,dellUid,cpi).listOnlyFilterHttpCode()
        }.fetch()
    }

    fun getLabelRoomList(label: Int) : Observable<CommonListResult<VoiceHostModel>>{
        return SimpleDataSource{
            apiService.getLabelRoomList(label).listOnlyFilterHttpCode()
        }.fetch()
    }
    fun getRmLiveList(uid:String,posi:String,limit:String,iscryptshow:String,cpi:String):Observable<CommonListResult<LiveModel>>{
        return SimpleDataSource{
            // posi and limit are strings here, while getVoiceRankList takes posi as an Int, so
            // callers convert numbers before calling.
            apiService.getRmLiveList(uid,posi,limit,iscryptshow,cpi).listOnlyFilterHttpCode()
        }.fetch()
    }

    fun getVoiceLiveList(uid:String) : Observable<CommonParseModel<VoiceModel>>{
        return SimpleDataSource{
            apiService.getVoiceLiveList(uid).onlyFilterHttpCode()
        }.fetch()
    }

    fun getVoiceRankList(posi:Int,type:Int,tag:Int):Observable<CommonParseModel<RoomRankBean>>{
        return SimpleDataSource{
            apiService.getVoiceRankList(posi,type,tag).onlyFilterHttpCode()
        }.fetch()
    }

    fun inviteList(uid:String):Observable<CommonListResult<LiveModel>>{
        return SimpleDataSource{
            apiService.inviteList(uid).listOnlyFilterHttpCode()
        }.fetch()
    }

    fun livelistforsmall(uid:String,posi:String,limit:String,iscryptshow:String,cpi:String):Observable<CommonListResult<LiveModel>>{
        return SimpleDataSource {
            // Takes the same five arguments in the same order as getRmLiveList, but it calls a
            // different service method.
            apiService.livelistforsmall(uid,posi,limit,iscryptshow,cpi).listOnlyFilterHttpCode()
        }.fetch()
    }

    fun setFollow(uid:String,followuid:String,type:String,rename:String):Observable<CommonParseModel<Any>>{
        return SimpleDataSource{
            apiService.setFollow(uid,followuid,type,rename).onlyFilterHttpCode()
        }.fetch()
    }
}
