/*
 * Sends fan-group and fan-chat requests through the FansChatReposity repository and gives each
 * result to the screen through LiveData. Each request method adds the current user id from
 * UserInfoManager where the call takes one, subscribes to the returned stream and posts a success
 * into one LiveData of its own. Most failures post the throwable's message to the inherited
 * showToastLiveData. Media upload works differently: it builds multipart parts from a local file,
 * takes a cover from the image itself or from an early video frame, and on completion only closes
 * the shared LoadingDialog. The only fields are the LiveData holders, and no method relies on
 * another having run first.
 */
package com.sellaza.app.room.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.media.MediaMetadataRetriever
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.sellaza.base.FansChatListModel
import com.sellaza.base.bean.ChatFansModel
import com.sellaza.base.bean.FansChatGroupModel
import com.sellaza.base.bean.FansChatNameModel
import com.sellaza.base.bean.FansCheckModel
import com.sellaza.base.bean.FansGroupRewardModel
import com.sellaza.base.bean.FansModel
import com.sellaza.base.bean.JoinChatModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.asToast
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.FansChatReposity
import com.sellaza.base.widget.LoadingDialog
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.renovace2.RenovaceException
import com.quararen.ut.BitmapUtils
import com.quararen.ut.constans.FileConstants

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every request method has the same shape: look up the repository with getRepo, subscribe, and
 * post the outcome. Observers choose a result by choosing which LiveData to watch.
 */
class ChatFansViewModel(application: Application, data: Bundle?) : BaseViewModel(application, data) {

    //上传图片或视频
    @SuppressLint("CheckResult")
    fun uploadUserMedia(type: Int, media: String) {
        //type = 1 图片
        if (type == 1) {
            // The lower-cased file name (last path segment) is split on every dot, and only a result
            // of exactly two pieces uses its extension. So "photo.PNG" gives image/png, while a name
            // with no dot falls back to image/jpeg.
            val fileName = File(media).name.lowercase().split(".")

            val mediaType = if (fileName.size == 2) {
                // A "jpg" extension is mapped to image/jpeg, and any other extension is placed
                // into the type as it is. If the built string cannot be parsed, toMediaTypeOrNull
                // gives null and the body is created with no content type.
                if (fileName[1] == "jpg") "image/jpeg; charset=utf-8".toMediaTypeOrNull() else "image/${fileName[1]}; charset=utf-8".toMediaTypeOrNull()
            } else {
                "image/jpeg; charset=utf-8".toMediaTypeOrNull()
            }
            val file = File(media)
            // The image cover part below reuses this same body with an empty file name, so one
            // file is sent twice: once as "media" and once as "cover".
            val body = file.asRequestBody(mediaType)
            //媒体文件
            val filePart: MultipartBody.Part = body.let {
                MultipartBody.Part.createFormData(
                    "media",
                    file.name,
                    it
                )
            }

            //封面图片
            val cover = MultipartBody.Part.createFormData(
                "cover",
                "",
                body
            )
            // Besides the two file parts, three text parts are sent: the literal "media", the type
            // number as a string (for example "1"), and the literal "cover". A successful response
            // is not posted to any LiveData. The only visible effect is closing the dialog.
            getRepo(FansChatReposity::class.java).updateMedia(
                "media".toRequestBody(),
                type.toString().toRequestBody(),
                "cover".toRequestBody(),
                filePart,
                cover
            ).subscribe({
                // The LoadingDialog singleton is closed on success and on failure alike. Whatever
                // showed it before this call therefore sees it closed once the upload finishes
                // either way.
                LoadingDialog.getInstance().cancelLoadingDialog()
            }, { t ->
                t.message?.let { it.asToast(getApplication()) }
                LoadingDialog.getInstance().cancelLoadingDialog()
            })

        } else {
            val fileName = media.split(".")
            val mediaType = if (fileName.size == 2) {
                if (fileName[1] == "jpg") "image/jpeg; charset=utf-8".toMediaTypeOrNull() else "image/${fileName[1]}; charset=utf-8".toMediaTypeOrNull()
            } else {
                "image/jpeg; charset=utf-8".toMediaTypeOrNull()
            }
            val file = File(media)
            // The video file is always labelled video/mp4, whatever its extension.
            val body = file.asRequestBody("video/mp4; charset=utf-8".toMediaTypeOrNull())
            //媒体文件
            val filePart: MultipartBody.Part = body.let {
                MultipartBody.Part.createFormData(
                    "media",
                    file.name,
                    it
                )
            }

            //取视频开头的一帧作为封面
            val mmr = MediaMetadataRetriever()
            // The retriever reads the file straight from the local path. It is released right
            // after the single frame is taken, which frees its native resources before the upload
            // begins.
            mmr.setDataSource(media)
            // getFrameAtTime takes microseconds, so 3 asks for a frame from the very start of the
            // video.
            val bitmap = mmr.getFrameAtTime(3)
            mmr.release()

            // The cover is written into the app's image directory, named after the current time in
            // milliseconds with a ".jpeg" suffix.
            val path = FileConstants.imageDir + System.currentTimeMillis() + ".jpeg"
            BitmapUtils.saveJpeg(bitmap, path)
            val bodyCover = File(path)
                .asRequestBody("image/jpeg; charset=utf-8".toMediaTypeOrNull())
            // Both File objects point to the same saved JPEG, so the cover part's name matches the
            // file its body reads.
            val filePartCover: MultipartBody.Part = File(path).let {
                MultipartBody.Part.createFormData(
                    "cover",
                    it.name,
                    bodyCover
                )
            }

            getRepo(FansChatReposity::class.java).updateMedia(
                "media".toRequestBody(),
                type.toString().toRequestBody(),
                "cover".toRequestBody(),
                filePart,
                filePartCover
            ).subscribe({
                LoadingDialog.getInstance().cancelLoadingDialog()
            }, { t ->
                t.message?.let { it.asToast(getApplication()) }
                LoadingDialog.getInstance().cancelLoadingDialog()
            })
        }
    }

