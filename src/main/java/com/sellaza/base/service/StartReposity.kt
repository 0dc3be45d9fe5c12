/*
 * Exposes StartService's startup calls to callers: host config, several login paths, the version
 * check, the boot image and the switch config. Each method forwards its arguments to the matching
 * apiService call, applies onlyFilterHttpCode() and wraps that call in a SimpleDataSource, whose
 * fetch() supplies the returned Observable. Every result keeps its CommonParseModel wrapper, so
 * callers unpack the payload themselves.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.BootModel
import com.sellaza.base.bean.SwitchModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.config.HostConfig
import com.sellaza.base.bean.user.LoginModel
import com.sellaza.base.ext.onlyFilterHttpCode
import com.sellaza.update.UpDataModel
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

class StartReposity : BaseReposity<StartService>() {

    /**
     * url becomes an encoded path. Slashes in it therefore stay as separators, e.g. a/b/config is
     * three segments.
     */
    fun getHostConfig(url: String): Observable<CommonParseModel<HostConfig>> {
        return SimpleDataSource { apiService.getHostConfig(url).onlyFilterHttpCode() }.fetch()
    }

    fun login(
        account: String,
        password: String,
        imei: String
    ): Observable<CommonParseModel<LoginModel>> {
        return SimpleDataSource {
            apiService.login(account, password, imei).onlyFilterHttpCode()
        }.fetch()
    }

    /* *
     * 一键登陆
     * */
    fun oneKeyLogin(
        appId: String, appkey: String,
        accessToken: String
    ): Observable<CommonParseModel<LoginModel>> {
        return SimpleDataSource {
            // The appkey argument reaches the server under the form name appKey, per StartService.
            apiService.oneKeyLogin(appId, appkey, accessToken).onlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 其他平台登陆
     */
    fun openclientlogin(
        referer: String, nickname: String,
        headimgurl: String, sex: String, token: String
    ): Observable<CommonParseModel<LoginModel>> {
        // The five strings are positional. They must stay in the order referer, nickname,
        // headimgurl, sex, token to land under the right form names.
        return SimpleDataSource {
            apiService.openclientlogin(
                referer, nickname,
                headimgurl, sex, token
            ).onlyFilterHttpCode()
        }.fetch()
    }

    //自动登录
    fun autoLogin(uid: String): Observable<CommonParseModel<LoginModel>> {
        return SimpleDataSource {
            apiService.autoLogin(uid).onlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 获取版本更新配置信息
     * @param app 程序的appId
     * @param os 手机操作系统
     */
    fun getVersion(
        app: String,
        os: String,
        isInitiative: Int
    ):Observable<CommonParseModel<UpDataModel>>{
        return SimpleDataSource {
            // isInitiative stays an Int all the way through and goes out as the is_initiative form
            // field.
            apiService.getVersion(app,os,isInitiative).onlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 获取启动图
     */
    fun getBootImg():Observable<CommonParseModel<BootModel>>{
        return SimpleDataSource{
            apiService.getBootImg().onlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 获取开关配置
     */
    fun switchs(posi:String,app:Int,
                version:String,v:String,tune:String):Observable<CommonParseModel<SwitchModel>>{
        return SimpleDataSource{
            // version and v are both Strings, so swapping them still compiles but sends each value
            // under the other's name.
            apiService.switchs(posi,app,version,v,tune).onlyFilterHttpCode()
        }.fetch()
    }

    /**
     * 游客登录
     */
    fun touristLogin(app:Int):Observable<CommonParseModel<LoginModel>>{
        return SimpleDataSource{
            // Only the Int app value is sent; no account data is part of this request.
            apiService.touristLogin(app).onlyFilterHttpCode()

        }.fetch()
    }


}
