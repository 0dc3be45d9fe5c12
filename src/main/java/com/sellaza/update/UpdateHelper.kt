/*
 * Checks whether the server's version code is newer than the installed one and, if so, shows an
 * update dialog whose confirm action starts an UpdateDownloader. The dialog handler also serves as
 * the downloader's callback, so download progress and the result flow back into the same dialog.
 */
package com.sellaza.update

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

import com.sellaza.update.dialog.UpdateDialogHandler

class UpdateHelper {

    @SuppressLint("CheckResult")
    fun checkUpdate(context: Context, upDataModel: UpDataModel, dialogBg:Drawable? = null  , direct:Boolean) {
        val localCode = getVersionCode(
            context
        )!!.toInt()
        val remoteCode = upDataModel.code.toInt()
        // For example, with local 10 and remote 12, type "1" shows a forced dialog, type "2" an
        // optional one, and type "3" an optional one only when direct is true. Any other type
        // shows nothing.
        if (localCode >= remoteCode) {
            return
        }else{
            if (upDataModel.updateType=="1"){
                showDialog(context, upDataModel, true, null)
            }else if(upDataModel.updateType=="2"){
                showDialog(context, upDataModel, false, null) //显示一个
            }else if(upDataModel.updateType=="3"&&direct){
                showDialog(context, upDataModel, false, null) //强制划分情况
            }
        }
    }

    private fun showDialog(
        context: Context,
        model: UpDataModel,
        force: Boolean,
        dialogBg: Drawable?
    ) {
        var updatedialog = UpdateDialogHandler(context)
        updatedialog.bindUpdateModel(force, model)
        updatedialog.setConfirmCallback(
            {
                // A new downloader is built on every confirm click, and the same dialog is passed
                // in as its progress callback.
                val updateDownloader = UpdateDownloader(context)
                updateDownloader.startDownload(model.code,model.url,updatedialog)
            }
        )
        updatedialog.show()
    }

    /**
     * Returns the installed package's versionCode as text, or null if the package lookup throws.
     */
    private fun getVersionCode(
        context: Context
    ): String? {
        try {
            return context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_CONFIGURATIONS
            ).versionCode.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
