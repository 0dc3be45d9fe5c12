/*
 * Builds the update dialog from an inflated layout and acts as the downloader's callback. Before
 * calling show, a caller should use bindUpdateModel to pick forced or optional mode and fill in
 * the text, and setConfirmCallback to supply the download action. Either update button runs that
 * action and then swaps the content for the progress bar. Progress and finish reports are ignored
 * while the dialog fragment is not visible, so a download that continues after the dialog closes
 * does not touch its views.
 */
package com.sellaza.update.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.sellaza.update.UpDataModel
import com.quararen.dialogfragment.CommonDialogFragment
import com.qizhou.update.R

class UpdateDialogHandler(val context: Context) : IupdateDialogCallBack {

    private val rootView: View
    private var forceUpdate: Boolean = false
    private val dialogContent: View
    private val contentText: TextView
    private val progressBar: ProgressBar
    private val progressText: TextView
    private val cancelButton: Button
    private val updateButton: Button
    private val forceUpdateButton: Button
    private val progressLayout: LinearLayout
    private val tipsText: TextView
    /**
     * The dialog starts out non-cancelable, and bindUpdateModel later sets cancelability to the
     * opposite of forced mode.
     */
    private val dialogFragment: CommonDialogFragment = CommonDialogFragment.Builder()
        .setGravity(Gravity.CENTER)
        .setCancelable(false)
        .build()
    private var confirmCallback: (() -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        rootView = inflater.inflate(R.layout.updata_dialog, null)
        dialogContent = rootView.findViewById(R.id.llDialogContent)
        contentText = rootView.findViewById<View>(R.id.tvUpDataContent) as TextView
        progressBar = rootView.findViewById<View>(R.id.pbUpdateProgress) as ProgressBar
        progressText = rootView.findViewById<View>(R.id.tvProcess) as TextView
        cancelButton = rootView.findViewById(R.id.btnCancel)
        updateButton = rootView.findViewById(R.id.btnUpdate2)
        forceUpdateButton = rootView.findViewById(R.id.btnUpdate1)
        progressLayout = rootView.findViewById(R.id.rlProgress)
        tipsText = rootView.findViewById(R.id.tvUpDataTips)
        // Lets long release notes scroll inside the text view.
        contentText.movementMethod = ScrollingMovementMethod.getInstance()
        cancelButton.setOnClickListener {
            dialogFragment.dismiss()
        }
        forceUpdateButton.setOnClickListener {
            confirmCallback?.invoke()
            showProgress()
        }
        updateButton.setOnClickListener {
            confirmCallback?.invoke()
            showProgress()
        }
    }

    private fun showProgress() {
        // INVISIBLE keeps the space the views take up, so the dialog's size does not jump when the
        // progress layout appears. The cancel button keeps its visibility.
        forceUpdateButton.visibility = View.INVISIBLE
        updateButton.visibility = View.INVISIBLE
        contentText.visibility = View.INVISIBLE
        progressLayout.visibility = View.VISIBLE
    }


    override fun setConfirmCallback(noticeFunc: () -> Unit) {
        this.confirmCallback = noticeFunc
    }

    override fun onDownloadFinished(finished: Boolean) {
        // Guards against reports that arrive after the user has dismissed the dialog.
        if (dialogFragment.isHidden || !dialogFragment.isVisible)
            return
        // In forced mode the dialog never closes here; the force button returns so the user can
        // press it again, which installs a finished APK or restarts a failed download.
        if (forceUpdate) {
            forceUpdateButton.visibility = View.VISIBLE
        }
        // Optional mode closes only on success; after a failure the dialog stays open.
        if (!forceUpdate && finished) {
            dialogFragment.dismiss()
        }
    }

    override fun updateProgress(downloaded: Long, total: Long) {
        if (dialogFragment.isHidden || !dialogFragment.isVisible)
            return
        // For example, 512 of 2048 bytes gives 0.25 × 100 = 25, shown as "已下载(25%)".
        val progress: Int = ((downloaded.toDouble() / total) * 100).toInt()
        val progressValue = "已下载(${progress}%)"
        progressText.text = progressValue
        progressBar.progress = progress
        Log.d("DownloadRequestBuidler", "进度${progressValue}")
    }

    override fun show() {
        // The dialog is shown only when the context is an AppCompatActivity, because its fragment
        // manager is needed; any other context shows nothing.
        if (context is AppCompatActivity) {
            dialogFragment.show(context.supportFragmentManager, rootView)
        }
    }

    override fun bindUpdateModel(forceUpdate: Boolean, upDataModel: UpDataModel) {
        this.forceUpdate = forceUpdate
        dialogFragment.setCancelable(!forceUpdate)
        updateButton.visibility = if (forceUpdate) View.GONE else View.VISIBLE
        forceUpdateButton.visibility = if (forceUpdate) View.VISIBLE else View.GONE
        cancelButton.visibility = if (forceUpdate) View.GONE else View.VISIBLE
        contentText.text = upDataModel.content
        // Fills the version name into the "welcome to experience version" line.
        tipsText.text = String.format("欢迎体验%s版本", upDataModel.versionName)
    }

    override fun setDialogBackground(dialogBg: Drawable) {
        // The background is set only on API level 16 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            dialogContent.background = dialogBg
        }
    }
}
