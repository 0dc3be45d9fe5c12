/*
 * Backs a profile-editing screen: it fetches profile data and option lists through
 * EditInfoReposity and posts each result to its own LiveData, and it uploads voice recordings and
 * avatar images as multipart requests. It also submits edited profile fields and interest tags.
 * The current user's id and token come from UserInfoManager. A successful avatar upload or profile
 * edit calls getUserInfo, which writes the refreshed user back into UserInfoManager. Failures show
 * a toast, except getMultInfo, which routes its error message through showToastLiveData.
 */
package com.sellaza.app.outroom.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.sellaza.app.model.uploadPicModle
import com.sellaza.base.bean.CareerBean
import com.sellaza.base.bean.InterestTagBean
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.MultInfoModel
import com.sellaza.base.bean.user.UserInfoModel
import com.sellaza.base.config.AppHttpConfig
import com.sellaza.base.config.UploadHttpConfig
import com.sellaza.base.env.EnvironmentConfig
import com.sellaza.base.ext.appContext
import com.sellaza.base.ext.asToast
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.EditInfoReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.renovace2.request.upload.UploadListener
import com.quararen.renovace2.request.upload.UploadRequest
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.MainThreadHelper
import com.quararen.ut.helper.ActivityManager
import java.io.File
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import org.json.JSONObject

class EditInfoViewModel(application: Application) : BaseViewModel(application) {

    /**
     * OkHttp interceptor that copies the outgoing request and adds a single extra header before
     * passing it down the chain.
     */
    private class RequestInterceptor() : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val newBuilder = chain.request().newBuilder()

            // The header value is the current epoch time in milliseconds, read inside intercept,
            // so each request gets the time at which it was sent.
            val newRequest = newBuilder
                    .addHeader("HJ-X-Timestamp", "" + (System.currentTimeMillis().toString()))
                    .build()