    /**
     * All eleven holders are created on first access and filled with postValue, so the subscribe
     * callbacks may run on any thread. If several values are posted before the main thread runs,
     * only the last one is delivered.
     */
    val fansGroupLiveData by lazy { MutableLiveData<CommonParseModel<FansChatGroupModel>>() }
    val fansLiveData by lazy { MutableLiveData<CommonListResult<FansModel>>() }
    val chatFansLiveData by lazy { MutableLiveData<CommonListResult<ChatFansModel>>() }
    val joinChatLiveData by lazy { MutableLiveData<CommonParseModel<JoinChatModel>>() }
    val joinFailLiveData by lazy { MutableLiveData<JoinChatFail>() }
    val noWardsLiveData by lazy { MutableLiveData<CommonParseModel<Any>>() }
    val fansChatLiveData by lazy { MutableLiveData<CommonParseModel<FansChatListModel>>() }
    val updateChatNameLiveData by lazy { MutableLiveData<CommonParseModel<Any>>() }
    val fansChatNameLiveData by lazy { MutableLiveData<CommonParseModel<FansChatNameModel>>() }
    val fansRewardLiveData by lazy { MutableLiveData<CommonParseModel<FansGroupRewardModel>>() }
    val fansCheckLiveData by lazy { MutableLiveData<CommonParseModel<FansCheckModel>>() }

    /**
     * 粉丝榜单
     * @param auid
     *
     */
    @SuppressLint("CheckResult")
    fun fansGroupManagement(auid: String) {
        // The result goes to chatFansLiveData, not fansGroupLiveData. fansGroupLiveData is filled
        // only by liveFansGroupPage.
        getRepo(FansChatReposity::class.java).fansGroupManagement(
            UserInfoManager.getUserId(), auid
        ).subscribe({ data ->
            chatFansLiveData.postValue(data)
        }, { t ->
            showToastLiveData.postValue(t.message)
        })
    }


    /**
     * 粉丝榜单禁言
     * @param delluid
     *
     */
    @SuppressLint("CheckResult")
    fun fansGroupNoSpeaking(delluid: String, auid: String, command: String) {
        // The current user id comes first, followed by delluid, auid and command, all passed
        // through unchanged. The reply lands in noWardsLiveData.
        getRepo(FansChatReposity::class.java).fansGroupNoSpeaking(
            UserInfoManager.getUserId(),
            delluid,
            auid,
            command
        ).subscribe({ data ->
            noWardsLiveData.postValue(data)
        }, { t ->
            showToastLiveData.postValue(t.message)
        })
    }


