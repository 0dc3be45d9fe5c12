/*
 * Wraps SettingService calls for overseas SMS sending, feedback and password change. Each method
 * builds its request inside a SimpleDataSource lambda and returns the stream that fetch() gives
 * back.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.SmsOverseas
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.onlyFilterHttpCode
import com.sellaza.base.ext.filterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

class SettingReposity : BaseReposity<SettingService>() {

    /**
     * Unlike the other two methods, this one uses filterHttpCode(), which turns
     * Observable<CommonParseModel<SmsOverseas>> into Observable<SmsOverseas>, so callers receive
     * the bare payload.
     */
    fun sendSmsOverseas(
        uid: String,
        cellphone: String,
        type: String,
        areaCode:String
    ): Observable<SmsOverseas> {
        return SimpleDataSource {
            apiService.sendSmsOverseas(uid,cellphone, type,areaCode).filterHttpCode()
        }.fetch()
    }

    fun feedBack(
        uid: String,
        contact: String,
        content: String
    ): Observable<CommonParseModel<Any>> {
        return SimpleDataSource {
            // onlyFilterHttpCode keeps the CommonParseModel wrapper, so callers still unpack the
            // envelope themselves.
            apiService.feedBack(uid, contact,content).onlyFilterHttpCode()
        }.fetch()
    }

    fun changePasswordBySms(
        uid: String, cellphone: String,
        smsCode: String, smsId: String, password: String
    ): Observable<CommonParseModel<Any>> {
        return SimpleDataSource {
            apiService.changePasswordBySms(uid, cellphone, smsCode, smsId,password).onlyFilterHttpCode()
        }.fetch()
    }
}