            return chain.proceed(newRequest)
        }
    }

    /**
     * Every LiveData below is created lazily on first access; results arrive through postValue, so
     * they can be set from background callbacks.
     */
    val getMultInfo: MutableLiveData<CommonParseModel<MultInfoModel>> by lazy { MutableLiveData<CommonParseModel<MultInfoModel>>() }
    val updateUserInfo: MutableLiveData<CommonParseModel<uploadPicModle>> by lazy { MutableLiveData<CommonParseModel<uploadPicModle>>() }
    /**
     * The avatar upload sets exactly one of these two to the new avatar URL: uploadAvatarChecked
     * when the server's avatarstatus is "0", uploadAvatarChecking for any other status.
     */
    val uploadAvatarChecked: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val uploadAvatarChecking: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * The shown upload code only ever posts false here, when the avatar response code is not 200.
     */
    val uploadAvatarLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val deleteMediaLiveData: MutableLiveData<CommonParseModel<Any>> by lazy { MutableLiveData<CommonParseModel<Any>>() }
    val interestTagLiveData: MutableLiveData<CommonListResult<InterestTagBean>> by lazy { MutableLiveData<CommonListResult<InterestTagBean>>() }
    val updateTagLiveData: MutableLiveData<CommonParseModel<Any>> by lazy { MutableLiveData<CommonParseModel<Any>>() }
    val yySignLiveData: MutableLiveData<CommonListResult<String>> by lazy { MutableLiveData<CommonListResult<String>>() }
    val careerLiveData: MutableLiveData<CommonListResult<CareerBean>> by lazy { MutableLiveData<CommonListResult<CareerBean>>() }

    @SuppressLint("CheckResult")
    internal fun getUserInfo() {
        // Posts nothing to LiveData; the fetched model replaces the user stored in
        // UserInfoManager, and a failure only shows a toast.
        getRepo(EditInfoReposity::class.java).getUserInfo(UserInfoManager.userId, UserInfoManager.token)
            .subscribe({
                UserInfoManager.updateUserInfo(it.data as UserInfoModel)
            }, {
                ToastUtil.show(AppCache.getContext(), it.message)
            })
    }

    /**
     * mediaType is the content type of the avatar file part and mediaType2 that of the audio file
     * part; toMediaTypeOrNull yields null rather than throwing for a string it cannot parse.
     */
    val mediaType = "image/jpeg; charset=utf-8".toMediaTypeOrNull()
    val mediaType2 = "audio/mpeg; charset=utf-8".toMediaTypeOrNull()

    @SuppressLint("CheckResult")
    fun deleteUserMedia() {
        // The literal 2 matches the "type" value that updateAudio sends with its upload.
        getRepo(EditInfoReposity::class.java).deleteUserMedia(2, "")
                .subscribe({
                    deleteMediaLiveData.postValue(it)
                }, {
                    ToastUtil.show(AppCache.getContext(), it.message)
                })
    }

    @SuppressLint("CheckResult")
    fun getMultInfo() {
        getRepo(EditInfoReposity::class.java).getMultInfo(UserInfoManager.userIdtoString).subscribe({
            getMultInfo.postValue(it)
        }, {
            // Unlike the other fetches, the error message goes to showToastLiveData, and the stack
            // trace is printed as well.
            showToastLiveData.postValue(it.message)
            it.printStackTrace()
        })
    }

    @SuppressLint("CheckResult")
    fun getOccupationList() {
        getRepo(EditInfoReposity::class.java).getOccupationList(UserInfoManager.userIdtoString).subscribe({
            careerLiveData.postValue(it)
        }, {
            ToastUtil.show(AppCache.getContext(), it.message)
        })
    }

    @SuppressLint("CheckResult")
    fun getUserInterestTag() {
        getRepo(EditInfoReposity::class.java).getUserInterestTag(UserInfoManager.userId)
                .subscribe({
                    interestTagLiveData.postValue(it)
                }, {
                    ToastUtil.show(AppCache.getContext(), it.message)
                })
    }

    @SuppressLint("CheckResult")
    fun getYYSign() {
        getRepo(EditInfoReposity::class.java).getYYSign(UserInfoManager.userIdtoString)
            .subscribe({
                yySignLiveData.postValue(it)
            }, {
                ToastUtil.show(AppCache.getContext(), it.message)
            })
    }

    /**
     * Uploads the recording at path file as the "media[]" part, together with its duration in
     * seconds, and shows a toast before the request starts.
     */
    fun updateAudio(file: String, seconds: String) {
        "录音上传中".asToast(application)
        UploadRequest(UploadHttpConfig::class.java)
                .url(EnvironmentConfig.HOST_URL + "/media/uploadUserMedia")
                .addFile(UploadRequest.FileInput(File(file), "media[]", mediaType2))
                .addParam("name", "media")
                .addParam("type", "2")
                .addParam("seconds", seconds)
                .upload(object : UploadListener() {
                    override fun onError(throwable: Throwable?) {
                        super.onError(throwable)
                        // Upload callbacks are not assumed to run on the main thread, so the toast
                        // is posted through MainThreadHelper.
                        MainThreadHelper.post {
                            throwable?.message?.apply {
                                this.asToast(application)
                            }

                        }
                    }

                    override fun onSuccess(response: Response?) {
                        val string = response?.body?.string()?.trim()
                        val jsonObject = JSONObject(string)
                        // Only "code" is read from the response; a missing code gives 0 from
                        // optInt and shows the failure toast, just like any other non-200 value.
                        val optInt = jsonObject.optInt("code")
                        MainThreadHelper.post {
                            when (optInt) {
                                200 -> {
                                    ToastUtil.show(appContext(), "上传成功")
                                }
                                else -> {
                                    ToastUtil.show(appContext(), "上传失败")
                                }
                            }
                        }
                    }

                })
    }

    /**
     * Overload taking an image path: it sends the file as the "avatar" part with the user's uid,
     * then reports the result through the avatar LiveData fields.
     */
    fun updateUserInfo(avatar: String) {
        "头像上传中".asToast(application)
        UploadRequest(UploadHttpConfig::class.java)
                .url(EnvironmentConfig.HOST_URL + "/user/profile/renew")
                .addFile(UploadRequest.FileInput(File(avatar), "avatar", mediaType))
                .addParam("uid", UserInfoManager.userId.toString())
                .upload(object : UploadListener() {
                    override fun onError(throwable: Throwable?) {
                        super.onError(throwable)
                        throwable?.message?.apply {
                            this.asToast(application)
                        }
                    }

                    override fun onSuccess(response: Response?) {
                        var string = response?.body?.string()?.trim()
                        // A plain JSON reply such as {"code":200,"data":{...}} starts with the two
                        // characters {" and is parsed as it stands; any other body is decrypted
                        // first.
                        if (!string!!.startsWith("{\"")) {
                            //如果是加密信息RSA解密
                            string = AppHttpConfig.decryptByRSA1(string)
                        }
                        LogUtil.d("updateUserInfo" + string)

                        val jsonObject = JSONObject(string)
                        val optInt = jsonObject.optInt("code")
                        MainThreadHelper.post {
                            when (optInt) {
                                200 -> {

                                    // getJSONObject throws if "data" is absent, whereas the
                                    // optString reads below fall back to an empty string.
                                    val dataObject = jsonObject.getJSONObject("data")
                                    val url = dataObject.optString("avatar")

                                    // A missing avatarstatus reads as "", which is not "0", so it
                                    // takes the under-review branch.
                                    val status = dataObject.optString("avatarstatus")
                                    if (status != "0") {
                                        "提交成功，运营人员正在加紧审核".asToast(application)
                                        uploadAvatarChecking.postValue(url)
                                    } else {
                                        "头像修改成功".asToast(application)
                                        uploadAvatarChecked.postValue(url)
                                    }
                                    // Whichever branch ran, the cached user is refreshed from the
                                    // server so that it picks up the new avatar.
                                    getUserInfo()
                                }
                                else -> {
                                    MainThreadHelper.post {
                                        // The server's "message" field is shown as the error text;
                                        // if it is absent, an empty toast is shown.
                                        jsonObject.optString("message").asToast(application)
                                        uploadAvatarLiveData.postValue(false)
                                    }
                                }
                            }
                        }
                    }

                })
    }


    /***
     * 保存用户兴趣标签
     */
    @SuppressLint("CheckResult")
    fun updateUserInterestTag(tagIds: String) {
        // tagIds is forwarded unchanged as a single string; the result, successful or not, goes to
        // updateTagLiveData, and a thrown error shows a toast.
        getRepo(EditInfoReposity::class.java).updateUserInterestTag(tagIds)
                .subscribe({
                    updateTagLiveData.postValue(it)
                }, {
                    ToastUtil.show(AppCache.getContext(), it.message)
                })
    }


    /**
     * 编辑用户资料
     */
    @SuppressLint("CheckResult")
    fun updateUserInfo(nickname: String, age: String, sign: String, sex: String, province: String, city: String, height: String, weight: String, occupation: String) {
        // Maps the displayed sex to the value sent to the server: "男" becomes "1", "女" becomes
        // "2", and anything else passes through unchanged, so "1" stays "1".
        val maleMapped = if (sex == "男") "1" else sex
        val sexValue = if (sex == "女") "2" else maleMapped
        getRepo(EditInfoReposity::class.java).updateUserInfo(UserInfoManager.userId, nickname, age, sign, sexValue, province, city, height, weight, occupation).subscribe({
            "修改成功".asToast(application)
            // On success the cached user is refreshed before the top activity is closed; on
            // failure the screen stays open and only a toast is shown.
            getUserInfo()
            ActivityManager.getInstance().finishTopActivity()
        }, {
            it.printStackTrace()
            ToastUtil.show(application, it.message)
        })
    }
}
