/*
 * Shows a one-to-one chat screen. ARouter route /c2cmsg/msgchat fills the peer's id, name and face
 * fields. initViewData then builds a ChatPrivateFragment from them, mounts it in contentFrame and
 * wires the header's back, title and report views. setOnlineStatus restyles the header badge from
 * an integer code, and report taps are passed to the fragment.
 */
package com.quararen.c2cmsg.chatroom

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sellaza.base.activity.UserDetailActivity
import com.quararen.base.BaseActivity
import com.quararen.c2cmsg.ChatPrivateFragment
import com.quararen.c2cmsg.R
import com.scwang.smartrefresh.layout.util.DensityUtil

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.msgc2c_activity_chat_c2c2.*

@Route(path = "/c2cmsg/msgchat")
open class MsgC2cChatActivity : BaseActivity() {
    // Set once in initViewData; reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var c2cFragment: ChatPrivateFragment

    // Filled by ARouter.inject from the intent extra "userId"; stays empty when that extra is
    // absent.
    @JvmField
    @Autowired
    var userId = ""
    // Read from the extra "name", not "userName"; it becomes the header title.
    @JvmField
    @Autowired
    var userName = ""
    @JvmField
    @Autowired
    var userFace = ""

    override fun getLayoutId(): Int = R.layout.msgc2c_activity_chat_c2c2

    override fun initViewData() {
        // Resizing lets the layout shrink above the soft keyboard rather than pan under it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Must run before the fragment is built, because until then userId and userName still hold
        // their empty defaults.
        ARouter.getInstance().inject(this)
        c2cFragment = ChatPrivateFragment.newInstance(userId, userName, 0, 0)
        iv_back.setOnClickListener {
            finish()
        }
        tv_topname.text = userName
        tv_topname.setOnClickListener {
            // Opens the peer's profile, passing userId under the "userinfo" key.
            val intent = Intent(this, UserDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("userinfo", userId)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // The fragment is added once here; commit is asynchronous, so the fragment's views exist
        // only after the transaction runs.
        supportFragmentManager
                .beginTransaction()
                .add(R.id.contentFrame, c2cFragment)
                .commit()

        //返回
        iv_back.setOnClickListener { finish() }
        //举报
        tvReport.setOnClickListener {
            // The report action is handled by the fragment, which is handed the tapped view.
            c2cFragment.onReportClick(tvReport)
        }
    }

    // Codes -1, 0, 1 and 2 each decide which header badge shows and the title's top margin; any
    // other value leaves the header unchanged. For example, 1 shows ll_app on a green background
    // with the text 在线 in #479E45.
    fun setOnlineStatus(status: Int) {
        // The cast holds only while tv_topname sits in a RelativeLayout; otherwise it throws
        // ClassCastException.
        val layoutParams = tv_topname.layoutParams as RelativeLayout.LayoutParams
        when (status) {
            -1 -> { //无端位
                ll_applets.visibility = View.GONE
                ll_app.visibility = View.GONE
                // With no badge shown, the title gets 13dp of top margin instead of 4dp.
                layoutParams.topMargin = DensityUtil.dp2px(13f)
                // Reassigning the params, not just mutating them, makes the view request a new
                // layout so the margin applies.
                tv_topname.layoutParams = layoutParams
            }
            0 -> { //离线
                ll_applets.visibility = View.GONE
                ll_app.visibility = View.VISIBLE
                layoutParams.topMargin = DensityUtil.dp2px(4f)
                tv_topname.layoutParams = layoutParams
                // Offline uses grey backgrounds and text; the online case mirrors this in green.
                ll_app.setBackgroundResource(R.drawable.bg_ececec_2_solid)
                iv_online.setBackgroundResource(R.drawable.bg_999999_999_soldi)
                tv_online.text = "离线"
                tv_online.setTextColor(Color.parseColor("#999999"))
            }
            1 -> { //在线
                ll_applets.visibility = View.GONE
                ll_app.visibility = View.VISIBLE
                layoutParams.topMargin = DensityUtil.dp2px(4f)
                tv_topname.layoutParams = layoutParams
                ll_app.setBackgroundResource(R.drawable.bg_cdefcc_2_solid)
                iv_online.setBackgroundResource(R.drawable.bg_479e45_999_solid)
                tv_online.text = "在线"
                tv_online.setTextColor(Color.parseColor("#479E45"))
            }
            2 -> { //小程序
                ll_applets.visibility = View.VISIBLE
                ll_app.visibility = View.GONE
                layoutParams.topMargin = DensityUtil.dp2px(4f)
                tv_topname.layoutParams = layoutParams
            }
        }
    }

    override fun observeLiveData() {
    }
}
