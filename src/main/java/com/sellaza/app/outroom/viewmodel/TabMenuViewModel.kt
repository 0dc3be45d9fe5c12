/*
 * Wraps TabMenuReposity calls for the home tab menu. Each public request method fires one call,
 * and its success callback writes the response into a matching LiveData; failure callbacks
 * variously post null, post a toast message, or only log. getUserInfo is the chained entry point:
 * after storing the fresh user in UserInfoManager, it triggers the gift list, nob state,
 * announcement and once-message requests. A second group builds DownloadRequest objects for game
 * resource archives in the external cache directory; when a listener reports completion, the
 * archive goes to upZipFile, which extracts it and uses getRealFileName to build nested folders.
 */
package com.sellaza.app.outroom.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.ActiveModel
import com.sellaza.base.bean.AuthInfoModel
import com.sellaza.base.bean.AvRoomModel
import com.sellaza.base.bean.GiftListModel
import com.sellaza.base.bean.InviteCodeBean
import com.sellaza.base.bean.NobModel
import com.sellaza.base.bean.ResourcesModel
import com.sellaza.base.bean.SkinModel
import com.sellaza.base.bean.StaticDataModel
import com.sellaza.base.bean.SwitchModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.UserInfoModel
import com.sellaza.base.constants.SPConstant
import com.sellaza.base.ext.appContext
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.service.TabMenuReposity
import com.sellaza.update.UpDataModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.json.JsonUtil
import com.quararen.logger.LogUtil
import com.quararen.renovace2.request.download.DownloadListener
import com.quararen.renovace2.request.download.DownloadRequest
import com.quararen.ut.SpUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * 首页依赖菜单的model
 */
class TabMenuViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created lazily on first access. Kotlin lets this property share its name with the
     * getVersion(appChannel) function, since one is a property and the other a function. Observers
     * only ever receive successful responses, because the failure branch of getVersion just logs.
     */
    val getVersion: MutableLiveData<CommonParseModel<UpDataModel>> by lazy {
        MutableLiveData<CommonParseModel<UpDataModel>>()
    }

    /**
     * Carries the full response on success and null on failure, so observers must treat null as
     * the error signal. The gift, nob, announcement, once-message, auth and room LiveData below
     * follow the same convention.
     */
    val getUserInfo: MutableLiveData<CommonParseModel<UserInfoModel>> by lazy {
        MutableLiveData<CommonParseModel<UserInfoModel>>()
    }

    val getGiftList: MutableLiveData<GiftListModel> by lazy {
        MutableLiveData<GiftListModel>()
    }

    val gainNobState: MutableLiveData<CommonParseModel<NobModel>> by lazy {
        MutableLiveData<CommonParseModel<NobModel>>()
    }

    val getAnnounce: MutableLiveData<CommonListResult<String>> by lazy {
        MutableLiveData<CommonListResult<String>>()
    }

    val getOnceMsg: MutableLiveData<CommonParseModel<ActiveModel>> by lazy {
        MutableLiveData<CommonParseModel<ActiveModel>>()
    }

    val getAuthInfo: MutableLiveData<CommonParseModel<AuthInfoModel>> by lazy {
        MutableLiveData<CommonParseModel<AuthInfoModel>>()
    }

    val getAvroom: MutableLiveData<AvRoomModel> by lazy {
        MutableLiveData<AvRoomModel>()
    }

    /**
     * Only successful password checks arrive here; failures are reported separately through
     * checkpwdFrailLiveData as the error message text.
     */
    val checkpwdroomLiveData: MutableLiveData<CommonParseModel<Any>> by lazy {
        MutableLiveData<CommonParseModel<Any>>()
    }

    val inviteCodeLiveData: MutableLiveData<CommonParseModel<InviteCodeBean>> by lazy {
        MutableLiveData<CommonParseModel<InviteCodeBean>>()
    }

    val checkpwdFrailLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Holds a derived flag rather than the raw response: true only when the server's is_self field
     * equals 1.
     */
    val selfUidModelLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val staticDataLiveData: MutableLiveData<CommonParseModel<StaticDataModel>> by lazy {
        MutableLiveData<CommonParseModel<StaticDataModel>>()
    }

    /**
     * Declared var and created eagerly, unlike the lazy fields. Replacing the instance would leave
     * observers of the previous object without further updates.
     */
    var resourcesLiveData = MutableLiveData<ResourcesModel>()

    var skinLiveData = MutableLiveData<SkinModel>()

    val liveSwitchData: MutableLiveData<CommonParseModel<SwitchModel>> by lazy {
        MutableLiveData<CommonParseModel<SwitchModel>>()
    }

    /**
     * Sends the channel together with the fixed platform string "android" and 0. On failure
     * nothing is posted, so the LiveData keeps whatever value it held before.
     */
    fun getVersion(appChannel: String) {
        getRepo(TabMenuReposity::class.java)
            .getVersion(appChannel, "android", 0)
            .subscribe({
                getVersion.value = it
            }, {
                LogUtil.e("获取版本信息失败")
            })
    }

    @SuppressLint("CheckResult")
    fun getUserInfo() {
        // getLoginInfo()!! throws before any request is made if no login info is stored, so this
        // must only be called in a logged-in session.
        getRepo(TabMenuReposity::class.java).getUserInfo(
            UserInfoManager.getLoginInfo()!!.uid,
            UserInfoManager.getLoginInfo()!!.token
        ).subscribe({
            // UserInfoManager is updated before the four follow-up requests start, so the user id
            // they read belongs to the user just loaded. The follow-ups run only on success, which
            // means a failed user fetch also leaves gifts, nob state, announcements and
            // once-messages unrequested.
            UserInfoManager.updateUserInfo(it.data)
            getUserInfo.value = it
            getGiftList()
            gainNobState()
            getAnnounce()
            getOnceMsg()
        }, {
            getUserInfo.value = null
            it.printStackTrace()
        })
    }

    @SuppressLint("CheckResult")
    private fun gainNobState() {
        // Private and reached only from the getUserInfo success path. Like the other follow-ups,
        // it posts null when the request fails.
        getRepo(TabMenuReposity::class.java).gainNobState(UserInfoManager.getUserIdtoString())
            .subscribe({
                gainNobState.value = it
            }, {
                gainNobState.value = null
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    private fun getAnnounce() {
        getRepo(TabMenuReposity::class.java).getAnnounce(UserInfoManager.getUserIdtoString())
            .subscribe({
                getAnnounce.value = it
            }, {
                getAnnounce.value = null
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    private fun getGiftList() {
        getRepo(TabMenuReposity::class.java).getGiftList(UserInfoManager.getUserIdtoString())
            .subscribe({
                getGiftList.value = it
            }, {
                getGiftList.value = null
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    private fun getOnceMsg() {
        getRepo(TabMenuReposity::class.java).getOnceMsg(UserInfoManager.getUserIdtoString())
            .subscribe({
                getOnceMsg.value = it
            }, {
                getOnceMsg.value = null
                it.printStackTrace()
            })
    }

    //需要更新的列表

    @SuppressLint("CheckResult")
    fun needRefreshLists() {
        // The whole response is serialised to JSON and stored under the key "needRefreshLists" in
        // the config preferences, overwriting any earlier copy. Errors are swallowed, so a failure
        // leaves the previously cached copy in place.
        getRepo(TabMenuReposity::class.java).needRefreshLists()
            .subscribe({
                //缓存
                SpUtil.config(SPConstant.Config.SpName)
                    .put("needRefreshLists", JsonUtil.toJson(it))
            }, {

            })
    }


    @SuppressLint("CheckResult")
    fun checkpwdroom(roomId: String, passward: String) {
        // The user id is read from UserInfoManager and sent along with the room id and the typed
        // password.
        getRepo(TabMenuReposity::class.java).checkpwdroom(UserInfoManager.getUserIdtoString(), roomId, passward)
            .subscribe({
                checkpwdroomLiveData.value = it
            }, {
                // Only the throwable's message is posted, which may be null for an exception
                // created without a message.
                checkpwdFrailLiveData.value = it.message
            })
    }

    @SuppressLint("CheckResult")
    fun fillInviteCode(code: String, relationship: String) {
        // Failures are shown through showToastLiveData, inherited from BaseViewModel, so
        // inviteCodeLiveData only ever carries successful responses.
        getRepo(TabMenuReposity::class.java).fillInviteCode(UserInfoManager.getUserIdtoString(), code, relationship)
            .subscribe({
                inviteCodeLiveData.value = it
            }, {
                showToastLiveData.value = it.message
                it.printStackTrace()
            })
    }


    //判断是否上传了自拍照
    @SuppressLint("CheckResult")
    fun getAndroidSelfUid() {
        getRepo(TabMenuReposity::class.java).getAndroidSelfUid(UserInfoManager.getUserIdtoString())
            .subscribe({
                // A value of 0, or anything other than 1, yields false. A failed request posts
                // nothing, so observers keep their last value.
                selfUidModelLiveData.value = it.data.`is_self` == 1
            }, {
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun getAuthInfo() {
        getRepo(TabMenuReposity::class.java).getAuthInfo(UserInfoManager.getUserIdtoString())
            .subscribe({
                getAuthInfo.value = it
            }, {
                getAuthInfo.value = null
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun getAvroom() {
        getRepo(TabMenuReposity::class.java).getAvroom(UserInfoManager.getUserIdtoString())
            .subscribe({
                getAvroom.value = it
            }, {
                getAvroom.value = null
                it.printStackTrace()
            })
    }

    //获取静态配置
    @SuppressLint("CheckResult")
    fun getStaticData() {
        // Takes no user id, so this call does not depend on a logged-in user. A failure surfaces
        // as a toast of the error message instead of a null value.
        getRepo(TabMenuReposity::class.java).getStaticData()
            .subscribe({
                staticDataLiveData.value = it
            }, {
                showToastLiveData.value = it.message
            })
    }


    @SuppressLint("CheckResult")
    fun receiveUser(uid: Int, auid: Int, type: Int) {
        // Both the response and any error are discarded; callers get no signal of the outcome.
        getRepo(TabMenuReposity::class.java).receiveUser(uid, auid, type)
            .subscribe({

            }, {
            })
    }
    // 皮肤升级
    fun getSkin() {
        getRepo(TabMenuReposity::class.java).getSkin()
            .subscribe({
                // Unlike most setters here, only the data part of the response is posted; a
                // failure posts null and logs.
                skinLiveData.value = it.data
            }, {
                skinLiveData.value = null
                LogUtil.e("获取资源失败")
            })
    }


    // 检查资源包
    fun resourcesv2() {
        getRepo(TabMenuReposity::class.java).resourcesv2()
            .subscribe({
                // Posts only the data part of the resource-package response; failure posts null so
                // observers can tell that the check did not succeed.
                resourcesLiveData.value = it.data
            }, {
                resourcesLiveData.value = null

                LogUtil.e("获取资源失败")
            })
    }



    /**
     * 蜂鸟玩法资源下载
     */
    @SuppressLint("CheckResult")
    fun getGameBeeResources(gameUrl: String) {

        // The archive is written to <externalCacheDir>/gameBee.zip. externalCacheDir!! throws if
        // external cache storage is unavailable.
        val request = DownloadRequest(gameUrl)
        request.setFilePath(
            File(appContext().externalCacheDir!!.absolutePath + File.separator + "gameBee.zip").absolutePath
        )
            .setDownloadListener(object : DownloadListener {
                override fun onProgress(currentOffset: Long, totalLength: Long, done: Boolean) {
                    // Extraction runs only when done is true, into a gameBee folder beside the
                    // archive. The trailing separator is required because upZipFile and
                    // getRealFileName build paths by string concatenation. An IOException from
                    // upZipFile is not caught here and passes to whatever invokes onProgress.
                    if (done) {
                        upZipFile(
                            appContext().externalCacheDir!!.absolutePath + File.separator + "gameBee.zip",
                            appContext().externalCacheDir!!.absolutePath + File.separator + "gameBee" + File.separator
                        )
                    }
                }

                override fun onStart() {
                    Log.d("sensearlicDown2", "onStart}")
                }

                override fun onError(e: Throwable?) {
                    // Errors are only logged; the throwable is not passed to the log call, and
                    // nothing is posted for observers.
                    Log.d("sensearlicDown2", "onError currentOffset}")
                }

            })

    }


    /**
     * 玩法盲盒资源下载
     */
    @SuppressLint("CheckResult")
    fun getGameBlindBoxResources(gameUrl: String) {

        // Follows the same download-then-extract flow as getGameBeeResources, using
        // gameBlindBox.zip and a gameBlindBox folder in the external cache directory.
        val request = DownloadRequest(gameUrl)
        request.setFilePath(
            File(appContext().externalCacheDir!!.absolutePath + File.separator + "gameBlindBox.zip").absolutePath
        )
            .setDownloadListener(object : DownloadListener {
                override fun onProgress(currentOffset: Long, totalLength: Long, done: Boolean) {
                    if (done) {
                        upZipFile(
                            appContext().externalCacheDir!!.absolutePath + File.separator + "gameBlindBox.zip",
                            appContext().externalCacheDir!!.absolutePath + File.separator + "gameBlindBox" + File.separator
                        )
                    }
                }

                override fun onStart() {
                    Log.d("sensearlicDown2", "onStart}")
                }

                override fun onError(e: Throwable?) {
                    Log.d("sensearlicDown2", "onError currentOffset}")
                }

            })

    }


    /**
     * gameDog玩法资源下载
     */
    @SuppressLint("CheckResult")
    fun getGameDogResources(gameUrl: String) {

        // Follows the same download-then-extract flow, using gameDog.zip and a gameDog folder in
        // the external cache directory.
        val request = DownloadRequest(gameUrl)
        request.setFilePath(
            File(appContext().externalCacheDir!!.absolutePath + File.separator + "gameDog.zip").absolutePath
        )
            .setDownloadListener(object : DownloadListener {
                override fun onProgress(currentOffset: Long, totalLength: Long, done: Boolean) {
                    if (done) {
                        upZipFile(
                            appContext().externalCacheDir!!.absolutePath + File.separator + "gameDog.zip",
                            appContext().externalCacheDir!!.absolutePath + File.separator + "gameDog" + File.separator
                        )
                    }
                }

                override fun onStart() {
                    Log.d("sensearlicDown2", "onStart}")
                }

                override fun onError(e: Throwable?) {
                    Log.d("sensearlicDown2", "onError currentOffset}")
                }

            })

    }


    /**
     * gameEggy玩法资源下载
     */
    @SuppressLint("CheckResult")
    fun getGameEggyResources(gameUrl: String) {

        // Follows the same download-then-extract flow, using gameEggy.zip and a gameEggy folder in
        // the external cache directory.
        val request = DownloadRequest(gameUrl)
        request.setFilePath(
            File(appContext().externalCacheDir!!.absolutePath + File.separator + "gameEggy.zip").absolutePath
        )
            .setDownloadListener(object : DownloadListener {
                override fun onProgress(currentOffset: Long, totalLength: Long, done: Boolean) {
                    if (done) {
                        upZipFile(
                            appContext().externalCacheDir!!.absolutePath + File.separator + "gameEggy.zip",
                            appContext().externalCacheDir!!.absolutePath + File.separator + "gameEggy" + File.separator
                        )
                    }
                }

                override fun onStart() {
                    Log.d("sensearlicDown2", "onStart}")
                }

                override fun onError(e: Throwable?) {
                    Log.d("sensearlicDown2", "onError currentOffset}")
                }

            })

    }


    /**
     * 三国玩法资源下载
     */
    @SuppressLint("CheckResult")
    fun getGameSanGuoResources(gameUrl: String) {

        // Follows the same download-then-extract flow, using gameSanGuo.zip and a gameSanGuo
        // folder in the external cache directory.
        val request = DownloadRequest(gameUrl)
        request.setFilePath(
            File(appContext().externalCacheDir!!.absolutePath + File.separator + "gameSanGuo.zip").absolutePath
        )
            .setDownloadListener(object : DownloadListener {
                override fun onProgress(currentOffset: Long, totalLength: Long, done: Boolean) {
                    if (done) {
                        upZipFile(
                            appContext().externalCacheDir!!.absolutePath + File.separator + "gameSanGuo.zip",
                            appContext().externalCacheDir!!.absolutePath + File.separator + "gameSanGuo" + File.separator
                        )

                    }
                }

                override fun onStart() {
                    Log.d("sensearlicDown2", "onStart}")
                }

                override fun onError(e: Throwable?) {
                    Log.d("sensearlicDown2", "onError currentOffset}")
                }

            })

    }

    /**
     * pag资源下载
     */
    @SuppressLint("CheckResult")
    fun getPagResources(pagUrl: String, fileName: String) {

        val request = DownloadRequest(pagUrl)
        // The file is saved as <externalCacheDir>/<fileName>.pag and used as downloaded:
        // onProgress is empty, so nothing happens on completion.
        request.setFilePath(File(appContext().externalCacheDir!!.absolutePath + File.separator + "$fileName.pag").absolutePath)
            .setDownloadListener(object : DownloadListener {
                override fun onProgress(currentOffset: Long, totalLength: Long, done: Boolean) {

                }

                override fun onStart() {
                    Log.d("sensearlicDown2", "onStart}")
                }

                override fun onError(e: Throwable?) {
                    Log.d("sensearlicDown2", "onError currentOffset}")
                }

            })

    }

    /**
     * Maps a zip entry name to an output File under baseDir and creates any intermediate folders.
     * For example, baseDir "/c/gameDog/" and name "img/a/b.png" split into ["img","a","b.png"];
     * this creates "/c/gameDog/img/" and "/c/gameDog/img/a/", then returns
     * File("/c/gameDog/img/a/", "b.png").
     */
    fun getRealFileName(baseDir: String, absFileName: String): File? {
        var baseDir = baseDir
        var absFileName = absFileName
        val ret: File
        // The split is on "/" only, which matches the separator used inside zip entry names.
        val dirs = absFileName.split("/")
        if (dirs.size > 1) {
            for (i in 0 until dirs.size - 1) {
                // Segments are appended by concatenation, so baseDir must already end with a
                // separator; otherwise "img" would be glued onto the last folder name.
                baseDir += dirs[i] + "/"
                val dir = File(baseDir)

                if (!dir.exists()) {
                    dir.mkdirs()
                    Log.d("getRealFileName", "create dir = " + baseDir + "/" + dirs[i])
                }
            }
            absFileName = dirs[dirs.size - 1]
            ret = File(baseDir, absFileName)
            Log.d("upZipFile", "2ret = $ret")
        } else {
            // A name with no "/", such as "c.json", resolves directly to File(baseDir, "c.json")
            // and creates no folders.
            ret = File(baseDir, absFileName)
        }
        return ret
    }

    @Throws(IOException::class)
    fun upZipFile(zipFile: String?, folderPath: String): Int {
        val desDir = File(folderPath)

        // A null zipFile throws at the !! before the archive is opened.
        val zf = ZipFile(File(zipFile!!))
        try {
            val entries = zf.entries()
            var tempPath: String
            var entry: ZipEntry
            var realFile: File?
            var str: String?
            val buffer = ByteArray(1024)

            while (entries.hasMoreElements()) {
                entry = entries.nextElement()

                // 跳过解压后会落在目标目录之外的条目
                if (!File(folderPath, entry.name).canonicalPath.startsWith(desDir.canonicalPath + File.separator)) {
                    continue
                }

                if (entry.isDirectory) {
                    tempPath = entry.name
                    Log.d("upZipFile", "tempPath = $tempPath")
                    str = folderPath + tempPath
                    // Takes the path's characters as ISO-8859-1 bytes and decodes those bytes as
                    // UTF-8 to build the folder path.
                    str = String(str!!.toByteArray(charset("8859_1")), Charsets.UTF_8)
                    Log.d("upZipFile", "str = $str")
                    val f = File(str)
                    // mkdir creates only the last path level and returns false if the parent is
                    // missing. Files later get their parent folders from getRealFileName
                    // regardless.
                    f.mkdir()
                    continue
                }

                tempPath = entry.name
                Log.d("upZipFile", "tempPath = $tempPath")
                realFile = getRealFileName(folderPath, tempPath)

                // FileOutputStream truncates an existing file, so re-extracting the same archive
                // overwrites earlier output.
                val out = FileOutputStream(realFile!!)
                val buffout = BufferedOutputStream(out)
                try {
                    val inss = zf.getInputStream(entry)
                    val `in` = BufferedInputStream(inss)
                    try {
                        // Copies in chunks of up to 1024 bytes through the shared buffer; read
                        // returns -1 at the end of the entry's data.
                        do {
                            val c = `in`.read(buffer, 0, 1024)
                            if (c == -1)
                                break
                            buffout.write(buffer, 0, c)
                        } while (true)

                    } finally {
                        // The input stream is closed before the enclosing finally closes the
                        // output. The output is closed even if opening or reading the entry fails.
                        `in`.close()
                    }
                } finally {
                    buffout.close()
                }
            }
        } finally {
            // The archive is closed even when an IOException escapes, and that exception then
            // propagates to the caller.
            zf.close()
        }
        Log.d("upZipFile", "finishssssssssssssssssssss")
        // A normal return is always 0; failures are reported only by exception.
        return 0
    }

    /**
     * 功能性开关
     */
    @SuppressLint("CheckResult")
    fun getLiveSwitch() {
    }
}