    /**
     * 粉丝榜单列表
     * @param auid
     *
     */
    @SuppressLint("CheckResult")
    fun fansList(auid: String) {
        // The fixed arguments 1 and 2000 follow the ids. This method asks for no further pages, so
        // the whole list comes from this one call.
        getRepo(FansChatReposity::class.java).fansList(UserInfoManager.getUserId(), auid, 1, 2000)
            .subscribe({ data ->
                fansLiveData.postValue(data)
            }, { t ->
                showToastLiveData.postValue(t.message)
            })
    }

    /**
     *  修改粉丝团名称
     *  chatName 新增粉丝团名称
     */
    @SuppressLint("CheckResult")
    fun updateFansName(chatName: String) {
        // Only the new name is sent; this call takes no user id, unlike most others here.
        getRepo(FansChatReposity::class.java).updateFansName(
            chatName
        ).subscribe({ data ->
            updateChatNameLiveData.postValue(data)
        }, { t ->
            showToastLiveData.postValue(t.message)
        })
    }

    /**
     * 粉丝团名称信息
     *
     */
    @SuppressLint("CheckResult")
    fun fansNameManagement(page: Int) {
        // The page number is forwarded unchanged. Unlike the other calls, a failure here posts
        // nothing, so no toast or LiveData update follows an error.
        getRepo(FansChatReposity::class.java).fansNameManagement(page)
            .subscribe({ data ->
                fansChatNameLiveData.postValue(data)
            }, { t ->

            })
    }

    /**
     * 粉丝签到
     *
     */
    @SuppressLint("CheckResult")
    fun fansSignIn(auid: Int) {
        // auid is an Int here, while the other auid parameters in this class are Strings.
        getRepo(FansChatReposity::class.java).fansSignIn(UserInfoManager.getUserId(), auid)
            .subscribe({ data ->
                fansCheckLiveData.postValue(data)
            }, { t ->
                showToastLiveData.postValue(t.message)
            })
    }

    /**
     * 粉丝团聊天主页
     *
     */
    @SuppressLint("CheckResult")
    fun homeFansGroupPage() {
        // Only the current user id is sent.
        getRepo(FansChatReposity::class.java).homeFansGroupPage(UserInfoManager.getUserId())
            .subscribe({ data ->
                fansChatLiveData.postValue(data)
            }, { t ->
                showToastLiveData.postValue(t.message)
            })
    }

    /**
     * 粉丝等级奖励
     *
     */
    @SuppressLint("CheckResult")
    fun receiveReward(lv: Int) {
        // The level is forwarded unchanged, and the reward reply goes to fansRewardLiveData.
        getRepo(FansChatReposity::class.java).receiveReward(
            UserInfoManager.getUserId(),
            lv
        ).subscribe({ data ->
            fansRewardLiveData.postValue(data)
        }, { t ->
            showToastLiveData.postValue(t.message)
        })
    }

    /**
     * 是否能进入群
     *
     */
    @SuppressLint("CheckResult")
    fun isCanInFansGroup(auid: String) {
        // A success goes to joinChatLiveData. Only a RenovaceException turns into a JoinChatFail
        // with its code; any other error posts nothing and shows no toast. A screen must watch
        // both LiveData holders to learn the outcome.
        getRepo(FansChatReposity::class.java).isCanInFansGroup(UserInfoManager.getUserId(), auid)
            .subscribe({ data ->
                joinChatLiveData.postValue(data)
            }, { t ->
                if (t is RenovaceException) {
                    // t.code is passed as the code. The message may be null, so observers must
                    // handle a null msg.
                    joinFailLiveData.postValue(JoinChatFail(t.code, t.message))
                }
            })
    }

    /**
     * 主播粉丝榜单主页
     *
     */
    @SuppressLint("CheckResult")
    fun liveFansGroupPage(auid: String) {
        // The result feeds fansGroupLiveData, the only place that holder is filled.
        getRepo(FansChatReposity::class.java).liveFansGroupPage(UserInfoManager.getUserId(), auid)
            .subscribe({ data ->
                fansGroupLiveData.postValue(data)
            }, { t ->
                showToastLiveData.postValue(t.message)
            })
    }

    /**
     * 加入群失败
     *
     */
    class JoinChatFail(val code: Int, val msg: String?)
}
