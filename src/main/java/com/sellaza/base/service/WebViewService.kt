/*
 * Declares one Retrofit form-encoded POST that sends a uid field to /q100/usershare and returns a
 * CommonParseModel of ShareuserModel. It carries the same annotations as the TabService methods.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.ShareuserModel
import com.sellaza.base.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface WebViewService {
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/q100/usershare")
    @AutoApi(filterCommonParseModel = false)
    fun usershare(@Field("uid") uid:String):Observable<CommonParseModel<ShareuserModel>>
}
