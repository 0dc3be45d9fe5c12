/*
 * Wraps the single usershare call from WebViewService in SimpleDataSource and returns the fetched
 * Observable. It keeps the CommonParseModel wrapper by filtering with onlyFilterHttpCode.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.ShareuserModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.onlyFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import io.reactivex.Observable

class WebViewReposity : BaseReposity<WebViewService>(){

    fun usershare(uid:String):Observable<CommonParseModel<ShareuserModel>>{
        return SimpleDataSource {
            apiService.usershare(uid).onlyFilterHttpCode()
        }.fetch()
    }
}
