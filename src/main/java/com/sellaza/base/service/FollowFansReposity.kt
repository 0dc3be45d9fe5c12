/*
 * Wraps seven FollowFansService calls, each as a SimpleDataSource whose requestCall lambda calls
 * the service and whose fetch() result is returned. The four list calls go through
 * listOnlyFilterHttpCode, and enterroom, getHomePageInfo and setFollow go through
 * onlyFilterHttpCode. Every method uses an expression body, so its public return type is inferred
 * from fetch() and changes whenever the matching service signature does.
 */
package com.sellaza.base.service

import com.sellaza.base.ext.listOnlyFilterHttpCode
import com.sellaza.base.ext.onlyFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity

/**
 * Holds no state. Every argument, including numeric-looking ids and paging strings such as cpi, is
 * forwarded to the service unchanged.
 */
class FollowFansReposity : BaseReposity<FollowFansService>() {
    // 进入直播间
    fun enterroom(uid: String, rid: String, secret: String) =
        SimpleDataSource(
            requestCall = {
                apiService.enterroom(uid, rid, secret).onlyFilterHttpCode()
            }
        ).fetch()

    // 粉丝列表
    fun getFansList(uid: String,mid:String,page: Int) =
        SimpleDataSource(
            requestCall = {
                apiService.getFansList(uid,mid,page).listOnlyFilterHttpCode()
            }
        ).fetch()

    // 关注列表
    fun getFollowList(uid: String,mid:String,page: Int) =
        SimpleDataSource(
            requestCall = {
                apiService.getFollowList(uid,mid,page).listOnlyFilterHttpCode()
            }
        ).fetch()

    /**
     * Takes only uid and page, with no mid, and is filtered as a list result.
     */
    fun getGiftWallList(uid: String,page: Int) =
        SimpleDataSource(
            requestCall = {
                apiService.getGiftWallList(uid,page).listOnlyFilterHttpCode()
            }
        ).fetch()


    // 得到用户房间管理员列表
    fun getGroupManageList(
        uid: String,
        adminUid: String,
        command: String,
        type: String,
        dellUid: String,
        cpi: String
    ) =
        SimpleDataSource(
            requestCall = {
                apiService.getGroupManageList(uid,adminUid,command,type,dellUid,cpi).listOnlyFilterHttpCode()
            }
        ).fetch()

    // 主页信息接口
    fun getHomePageInfo(uid: String,muid:String,iscryptshow:String) =
        SimpleDataSource(
            requestCall = {
                apiService.getHomePageInfo(uid,muid,iscryptshow).onlyFilterHttpCode()
            }
        ).fetch()

    // 关注取关 禁言禁止 取消禁止
    fun setFollow(uid: String,followuid: String,type:String,rename: String) =
        SimpleDataSource(
            requestCall = {
                apiService.setFollow(uid,followuid,type,rename).onlyFilterHttpCode()
            }
        ).fetch()

}
