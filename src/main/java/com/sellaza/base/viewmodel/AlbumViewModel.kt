/*
 * Uploads, fetches and deletes album media through AlbumReposity and hands each result to
 * observers through LiveData fields. uploadUserMedia turns every local path into a multipart part
 * with a content type taken from the file suffix, then sends them with two fixed text bodies. The
 * upload closes the shared LoadingDialog singleton on success and on failure alike. Delete and
 * upload failures become toasts with the error message, while a failed fetch posts nothing.
 */
package com.sellaza.base.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.AlbumModel
import com.sellaza.base.ext.asToast
import com.sellaza.base.service.AlbumReposity
import com.sellaza.base.widget.LoadingDialog
import com.quararen.frame.mvvm.architecture.BaseViewModel
import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AlbumViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Lazily created on first access, so observers and the callbacks below always share one
     * instance.
     */
    val albumLiveData by lazy { MutableLiveData<List<AlbumModel>>() }
    val deleteLiveData by lazy { MutableLiveData<Any>() }
    val updateLiveData by lazy { MutableLiveData<Any>() }

    @SuppressLint("CheckResult")
    fun uploadUserMedia(media: List<String>) {
        val parts = mutableListOf<MultipartBody.Part>()

        media.forEach {
            // Content type follows the lower-cased file name's suffix; "jpg" and names without a single suffix map to image/jpeg
            val suffixs=File(it).name.lowercase().split(".")
            var permission:MediaType?
            if(suffixs.size==2){
                when (suffixs[1]){
                    "jpg" ->{permission= "image/jpeg; charset=utf-8".toMediaTypeOrNull()}
                    else -> {permission= "image/${suffixs[1]}; charset=utf-8".toMediaTypeOrNull()}
                }

            }else{
                permission= "image/jpeg; charset=utf-8".toMediaTypeOrNull()
            }
            val file = File(it)
            // The file is read when OkHttp writes the request body, not at this point.
            val body = RequestBody.create(permission, file)
            // Every part repeats the field name "media[]" and carries the file name with its
            // original case.
            parts.add(MultipartBody.Part.createFormData("media[]", file.name, body))
        }

        // A null media type sends these plain text fields without a Content-Type.
        val momentId = RequestBody.create(null, "1")
        val _t = RequestBody.create(null, "media")
        getRepo(AlbumReposity::class.java)
            .uploadUserMedia(momentId,_t,parts)
            .subscribe({
                // postValue hands the value to the main thread; several posts before it runs leave
                // observers with only the latest.
                updateLiveData.postValue(it)
                LoadingDialog.getInstance().cancelLoadingDialog()
            }, {
                it.message?.asToast(getApplication())
                LoadingDialog.getInstance().cancelLoadingDialog()
            })
    }

    @SuppressLint("CheckResult")
    fun getUserMedia(ouid: Int) {
        getRepo(AlbumReposity::class.java)
            .getUserMedia(ouid , 1)
            .subscribe({
                // With the empty error handler below, a failed fetch leaves albumLiveData at its
                // previous value.
                albumLiveData.postValue(it)
            }, {})
    }

    @SuppressLint("CheckResult")
    fun deleteUserMedia(ids: String) {
        getRepo(AlbumReposity::class.java)
            .deleteUserMedia(1,ids)
            .subscribe({
                deleteLiveData.postValue(it)
            }, {
                it.message?.asToast(getApplication())
            })
    }
}
