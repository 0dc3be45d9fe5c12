/*
 * Declares the Retrofit endpoints for a user's album media, each returning an RxJava Observable of
 * a parsed wrapper model. The paths carry no leading slash, so Retrofit resolves them against the
 * path of the base URL rather than from the host root.
 */
package com.sellaza.base.service

import com.sellaza.annotation.AutoApi
import com.sellaza.base.bean.AlbumModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface AlbumService {

    /**
     * As a multipart request, type and name go as named parts, while each element of file is added
     * as its own part with the name and headers it was built with.
     */
    @AutoApi
    @Multipart
    @POST("media/uploadUserMedia")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun uploadUserMedia(
        @Part("type") type: RequestBody,
        @Part("name") name: RequestBody,
        @Part file: List<MultipartBody.Part>,
    ): Observable<CommonParseModel<Any>>


    @AutoApi
    @FormUrlEncoded
    @POST("media/deleteUserMedia")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun deleteUserMedia(
        @Field("type") type: Int,
        @Field("ids") ids: String,
    ): Observable<CommonParseModel<Any>>


    @AutoApi
    @FormUrlEncoded
    @POST("media/getUserMedia")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    fun getUserMedia(
        @Field("ouid") uid: Int,
        @Field("type") type: Int,
    ): Observable<CommonListResult<AlbumModel>>
}
