/*
 * Holds the operations the update flow uses to set up the update dialog, show it, and report
 * download progress and the result to it.
 */
package com.sellaza.update.dialog

import android.graphics.drawable.Drawable

import com.sellaza.update.UpDataModel

interface IupdateDialogCallBack {
    fun updateProgress(downloaded: Long, total: Long)

    fun show()

    fun onDownloadFinished(finished: Boolean)

    fun bindUpdateModel(forceUpdate: Boolean, UpDateModel: UpDataModel)

    fun setConfirmCallback(noticeFunc: () -> Unit)

    fun setDialogBackground(dialogBg: Drawable)
}
