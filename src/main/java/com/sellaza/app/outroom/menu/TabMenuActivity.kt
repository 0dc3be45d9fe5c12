/*
 * Acts as the app's main tabbed screen. It swaps three tab fragments (home list, messages, mine)
 * inside one container and runs one-time setup of IM, streaming, gift, logging and loading-state
 * libraries. It also observes the view models' LiveData to drive update checks, gift caches,
 * pop-ups and room entry. Going live runs through startPreview or startVoiceLive, which record
 * roomType and request auth status; the auth observer then branches on roomType to open a video
 * room, join a voice room or send the user to verification. System messages from the IM big group
 * arrive Base64 encoded and are dispatched by their JSON type. As a RoomStatusMonitor it shows a
 * floating mini window with a 10-second heartbeat while an audio room is minimised, and tears both
 * down when the room resumes, changes or closes.
 */
package com.sellaza.app.outroom.menu

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.faceunity.FUConfig
import com.faceunity.nama.FURenderer
import com.faceunity.nama.utils.FuDeviceUtils
import com.gyf.immersionbar.ImmersionBar
import com.fenrinor.asbroom.RoomSession
import com.fenrinor.asbroom.RoomStatusMonitor
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.fenrinor.vmannotation.vm
import com.hipi.vm.VmBinding
import com.sellaza.app.R
import com.sellaza.app.activity.IdentityAuthPerActivity
import com.sellaza.app.application.App
import com.sellaza.app.application.AppConfig
import com.sellaza.app.fragment.HomeFragment
import com.sellaza.app.fragment.SecretFragmentDialog
import com.sellaza.app.funaction.HttpFunction
import com.sellaza.app.outroom.mine.MineFragment
import com.sellaza.app.outroom.tab.TabMessageFragment
import com.sellaza.app.outroom.viewmodel.TabMenuViewModel
import com.sellaza.app.room.LiverLiveActivity
import com.sellaza.app.utils.SPreferencesTool
import com.sellaza.app.utils.roomSoundState
import com.sellaza.app.utils.string.security.Base64Utils
import com.sellaza.app.view.DialogActive
import com.sellaza.base.BaseActivity
import com.sellaza.base.PushUserManage
import com.sellaza.base.bean.ActiveModel
import com.sellaza.base.bean.AuthInfoModel
import com.sellaza.base.bean.AvRoomModel
import com.sellaza.base.bean.GiftListModel
import com.sellaza.base.bean.GiftModel
import com.sellaza.base.bean.PushAnchorUserBean
import com.sellaza.base.bean.PushUserBean
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.dialog.CommDialog
import com.sellaza.base.dialog.VoiceInviteDialog
import com.sellaza.base.dialog.VoiceInviteUserDialog
import com.sellaza.base.env.ConstantCacha
import com.sellaza.base.env.EnvironmentConfig
import com.sellaza.base.env.SkinConfig
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.utils.TCUtils
import com.sellaza.base.widget.LoadingDialog
import com.sellaza.im.call.TCChatRoomListener
import com.sellaza.imengine.ImEngine
import com.sellaza.update.UpDataModel
import com.sellaza.update.UpdateHelper
import com.imuxuan.floatingview.FloatingMagnetView
import com.imuxuan.floatingview.FloatingView
import com.imuxuan.floatingview.MagnetViewListener
import com.kding.cos.KdingCosManager
import com.kingja.loadsir.core.LoadSir
import com.quararen.base.AudioPlayer
import com.quararen.base.been.ChatRoomInfo
import com.quararen.base.been.im.MsgType
import com.quararen.base.dialog.CommonDialogBuild
import com.quararen.base.helper.RoomJoinOpt
import com.quararen.base.helper.im.ImHelper
import com.quararen.base.imgpicker.PhotoUtils
import com.quararen.base.service.ChattingLib
import com.quararen.base.utils.ImgUtil
import com.quararen.base.weigdt.EmptyView
import com.quararen.base.weigdt.ErrorView
import com.quararen.base.weigdt.LoadingView
import com.quararen.base.weigdt.RoomEmptyView
import com.quararen.base.weigdt.TokenInvalidView
import com.quararen.gift.GetGifListVm
import com.quararen.gift.GiftManager
import com.quararen.living.MiniRoomVm
import com.quararen.living.dialog.RoomClosedDialog
import com.quararen.living.music.MusicManager
import com.quararen.logger.LogUtil
import com.quararen.permission.PermissionCallback
import com.quararen.prouter.PRouter
import com.quararen.ut.helper.ActivityManager
import com.qizhou.customerservicemodule.CustomerserviceManager
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.rtmp.TXLiveBase
import com.tencent.tauth.Tencent

import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject
import org.litepal.LitePal

/**
 * Receives callbacks from several sources: tab clicks, the IM room listener for the big group, the
 * privacy dialog and the audio room monitor registered in initTianTian.
 */
