/*
 * Downloads an update APK for a given version code, reports progress and the final result through
 * an IupdateDialogCallBack, and installs the APK once it is complete. Each version has a fixed
 * file path, so a second request for the same version installs the existing file without
 * downloading again, but only if a download of that path was seen to finish. That completion is
 * remembered per instance in downloadDone and across all instances in the companion set. A failed
 * download deletes the file.
 */
package com.sellaza.update

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.widget.Toast

import com.sellaza.update.dialog.IupdateDialogCallBack
import com.quararen.renovace2.request.download.DownloadRequest
import com.qizhou.update.R

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

class UpdateDownloader(val context: Context) {

    private var downloadDone = false

    /**
     * The set is shared by every instance in the process. UpdateHelper builds a new downloader on
     * each confirm click, so a fresh downloadDone is false, and this set is what lets a later
     * click reuse an APK that is already finished.
     */
    companion object {
        private val doneApkPaths = mutableSetOf<String>()
    }

    private fun installApk(apkFile: File) {
        ApkInstallUtils.install(context, apkFile) //安装
    }

    /**
     * For version code "12" this gives the APK directory followed by "12update.apk".
     */
    private fun getApkPath(s: String): String {
        return FileConstans().getApkDir(context) + s + "update.apk"
    }

    private fun deleteApk(file: File) {
        if (file.exists()) file.delete()
    }

    private fun fileExists(file: File) = file.exists()

    @SuppressLint("CheckResult")
    fun startDownload(verSionCode: String, url: String, updateDialogCallBack: IupdateDialogCallBack) {
        val file = File(getApkPath(verSionCode))
        // A file that exists but was never recorded as finished, such as a partial file from an
        // earlier process, is downloaded again rather than installed.
        if (fileExists(file) && (downloadDone || file.path in doneApkPaths)) {
            installApk(file) //如果存在并且下载完毕 就安装
            return
        } else {
            Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show()
            // Clears the path so the set holds only paths whose download has completed.
            doneApkPaths.remove(file.path)
        }
        val downloadRequest = DownloadRequest(
            url,
            getApkPath(verSionCode)
        )
        // observeOn moves progress events to the main thread, which the Toast calls and the
        // dialog's view updates need.
        downloadRequest.download().observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                Log.d(
                    "DownloadRequestBuidler",
                    "it " + " 下载中　?" + it.first + "  " + it.second
                )
                updateDialogCallBack.updateProgress(it.first, it.second)
                // Completion is taken to be the event whose downloaded count reaches the total.
                if (it.first >= it.second) {
                    Toast.makeText(context, R.string.update_finsih, Toast.LENGTH_SHORT).show()
                    updateDialogCallBack.onDownloadFinished(true)
                    if (fileExists(file)) {
                        downloadDone = true
                        doneApkPaths.add(file.path)
                        installApk(file)
                    }
                }
            },
            {
                Toast.makeText(context, R.string.update_error, Toast.LENGTH_SHORT).show()
                updateDialogCallBack.onDownloadFinished(false)
                // Removes the partial file so a retry starts from nothing.
                deleteApk(file)
                Log.d("DownloadRequestBuidler", "it " + " 文件失败　?" + it?.message)
            }
        )
    }


}
