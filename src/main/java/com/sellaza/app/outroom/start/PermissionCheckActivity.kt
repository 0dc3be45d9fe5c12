/*
 * Privacy settings screen that lists four permissions (camera, microphone, album, location), each
 * with an explanation link and a status label. onResume refreshes every label from the current
 * grant state. Tapping a label opens the system app-details page, and tapping a permission name
 * opens its explanation page in WebActivity.
 */
package com.sellaza.app.outroom.start

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.PermissionChecker
import com.sellaza.app.activity.WebActivity
import com.sellaza.base.SimpleBaseActivity
import com.sellaza.base.bean.WebTransportModel
import com.sellaza.base.env.WebUrlConfig
import com.sellaza.base.utils.ChannelUtil
import com.quararen.ut.AppCache
import com.sparrow.tv.live.R
import kotlinx.android.synthetic.main.activity_permission_check.*

class PermissionCheckActivity : SimpleBaseActivity(), View.OnClickListener {
    // Only PERMISSION_GRANTED counts; any denial code gives false.
    private fun checkPermission(permission: String): Boolean {
        return  PermissionChecker.checkSelfPermission(this, permission) == PermissionChecker.PERMISSION_GRANTED
    }

    override fun requestLayoutId(): Int {
        return com.sellaza.app.R.layout.activity_permission_check
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("隐私权限设置")
        tvCamera.setOnClickListener(this)
        tvMic.setOnClickListener(this)
        tvAlbum.setOnClickListener(this)
        tvLocation.setOnClickListener(this)
        tvOpenCamera.setOnClickListener(this)
        tvOpenAlbum.setOnClickListener(this)
        tvOpenMic.setOnClickListener(this)
        tvOpenLocation.setOnClickListener(this)
    }

    // Checking here rather than in setViewData updates the labels after the user comes back from
    // the settings page.
    override fun onResume() {
        super.onResume()
        if (checkPermission(Manifest.permission.CAMERA)) {
            tvOpenCamera.text  = "已开启"
        } else {
            tvOpenCamera.text  = "未开启"
        }
        if (checkPermission(Manifest.permission.RECORD_AUDIO)) {
            tvOpenMic.text  = "已开启"
        } else {
            tvOpenMic.text  = "未开启"
        }
        // The album status comes from READ_EXTERNAL_STORAGE.
        if ( checkPermission( Manifest.permission.READ_EXTERNAL_STORAGE)) {
            tvOpenAlbum.text  = "已开启"
        } else {
            tvOpenAlbum.text  = "未开启"
        }
        if ( checkPermission( Manifest.permission.ACCESS_FINE_LOCATION)) {
            tvOpenLocation.text="已开启"
        } else {
            tvOpenLocation.text = "未开启"
        }
    }

    // All four status labels open the same app-details page, where the user changes the
    // permission.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvMic -> {
                jumpWebActivity(WebUrlConfig.privacyscMai)
            }
            R.id.tvOpenMic -> goAppDetailSetting(this)
            R.id.tvAlbum -> {
                jumpWebActivity(WebUrlConfig.privacyscPhoto)
            }
            R.id.tvOpenAlbum -> goAppDetailSetting(this)
            R.id.tvLocation -> {
                jumpWebActivity(WebUrlConfig.privacyscSite)
            }
            R.id.tvOpenLocation -> goAppDetailSetting(this)
            R.id.tvOpenCamera -> goAppDetailSetting(this)
            R.id.tvCamera -> {
                jumpWebActivity(WebUrlConfig.privacyscCamera)
            }
        }
    }

    // The API 9+ branch opens the details page for a fixed package name. FLAG_ACTIVITY_NEW_TASK
    // lets any Context start it, and a failed start, such as when no activity can handle it, is
    // caught and only printed.
    private fun goAppDetailSetting(context: Context) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 9) {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri = Uri.fromParts("package", "com.sparrow.tv.live", null)
            intent.data = uri
        } else if (sdkInt <= 8) {
            intent.action = Intent.ACTION_VIEW
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails")
            intent.putExtra("com.android.settings.ApplicationPkgName", "com.sparrow.tv.live")
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Adds the channel as a "tune" query parameter; for example, urlStr "X" with channel "c" gives
    // "X?tune=c". The model is passed under "msgBanner", the same key LaunchActivity uses.
    fun jumpWebActivity(urlStr:String){
        val webTransportModel = WebTransportModel()
        val url = "$urlStr?tune=${ChannelUtil.getChannel(AppCache.getContext())}"
        webTransportModel.url = url
        webTransportModel.title = "隐私权限详情"
        if (url.isEmpty()) {
            return
        }
        val intent = Intent(this, WebActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("msgBanner", webTransportModel)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