class TabMenuActivity : BaseActivity<TabMenuViewModel>(), TCChatRoomListener,
    View.OnClickListener, SecretFragmentDialog.SecretDialogListener, RoomStatusMonitor {
    /**
     * Set to "video" or "voice" just before getAuthInfo. The auth observer treats any value other
     * than "video", including the empty default, as the voice path.
     */
    private var roomType = ""
    /**
     * The three tab fragments are created lazily in initFragment or setSelectedMenu. hideFragments
     * and setNewOfficeMessage cast or dereference them, so they must exist before a tab is clicked
     * or a message arrives.
     */
    private var listFragment: HomeFragment? = null
    var messageFragment: TabMessageFragment? = null
    private var meFragment: Fragment? = null
    /**
     * Holds supportFragmentManager once initFragment runs. setSelectedMenu and showPersonalInfo
     * use !! on it.
     */
    private var fragmentManager: FragmentManager? = null

    /**
     * Only permissionCheck reads this array, to test the current grant state. The request itself
     * uses its own map with labels.
     */
    private val permissionManifest =
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    /**
     * Guards initView so the SDK setup runs once per activity instance. The flag is not saved
     * across recreation.
     */
    var isInit = false

    /**
     * Reassigned for every coin gift copied in the gift-list observer, so it only holds the last
     * copy made.
     */
    private lateinit var giftModel: GiftModel
    /**
     * Scratch buffer for coinGrabs. It is created in initViews, then cleared and refilled on each
     * successful gift-list result.
     */
    private lateinit var list: MutableList<GiftModel>

    /**
     * These lateinit view models are filled by VmBinding.bindVm in onActivityCreateStart.
     */
    @vm
    lateinit var getGifListVm: GetGifListVm

    @vm
    lateinit var miniRoomVm: MiniRoomVm

    /**
     * The mini-window heartbeat coroutine. It is cancelled before a new one starts and whenever
     * the floating window goes away.
     */
    private var heartbeatJob: Job? = null

    /**
     * Counts permission denials. Once it is above zero, permissionCheck stops prompting and only
     * shows a toast for the rest of this instance.
     */
    private var permissionTime = 0

    /**
     * Registered with true in onImInit and with false in onDestroy, so the same instance is passed
     * both times.
     */
    private val timCallBack: V2TIMCallback = TabMenuActivityTimCallBack(this)

    /**
     * Resets all three tabs to the unselected icon and grey text, and clears the message tab's
     * selected flag. onClick calls this first, then colours only the tapped tab.
     */
    private fun clearSelectIcon() {
        findViewById<RelativeLayout>(R.id.rlMessage).isSelected = false
        findViewById<ImageView>(R.id.ivLive).setImageResource(R.drawable.icon_home_n)
        findViewById<ImageView>(R.id.ivMsg).setImageResource(R.drawable.icon_message)
        findViewById<ImageView>(R.id.ivMe).setImageResource(R.drawable.icon_me_n)
        findViewById<TextView>(R.id.iv_tab_live).setTextColor(Color.parseColor("#898989"))
        findViewById<TextView>(R.id.iv_tab_msg).setTextColor(Color.parseColor("#898989"))
        findViewById<TextView>(R.id.iv_tab_me).setTextColor(Color.parseColor("#898989"))
    }


    /**
     * Adds all three fragments to contentFrame in one transaction and hides them, then shows only
     * the home list. Later tab switches can then show and hide instead of replacing. Each fragment
     * is created only if its field is still null.
     */
    private fun initFragment() {
        fragmentManager = supportFragmentManager
        if (listFragment == null) {
            listFragment = HomeFragment()
        }
        if (meFragment == null) {
            meFragment = MineFragment()
        }
        if (messageFragment == null) {
            messageFragment = TabMessageFragment()
        }

        val fragmentTransaction = fragmentManager!!.beginTransaction()
        fragmentTransaction.add(R.id.contentFrame, listFragment as Fragment, "ListFragment")
        fragmentTransaction.hide(listFragment as Fragment)
        fragmentTransaction.add(R.id.contentFrame, meFragment as Fragment, "peopleFragment")
        fragmentTransaction.hide(meFragment as Fragment)
        fragmentTransaction.add(R.id.contentFrame, messageFragment as Fragment, "peopleFragment")
        fragmentTransaction.hide(messageFragment as Fragment)
        // This show comes after the hide in the same transaction, so the home list is the only
        // visible fragment once the commit runs.
        fragmentTransaction.show(listFragment as Fragment)
        fragmentTransaction.commit()
    }

    /**
     * Requires all three fragments to exist, since each as Fragment cast fails on a null field.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        transaction.hide(listFragment as Fragment)
        transaction.hide(meFragment as Fragment)
        transaction.hide(messageFragment as Fragment)
    }


    /**
     * Configures the system bars as a side effect before returning the layout: a transparent
     * status bar with dark icons and a white navigation bar.
     */
    override fun requestLayoutId(): Int {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.transparent)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor("#ffffffff")
        immersionBar.init()
        return R.layout.activity_tab_menu
    }

    override fun onActivityCreateStart() {
        VmBinding.bindVm(this)
        super.onActivityCreateStart()
    }

    /**
     * Fires the start-up requests whose results arrive through observeLiveData. Each result has
     * its own observer, so the order here only sets the order in which requests go out.
     */
    private fun initViews() {
        list = ArrayList()
        saveLoginInfo()
        roomSoundState.getInstance().init(App.getInstance())
        //设置默认声音状态

        //获取资源
        viewModel.resourcesv2()

        //获取selfUID
        viewModel.getAndroidSelfUid()
        viewModel.getUserInfo()

        //是否有升级
        viewModel.getVersion(AppConfig.AppChannel.toString())
        viewModel.needRefreshLists()

        viewModel.getSkin()

        // 获取静态数据
        viewModel.getStaticData()

        // Requires a logged-in user; the !! throws if no login info is stored. For uid 1024 and
        // nickname Ann, the crash report user data becomes "1024 -- Ann".
        val loginInfo = UserInfoManager.getLoginInfo()!!
        val uid = loginInfo.uid
        CrashReport.putUserData(this, "userInfo", uid.toString() + " -- " + loginInfo.nickname)
        CrashReport.setUserId(uid.toString())
    }

    /**
     * 离线通知
     */
    private fun offlineInfo(title: String, contents: String) {
        //退出登录
        App.getInstance().onAPPLogOut(false)
        // The user is already logged out before this dialog is built, whatever is tapped. The
        // empty string is passed as the second button label.
        val dialog = CommDialog()
        dialog.CommDialog(
            this, title, contents, true, R.color.color_ff9600, "确认", "",
            TabMenuActivityOfflineInfoCallback()
        )
    }


    /**
     * 保存用户信息
     */
    private fun saveLoginInfo() {
        // Requires stored login info. Copies goodnum_type into the App-wide static field.
        val loginInfo = UserInfoManager.getLoginInfo()!!
        App.goodnum_type = loginInfo.goodnum_type
    }


    /**
     * Hides every fragment, then shows or creates the one for the tapped tab, all in one
     * transaction committed at the end. A missing fragment is added without a tag; an existing one
     * has onResume called directly before it is shown.
     */
    private fun setSelectedMenu(resourcesId: Int) {
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        hideFragments(fragmentTransaction) // 每次想判断前面先将所有的 Fragment 隐藏，再配合下面的出来
        when (resourcesId) {
            R.id.rlLive -> {
                if (listFragment == null) {
                    listFragment = HomeFragment()
                    fragmentTransaction.add(R.id.contentFrame, listFragment as Fragment)
                } else {
                    listFragment!!.onResume()
                    fragmentTransaction.show(listFragment as Fragment)
                }
            }

            R.id.rlMessage -> {
                if (messageFragment == null) {
                    messageFragment = TabMessageFragment()
                    fragmentTransaction.add(R.id.contentFrame, messageFragment as Fragment)
                } else {
                    // Message data is refreshed only when switching in from another tab, not when
                    // the tab is tapped while already visible. Opening the tab also sets
                    // App.is_new_message to 0, so onResume stops restoring the red dot.
                    if (messageFragment!!.isHidden) {
                        messageFragment!!.getMessageData()
                    }
                    App.is_new_message = 0
                    fragmentTransaction.show(messageFragment as Fragment)
                }
            }

            R.id.rlMine -> {
                if (meFragment == null) {
                    meFragment = MineFragment()
                    fragmentTransaction.add(R.id.contentFrame, meFragment as Fragment)
                } else {
                    meFragment!!.onResume()
                    fragmentTransaction.show(meFragment as Fragment)
                }
            }
        }
        fragmentTransaction.commit()
    }

    /**
     * initViews sends the start-up requests. initFragment sets fragmentManager and the fragments,
     * which a later tab click needs when it reaches setSelectedMenu.
     */
    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)

        findViewById<RelativeLayout>(R.id.rlLive).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlMine).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlMessage).setOnClickListener(this)

        //初始化
        initViews()
        initFragment()
        //默认显示的控件
        val ivMe = findViewById<ImageView>(R.id.ivMe)
        ivMe.visibility = View.VISIBLE


        // Sets up the beauty renderer and records the device type in FUConfig each time this
        // screen is created.
        FURenderer.getInstance().setup(this)
        FUConfig.DEVICE_TYPE = FuDeviceUtils.getDeviceType(this)
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    /**
     * Records which kind of room is wanted, then requests auth status. The getAuthInfo observer
     * reads roomType to pick the path.
     */
    override fun startPreview() {
        roomType = "video"
        viewModel.getAuthInfo()
    }

    override fun startVoiceLive() {
        roomType = "voice"
        viewModel.getAuthInfo()
    }

    /**
     * Runs on every resume. It refreshes the live switch, re-attaches this activity as the
     * big-group room listener and asks to join the big group again. A pending new-message flag of
     * 1 restores the red dot.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getLiveSwitch()
        ImEngine.getInstance()
            .setRoomMsgListener(EnvironmentConfig.IMSDK_BIGGROUDID, this)
        ImEngine.getInstance().applyJoinBigGroup()
        if (App.is_new_message == 1) {
            //设置消息提示红点
            setNewOfficeMessage()
        }
    }

    /**
     * Dismisses the shared loading dialog when this screen pauses.
     */
    override fun onPause() {
        super.onPause()
        LoadingDialog.getInstance().cancelLoadingDialog()
    }

    /**
     * Undoes the registrations made in onImInit, initTianTian and showRoomMiniWindow: IM
     * listeners, the login callback, the floating window and the room monitor.
     */
    override fun onDestroy() {
        super.onDestroy()
        ImEngine.getInstance().removeSystemListener()
        ImEngine.getInstance().removeMessageListener()
        ImEngine.getInstance().registerTCLoginCallback(timCallBack, false)
        FloatingView.get().remove()
        AudioRoomManager.removeMonitor(this)
    }


    /**
     * Each tab follows the same order: reset all tabs, switch fragments, then colour the tapped
     * tab with the skin colour. The message tab also sets its selected flag, which setNewMsgPoint
     * reads so the red-dot icon does not replace the selected icon.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlLive -> {
                clearSelectIcon()
                setSelectedMenu(R.id.rlLive)
                findViewById<TextView>(R.id.iv_tab_live)
                    .setTextColor(Color.parseColor(SkinConfig.bottomSelectedColor))
                findViewById<ImageView>(R.id.ivLive).setImageResource(R.drawable.icon_home)
            }

            R.id.rlMessage -> {
                setNewMsgPoint(false)
                clearSelectIcon()
                findViewById<RelativeLayout>(R.id.rlMessage).isSelected = true
                setSelectedMenu(R.id.rlMessage)
                findViewById<TextView>(R.id.iv_tab_msg)
                    .setTextColor(Color.parseColor(SkinConfig.bottomSelectedColor))
                findViewById<ImageView>(R.id.ivMsg).setImageResource(R.drawable.icon_message_a)

            }

            R.id.rlMine -> {
                clearSelectIcon()
                setSelectedMenu(R.id.rlMine)
                findViewById<TextView>(R.id.iv_tab_me)
                    .setTextColor(Color.parseColor(SkinConfig.bottomSelectedColor))
                findViewById<ImageView>(R.id.ivMe).setImageResource(R.drawable.icon_me_a)
            }
        }
    }

    /**
     * Shows a new SecretFragmentDialog with this activity as its listener. It relies on
     * fragmentManager, which initFragment sets.
     */
    @RequiresApi(11)
    private fun showPersonalInfo() {
        val secretFragmentDialog = SecretFragmentDialog()
        if (!secretFragmentDialog.isAdded) {
            secretFragmentDialog.setSecretDialogListener(this)
            secretFragmentDialog.show(fragmentManager!!)
        }
    }


    /**
     * 房间弹窗 悬浮框
     */
    private fun showRoomMiniWindow() {
        // Builds the floating window for a minimised audio room, anchored bottom-end with 5 dp
        // right and 62 dp bottom margins. It fills the window from the current room session and
        // then starts the heartbeat. roomSession must be a ChatRoomInfo, or the cast below throws.
        FloatingView.get().customView(R.layout.main_view_chatting_float).add()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.BOTTOM or Gravity.END
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            DensityUtil.dp2px(5f),
            DensityUtil.dp2px(62f)
        )
        FloatingView.get().layoutParams(params)
        val bean = AudioRoomManager.roomSession as ChatRoomInfo
        val iconUrl = bean.joinChatBean.host_info.icon ?: ""
        ImgUtil.loadImage(
            applicationContext,
            iconUrl,
            FloatingView.get().view.findViewById<ImageView>(R.id.icon)
        )
        val text = bean.joinChatBean.host_info.name
        val tv_name = FloatingView.get().view.findViewById<TextView>(R.id.chatting_name)
        tv_name.text = text
        val tv_rid = FloatingView.get().view.findViewById<TextView>(R.id.chatting_room_id)
        // Shows the host's good number when it is non-zero, otherwise the room id. Good number
        // 8888 gives "ID:8888"; good number 0 with room id 123 gives "ID:123".
        var roomid: Any = bean.room_id
        if (bean.joinChatBean.host_info.room_good_number != 0) {
            roomid = bean.joinChatBean.host_info.room_good_number
        }

        tv_rid.text = "ID:$roomid"
        // Closing leaves the room through miniRoomVm, closes the local audio room, removes the
        // window and stops the heartbeat.
        FloatingView.get().view.findViewById<ImageView>(R.id.close_btn).setOnClickListener {
            miniRoomVm.leaveRoom()
            AudioRoomManager.closeRoom()
            FloatingView.get().remove()
            heartbeatJob?.cancel()
        }

        FloatingView.get().listener(object : MagnetViewListener {
            override fun onRemove(magnetView: FloatingMagnetView?) {

            }

            // Tapping the window rejoins the same room by bean.roomId.
            override fun onClick(magnetView: FloatingMagnetView?) {
                RoomJoinOpt.joinRoom(this@TabMenuActivity, bean.roomId)
            }
        })

        startHeartbeat()
    }

    /**
     * Cancels any earlier heartbeat first, so only one loop runs. The loop sends a heartbeat and
     * then waits 10,000 ms, so beats go out every 10 seconds starting immediately. lifecycleScope
     * also cancels the loop when the activity is destroyed.
     */
    private fun startHeartbeat() {
        heartbeatJob?.cancel()
        // 每10秒发送一次房间心跳
        heartbeatJob = lifecycleScope.launch {
            repeat(Int.MAX_VALUE) {
                miniRoomVm.sendHeartbeat()
                delay(10000)
            }
        }
    }


    /**
     * Requests an AV room only for a logged-in, authenticated user. The getAvroom observer handles
     * the result by opening the live screen.
     */
    fun getAvroom() {
        if (UserInfoManager.getLoginInfo() == null) {
            return
        }
        val loginInfo = UserInfoManager.getLoginInfo()!!
        if (loginInfo.isAuth) {
            viewModel.getAvroom()
        }
    }


    /**
     * One-time SDK setup called from initView. It installs a 128 MiB HTTP response cache (1024 ×
     * 1024 × 128 = 134,217,728 bytes) under App.FILEPATHHTTP, shows the loading dialog, and
     * initialises customer service, crash reporting and the live streaming licence. A failed cache
     * install is only printed, and setup continues.
     */
    fun initDiamond() {
        try {
            HttpResponseCache.install(File(App.FILEPATHHTTP, "http"), 1024L * 1024 * 128)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        LoadingDialog.getInstance().showLoadingDialog(this)
        CustomerserviceManager.getInstance().init(
            this, EnvironmentConfig.ZC_APPKEY,
            EnvironmentConfig.ZC_GROUPID
        )
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", true)

        TXLiveBase.getInstance()
            .setLicence(
                applicationContext,
                EnvironmentConfig.TX_LICENSEURL,
                EnvironmentConfig.TX_KEY
            )

        TXLiveBase.setListener(TabMenuInitDiamondListener())
        Tencent.setIsPermissionGranted(true)
    }

    /**
     * Second part of one-time setup. It initialises the IM helper, audio rooms, gifts, photo
     * picking, the local database, the audio player and the chatting library, and registers the
     * LoadSir states. It also registers this activity as the audio room monitor, which onDestroy
     * removes.
     */
    fun initTianTian() {
        ImHelper.init(application)
        AudioRoomManager.initUserAgora(application, "YOUR_AGORA_APP_ID")
        GiftManager.getInstance().init(application)
        PhotoUtils.init(application)
        LitePal.initialize(application)
        LoadSir.beginBuilder().addCallback(ErrorView())
            .addCallback(EmptyView())
            .addCallback(RoomEmptyView())
            .addCallback(LoadingView())
            .addCallback(TokenInvalidView())
            .commit()

        AudioPlayer.getInstance().init(application)
        AudioRoomManager.addMonitor(this)
        ChattingLib.init(this.application)

    }

    /**
     * Runs the setup once per instance. Clearing AudioRoomManager.roomSession starts this instance
     * with no audio room session.
     */
    override fun initView(contentView: View?) {
        super.initView(contentView)
        if (!isInit) {
            onImInit()
            initDiamond()
            initTianTian()
            AudioRoomManager.roomSession = null
            isInit = true
        }
    }

    fun initBeauty() {
    }


    override fun observeLiveData() {
        viewModel.liveSwitchData.observe(this, TabMenuSwitchObserver)

        // Runs the update check only for a non-null result whose code HttpFunction accepts as
        // success; data must then be non-null.
        viewModel.getVersion.observe(this) { upDataModelCommonParseModel: CommonParseModel<UpDataModel>? ->
            if (upDataModelCommonParseModel != null && HttpFunction.isSuc(
                    upDataModelCommonParseModel.code.toString()
                )
            ) {
                val helper = UpdateHelper()
                helper.checkUpdate(this, upDataModelCommonParseModel.data!!, null, false)
            }
        }
        viewModel.resourcesLiveData.observe(this, TabMenuResourcesObserver(this))
        viewModel.getUserInfo.observe(this, TabMenuUserInfoObserver)
        // On a successful response, every App-wide gift list is cleared before it is refilled, so
        // repeated responses replace rather than append. Coin gifts are copied field by field into
        // fresh GiftModel objects with charge_assign "0" and added to App.giftModels.
        viewModel.getGiftList.observe(this, Observer { commonParseModel: GiftListModel? ->
            if (commonParseModel != null && HttpFunction.isSuc(commonParseModel.code.toString())) {
                App.giftModels.clear()
                App.multiLick.clear()
                App.nobGift.clear()
                App.lucklist.clear()
                App.luxuriouslist.clear()
                App.speciallist.clear()
                App.memberlist.clear()
                App.specialmultiLick.clear()
                App.pklist.clear()
                list.clear()
                App.multiLick.addAll(commonParseModel.data.multiLick)
                App.specialmultiLick.addAll(commonParseModel.data.specialmultiLick)
                App.nobGift.addAll(commonParseModel.data.luckyGrabsPrivileges)
                App.lucklist.addAll(commonParseModel.data.lucklist)
                App.pklist.addAll(commonParseModel.data.pklist)
                App.luxuriouslist.addAll(commonParseModel.data.luxuriouslist)
                App.speciallist.addAll(commonParseModel.data.speciallist)
                App.memberlist.addAll(commonParseModel.data.memberlist)

                list.addAll(commonParseModel.data.coinGrabs)
                for (galleryBean in list) {
                    giftModel = GiftModel()
                    giftModel.charge_assign = "0"
                    giftModel.cid = galleryBean.cid
                    giftModel.img = galleryBean.img
                    giftModel.price = galleryBean.price
                    giftModel.name = galleryBean.name
                    giftModel.id = galleryBean.id
                    giftModel.is_luck = galleryBean.is_luck
                    giftModel.multi_click = galleryBean.multi_click
                    giftModel.comment = galleryBean.comment
                    giftModel.svga = galleryBean.svga
                    App.giftModels.add(giftModel)
                }
            }
        })
        viewModel.gainNobState.observe(this, TabMenuNobObserver)

        viewModel.getAnnounce.observe(this, TabMenuAnnounceObserver)
        // Shows the activity dialog only when the response has a URL. With no "showDialog"
        // preference stored it shows at once; with one stored, it shows only when
        // TCUtils.IsYesterday accepts that value. data must be non-null or the !! throws.
        viewModel.getOnceMsg.observe(this) { activeModelCommonParseModel: CommonParseModel<ActiveModel>? ->
            if (activeModelCommonParseModel != null) {
                val data = activeModelCommonParseModel.data
                if (data!!.url != null) {
                    val str = SPreferencesTool.getInstance().getStringValue(this, "showDialog")
                    if (str != null) {
                        if (TCUtils.IsYesterday(str)) {
                            DialogActive(this, activeModelCommonParseModel.data)
                        }
                    } else {
                        DialogActive(this, activeModelCommonParseModel.data)
                    }
                }
            }
        }
        // Video path: auth status "1" or "2" marks the user authenticated and requests an AV room,
        // and anything else opens identity verification for a result. Voice path: 1 joins the
        // user's own voice room, 2 shows a wait toast, and any other value opens voice
        // verification.
        viewModel.getAuthInfo.observe(this) { authInfoModelCommonParseModel: CommonParseModel<AuthInfoModel>? ->
            // 获取user认证状态
            if (authInfoModelCommonParseModel != null) {
                if (roomType == "video") {
                    if ("1" == authInfoModelCommonParseModel.data!!.authstatus) {
                        UserInfoManager.getLoginInfo()!!.isAuth = true
                        getAvroom()
                    } else if ("2" == authInfoModelCommonParseModel.data!!.authstatus) {
                        UserInfoManager.getLoginInfo()!!.isAuth = true
                        getAvroom()
                    } else {
                        gotoAuth()
                    }
                } else {
                    if (authInfoModelCommonParseModel.data!!.yy_authstatus == 1) {
                        goVoiceRoom()
                    } else if (authInfoModelCommonParseModel.data!!.yy_authstatus == 2) {
                        Toast.makeText(this, "认证中，请稍后再试", Toast.LENGTH_SHORT).show()
                    } else {
                        gotoVoiceAuth()
                    }
                }
            }
        }


        // Opens the host live screen with the returned AV room id.
        viewModel.getAvroom.observe(this) { commonParseModel: AvRoomModel? ->
            if (commonParseModel != null) {
                LiverLiveActivity.startToLiverLive(this, commonParseModel.avRoomId.toString())
            }
        }

        viewModel.selfUidModelLiveData.observe(this, TabMenuEmulatorObserver(this))

        // A group deletion shows the room-closed dialog with the host avatar, but only while a
        // room session exists. An invite to the mic shows a notice dialog.
        miniRoomVm.actionLiveData().observe(this) {
            val action = it.action

            if (action == MsgType.DELETE_GROUP.value) {
                if (AudioRoomManager.roomSession != null) {
                    val bean = AudioRoomManager.roomSession as ChatRoomInfo
                    val avatar: String = bean.joinChatBean.host_info.icon ?: ""
                    RoomClosedDialog(avatar).show(supportFragmentManager)
                }
            } else if (action == MsgType.INVITE_TO_MIC.value) {
                CommonDialogBuild()
                    .setTitle("提示")
                    .setContent("你已被抱上麦，快去聊天吧")
                    .setContext(this)
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .build().show()
            }
        }

        miniRoomVm.roomStateLiveData().observe(this, TabMenuHeartBeatObserver)

        // Joins the invite's room only when room_id is neither empty nor "0".
        viewModel.inviteCodeLiveData.observe(this) {
            if (it.data.room_id.isNotEmpty()) {
                if (!TextUtils.equals(it.data.room_id, "0")) {
                    RoomJoinOpt.joinRoom(this, it.data.room_id)
                }
            }
        }
        viewModel.staticDataLiveData.observe(this, TabMenuStaticDataObserver(this))

    }

    /**
     * Back opens the home screen and consumes the key, so this activity is not finished. Other
     * keys get default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 返回键回到桌面，不退出应用
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val home = Intent(Intent.ACTION_MAIN)
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Uses request code 1. onActivityResult does not check the request code and acts on result
     * code 304 only.
     */
    private fun gotoAuth() {
        startActivityForResult(
            Intent(this@TabMenuActivity, IdentityAuthPerActivity::class.java),
            1
        )
    }

    private fun gotoVoiceAuth() {
        PRouter.navigate(this, "/userCenter/identityAuthentication")
    }

    /**
     * Joins the voice room keyed by the user's own id.
     */
    private fun goVoiceRoom() {
        RoomJoinOpt.join(this, UserInfoManager.getUserIdtoString())
    }

    /**
     * A null message shows the short fallback dialog. A non-null message is shown with confirm and
     * cancel buttons.
     */
    fun onReceiveExitMsg(str: String?) {
        val dialog = CommDialog()
        if (str == null) {
            dialog.CommDialog(
                this,
                null,
                R.color.color_ff9600,
                TabMenuActivityReceiveExitFallbackCallback()
            )
        } else {
            dialog.CommDialog(
                this,
                null,
                str,
                true,
                R.color.color_ff9600,
                "确认",
                "取消",
                TabMenuActivityReceiveExitCallback()
            )
        }
    }

    /**
     * Each of the resume, session-change and close callbacks removes the floating window and stops
     * the heartbeat; onCloseRoom also stops music.
     */
    override fun onResumeFromMin(roomSession: RoomSession) {
        FloatingView.get().remove()
        heartbeatJob?.cancel()
    }


    /**
     * Called when the audio room is minimised. Builds the floating window and starts the
     * heartbeat.
     */
    override fun onMinimizeWindow() {
        showRoomMiniWindow()
    }

    override fun onRoomSessionChange(roomSession: RoomSession) {
        FloatingView.get().remove()
        heartbeatJob?.cancel()
    }

    override fun onCloseRoom() {
        MusicManager.getInstance().stop()
        FloatingView.get().remove()
        heartbeatJob?.cancel()
    }

    /**
     * On result code 304 from any request, this shows loading, resets App.cryptCode to 0, marks
     * the user authenticated and requests an AV room. The getAvroom observer then opens the live
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 304) {
            LoadingDialog.getInstance().showLoadingDialog(this)
            App.cryptCode = 0
            UserInfoManager.getLoginInfo()!!.isAuth = true
            getAvroom()
        }
    }


    /**
     * Sums checkSelfPermission over the four permissions. PERMISSION_GRANTED is 0 and denial
     * results are negative, so the sum is 0 only when all are granted; two denials give -2. After
     * a first denial, later calls only toast. On a grant, either path runs the beauty init when
     * ConstantCacha.isBeauty is false, then shows the privacy dialog.
     */
    fun permissionCheck() {
        var permissionCheck = 0
        for (permission in permissionManifest) {
            permissionCheck += PermissionChecker.checkSelfPermission(activityContext, permission)
        }
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (permissionTime > 0) {
                Toast.makeText(
                    this,
                    "您已拒绝访问相机、录音、定位权限，未避免频繁访问暂时无法使用改功能，您可在设置中开启权限使用改功能",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            // 动态申请权限
            val permissions = mapOf(
                Manifest.permission.RECORD_AUDIO to "麦克风权限",
                Manifest.permission.CAMERA to "照相机权限",
                Manifest.permission.ACCESS_FINE_LOCATION to "位置权限",
                Manifest.permission.ACCESS_COARSE_LOCATION to "位置权限"
            )
            permissionHelper.requestPermissions(permissions, object : PermissionCallback {
                override fun onDenied(permission: String?, tips: String?) {
                    Toast.makeText(this@TabMenuActivity, "需要获取相关权限才能开播", Toast.LENGTH_SHORT).show()
                    // Counts the denial so later calls stop re-prompting.
                    permissionTime++
                }

                override fun onGranted() {
                    LogUtil.i("获取文件读取权限成功")
                    if (!ConstantCacha.isBeauty) {
                        initBeauty()
                    }
                    showPersonalInfo()
                }
            })
        } else {
            if (!ConstantCacha.isBeauty) {
                initBeauty()
            }
            showPersonalInfo()
        }
    }


    /**
     * 处理大群下发的系统消息
     */
    override fun onReceiveRoomSystemMsg(msg: String, groupId: String?) {
        // Handles only messages without "|" that pass Base64Utils.isCheck. Kotlin's
        // String(ByteArray) decodes the bytes as UTF-8 into JSON with a "type" and a "msgBody"
        // string, which is itself JSON. Unknown types are ignored, and listed exceptions are
        // printed and dropped.
        if (!msg.contains("|")) {
            if (Base64Utils.isCheck(msg)) {
                val bytes = Base64Utils.decode(msg)
                var s: String? = null
                try {
                    s = String(bytes)
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                try {
                    val obj = JSONObject(s)
                    val type = obj.optString("type")
                    val msgBody = obj.optString("msgBody")
                    if ("normal_SystemMessage" == type) {
                        val jsonObject = JSONObject(msgBody)
                        val toUid = jsonObject.optString("uid")
                        // A uid of "0" matches for any user, so the red dot is set both for these
                        // messages and for ones naming this user.
                        if (toUid == UserInfoManager.getUserIdtoString() || toUid == "0") {
                            //设置消息提示红点
                            setNewOfficeMessage()
                        }
                    } else if ("normal_PushAnchor2User" == type) {
                        val jsonObject = JSONObject(msgBody)
                        val auid = jsonObject.optString("auid")
                        val uid = jsonObject.optString("uid")
                        val nickname = jsonObject.optString("nickname")
                        val avatar = jsonObject.optString("avatar")
                        val contents = jsonObject.optString("message")
                        // 主播对用户：主播邀请语音通话
                        if (uid == UserInfoManager.getUserIdtoString()) {
                            viewModel.receiveUser(uid.toInt(), auid.toInt(), 3)
                            // The top activity must be an AppCompatActivity, or this cast throws.
                            val topActivity =
                                ActivityManager.getInstance().topActivity as AppCompatActivity
                            // Compared by class name string, so only that exact class counts as
                            // the room screen.
                            if (topActivity.javaClass.name == "com.quararen.living.RoomActivity") {
                                val pushAnchorUserBean =
                                    PushAnchorUserBean(auid, nickname, avatar, contents, uid)
                                PushUserManage.setPushUserData(pushAnchorUserBean)
                            } else {
                                val voiceInviteUserDialog =
                                    VoiceInviteUserDialog(nickname, avatar, contents, auid, uid)
                                voiceInviteUserDialog.show(topActivity.supportFragmentManager)
                                voiceInviteUserDialog.setGoChat { userIdString, nickName ->
                                    val postcard = ARouter
                                        .getInstance()
                                        .build("/c2cmsg/msgchat")
                                        .withString("userId", userIdString)
                                        .withString("name", nickName)
                                    PRouter.navigate(this@TabMenuActivity, postcard)
                                }
                            }
                        }
                    } else if ("normal_UPLOG" == type) {
                        LogUtil.d("normal_UPLOG--> $msgBody")
                        val jsonObject = JSONObject(msgBody)
                        val toUid = jsonObject.optString("uid")
                        jsonObject.optString("type")
                        // Here the incoming uid is compared with the user id after the IM prefix
                        // is added. forceOffline instead strips the prefix from the incoming uid,
                        // and the other branches compare plain ids.
                        if (toUid == TCUtils.addImPrefix(UserInfoManager.getUserIdtoString())) {
                            val isMini = true
                            KdingCosManager.uploadLog(
                                application,
                                UserInfoManager.getUserIdtoString(),
                                isMini
                            )
                        }
                    } else if ("normal_forceOffline" == type) {
                        //被强制下线
                        val jsonObject = JSONObject(msgBody)
                        val toUid = jsonObject.optString("uid")
                        val offlineType = jsonObject.optString("type")
                        val contents = jsonObject.optString("contents")
                        // Only offline types "0" and "2" show a dialog, each with its own title;
                        // other types are ignored. offlineInfo logs the user out before showing
                        // it.
                        if (TCUtils.delImPrefixForString(toUid) == UserInfoManager.getUserIdtoString()) {
                            if (offlineType == "0") {
                                offlineInfo("封号提示", contents)
                            } else if (offlineType == "2") {
                                offlineInfo("下线提示", contents)
                            }
                        }
                    } else if ("normal_PushUser2Anchor" == type) {
                        val jsonObject = JSONObject(msgBody)
                        val auid = jsonObject.optString("auid")
                        val uid = jsonObject.optString("uid")
                        val nickname = jsonObject.optString("nickname")
                        val age = jsonObject.optInt("age")
                        val demand = jsonObject.optString("demand")
                        val relationship = jsonObject.optString("relationship")
                        // Mirror of the anchor-to-user branch for the host side. It matches on
                        // auid, reports with kind 1, and either forwards to PushUserManage or
                        // shows VoiceInviteDialog, which is dismissed after going to chat.
                        if (auid == UserInfoManager.getUserIdtoString()) {
                            viewModel.receiveUser(uid.toInt(), auid.toInt(), 1)
                            val topActivity =
                                ActivityManager.getInstance().topActivity as AppCompatActivity
                            if (topActivity.javaClass.name == "com.quararen.living.RoomActivity") {
                                val pushUserBean = PushUserBean(
                                    uid,
                                    nickname,
                                    age,
                                    demand,
                                    auid,
                                    relationship
                                )
                                PushUserManage.setPushData(pushUserBean)
                            } else {
                                val voiceInviteDialog =
                                    VoiceInviteDialog(
                                        uid,
                                        nickname,
                                        age,
                                        demand,
                                        auid,
                                        relationship
                                    )
                                voiceInviteDialog.show(topActivity.supportFragmentManager)
                                voiceInviteDialog.setGoChat { uid, nickName ->
                                    val postcard =
                                        ARouter
                                            .getInstance()
                                            .build("/c2cmsg/msgchat")
                                            .withString("userId", uid)
                                            .withString("name", nickName)
                                    PRouter.navigate(this@TabMenuActivity, postcard)
                                    voiceInviteDialog.dismiss()
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Initialises the IM engine with this screen's config and user info provider, then registers
     * timCallBack. onDestroy unregisters the same instance.
     */
    fun onImInit() {
        val mUserInfoProvider = TabMenuActivityUserinfoProvider()
        ImEngine.getInstance().initialize(TabMenuActivitySdkConfig(), mUserInfoProvider)
        ImEngine.getInstance().registerTCLoginCallback(timCallBack, true)
    }

    override fun onGroupDelete(groupId: String?, senderId: String?) {}
    override fun onReceiveRoomGroupMsg(
        type: Int,
        content: String?,
        timUserProfile: V2TIMUserFullInfo?,
        mRoomid: String?
    ) {
    }

    /**
     * Every broadcast it receives shows the fallback exit dialog, because it passes null.
     */
    inner class ExitBroadcastRecevier : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onReceiveExitMsg(null)
        }
    }

    /**
     * Puts the red-dot icon on the message tab only when that tab is not selected, so the selected
     * icon is kept.
     */
    fun setNewMsgPoint(isNewMsg: Boolean) {
        val rlMessage = findViewById<RelativeLayout>(R.id.rlMessage)
        if (!rlMessage.isSelected) {
            findViewById<ImageView>(R.id.ivMsg).setImageResource(R.drawable.tab_message_pont_n)
        }
    }


    /**
     * Requires messageFragment to exist. When the message tab is hidden, its icon gets a red dot:
     * the skin image if a skin is on, otherwise the built-in drawable. When the tab is visible,
     * its data is reloaded instead.
     */
    fun setNewOfficeMessage() {
        if (messageFragment!!.isHidden) {
            if (SkinConfig.isSkin) {
                ImgUtil.displayImage(
                    this, SkinConfig.msgRedDefaultImg,
                    findViewById<ImageView>(R.id.ivMsg)
                )
            } else {
                findViewById<ImageView>(R.id.ivMsg).setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.tab_message_pont_n)
                )
            }
        } else {
            messageFragment?.getMessageData()
        }
    }

}
