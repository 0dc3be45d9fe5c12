/*
 * Exposes the AlbumService media calls, each built as a SimpleDataSource whose net lambda calls
 * the service and pipes the result through filterHttpCode or listFilterHttpCode; each method
 * returns what fetch() gives back.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.AlbumModel
import com.sellaza.base.ext.filterHttpCode
import com.sellaza.base.ext.listFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import okhttp3.MultipartBody
import okhttp3.RequestBody

open class AlbumReposity : BaseReposity<AlbumService>() {

    fun deleteUserMedia(
        type: Int,
        ids: String,
    ) = SimpleDataSource<Any>(
        net = { apiService.deleteUserMedia(type, ids).filterHttpCode() }
    ).fetch()

    /**
     * The caller's uid is passed to the service, which sends it under the form field ouid.
     */
    fun getUserMedia(
        uid: Int,
        type: Int,
    ) = SimpleDataSource<List<AlbumModel>>(
        net = { apiService.getUserMedia(uid, type).listFilterHttpCode() }
    ).fetch()

    fun uploadUserMedia(
        type: RequestBody,
        name: RequestBody,
        file: List<MultipartBody.Part>,
    ) = SimpleDataSource<Any>(
        net = { apiService.uploadUserMedia(type, name, file).filterHttpCode() }
    ).fetch()

}
