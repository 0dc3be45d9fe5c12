/*
 * Login screen offering three ways in: SMS code for a phone number, account and password, and QQ
 * or WeChat authorization. Click handlers read the inputs and call StartViewModel, and the replies
 * come back through the LiveData observers registered in observeLiveData. Each successful reply
 * stores the LoginModel through UserInfoManager and App flags, then opens TabMenuActivity and
 * finishes this screen. Views and callbacks share several fields: smsid comes from the SMS reply,
 * phoneStr and isPhoneNum come from the phone text watcher, isCountting comes from the countdown,
 * and userAgreementSwitch decides whether the agreement checkbox may be ticked for the user. Every
 * login path first requires cbAgree to be checked, and otherwise opens the permission tip dialogs.
 */
package com.sellaza.app.outroom.start

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.sellaza.app.R
import com.sellaza.app.activity.WebActivity
import com.sellaza.app.application.App
import com.sellaza.app.funaction.HttpFunction
import com.sellaza.app.outroom.login.LoginActivity
import com.sellaza.app.outroom.menu.TabMenuActivity
import com.sellaza.app.outroom.viewmodel.StartViewModel
import com.sellaza.app.utils.SharedPreferencesTool
import com.sellaza.app.utils.TCUtils
import com.sellaza.app.utils.ToastUtils
import com.sellaza.base.BaseActivity
import com.sellaza.base.bean.SmsOverseas
import com.sellaza.base.bean.WebTransportModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.LoginModel
import com.sellaza.base.env.WebUrlConfig
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.utils.ChannelUtil
import com.sellaza.base.widget.LoadingDialog
import com.sellaza.update.UpDataModel
import com.sellaza.update.UpdateHelper
import com.quararen.lib_multi_share.IcedShare
import com.quararen.lib_multi_share.LoginListener
import com.quararen.lib_multi_share.PlatformType
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.tencent.tauth.Tencent

/**
 * ARouter path, so other modules can open this screen by "/login/start" without referencing the
 * class.
 */
@Route(path = "/login/start")
class StartActivity : BaseActivity<StartViewModel>(), View.OnClickListener {

    /**
     * Created lazily on the first blocked login attempt and reused afterwards, so the same dialog
     * instance is shown each time.
     */
    private var permissionTipDialog: PermissionTipDialog? = null
    /**
     * Set to "qq" or "weixin" just before thirdPartyLogin and later passed to openclientlogin;
     * being lateinit, it must be assigned before getOauthUserInfo reads it.
     */
    private lateinit var referer: String
    /**
     * Built in setViewData, started by the SMS reply observer and cancelled in onDestroy.
     */
    private var timer: CountDownTimer? = null
    /**
     * Recomputed on every edit of etPhone; gates both sending a code and phone-code login.
     */
    var isPhoneNum = false
    /**
     * Server switch value; while true the agreement checkbox is never ticked automatically and the
     * user must tick it by hand.
     */
    private var userAgreementSwitch = false

    override fun initView(contentView: View?) {
        super.initView(contentView)
        // Asks the view model for two named server switches; the agreement switch ends up in
        // userAgreementSwitch through its observer.
        viewModel.switchs("touristlogin")
        viewModel.switchs("userAgreement")
        // Restores the stored "timerCount" long from a preferences file named by the current user
        // id.
        App.roomalrWatchTime=SharedPreferencesTool.getLongValue(this,UserInfoManager.getUserIdtoString(),"timerCount")
        initBuildTypeTip()
    }

    private fun initBuildTypeTip() {
    }

    /**
     * Registers every result observer against this activity's lifecycle, so replies arriving after
     * destruction are not delivered.
     */
    override fun observeLiveData() {
        //发送验证码登录回调
        viewModel.observerLogin(object : StartViewModel.LoginResultListener {
            override fun onLoginStart() {
                showLoadDialog("")
            }

            // Stores the agent and grab flags plus the login model before leaving, then finishes
            // so Back does not return to the login screen.
            override fun onLoginSuccess(loginData: LoginModel) {
                hideLoadDialog()
                App.isUnionHost = loginData.isIsagent
                App.havesendgrab = loginData.isHavesendgrab
                UserInfoManager.updateLoginModel(loginData)
                val intent = Intent(this@StartActivity, TabMenuActivity::class.java)
                startActivity(intent)
                finish()
            }

            override fun onLoginFailed(e: Throwable) {
                hideLoadDialog()
                ToastUtil.show(this@StartActivity, "登录失败${e.message}")
            }
        })
        //发送验证吗返回
        viewModel.sendSmsLiveData.observe(this, Observer<SmsOverseas> { t ->
            LoadingDialog.getInstance().cancelLoadingDialog()
            // The login button rejects phone login while smsid is still empty, so this reply is
            // what unlocks it.
            smsid = t.smsId
            // Relies on setViewData having created the timer first; its first tick sets
            // isCountting, which makes sendCode refuse resends for about 60 s.
            timer!!.start()
        })
        //主登录
        viewModel.login.observe(this, Observer<LoginModel?> { mResultLogin ->
            if (mResultLogin != null) {
                App.isUnionHost = mResultLogin.isIsagent
                App.havesendgrab = mResultLogin.isHavesendgrab
                UserInfoManager.updateLoginModel(mResultLogin)
                UserInfoManager.getToken()
                LoadingDialog.getInstance().cancelLoadingDialog()
                // Replaces the activity's own intent property with the new Intent before starting
                // it.
                intent = Intent(this@StartActivity, TabMenuActivity::class.java)
                startActivity(intent)
                finish()
            }
        })
        // Messages containing "account" are swapped for a generic "enter a correct account"
        // prompt; any other message is shown as sent.
        viewModel.loginFair.observe(this, Observer<String?> { s ->
            if (s != null) {
                LoadingDialog.getInstance().cancelLoadingDialog()
                if (s.contains("account")) {
                    ToastUtils.showToast(applicationContext, "请输入正确的账号!")
                } else {
                    ToastUtils.showToast(applicationContext, s)
                }
            }
        })
        viewModel.getVersion.observe(
            this,
            Observer<CommonParseModel<UpDataModel>?> { mVersionResult ->
                if (mVersionResult != null && HttpFunction.isSuc(mVersionResult.code.toString())) {
                    val updateHelper = UpdateHelper()
                    updateHelper.checkUpdate(this@StartActivity, mVersionResult.data, null, false)
                }
            })
        // On success this path sets only havesendgrab; isUnionHost keeps whatever value it already
        // had.
        viewModel.oneKeyLogin.observe(this, Observer<CommonParseModel<LoginModel>?>({ model ->
            if (model != null) {
                if (HttpFunction.isSuc(model.code.toString())) {
                    App.havesendgrab = model.data.isHavesendgrab
                    UserInfoManager.updateLoginModel(model.data)
                    gotoMain()
                } else {
                    ToastUtils.showToast(
                        applicationContext,
                        model.message
                    )
                    LoadingDialog.getInstance().cancelLoadingDialog()
                }
            }
        }))
        // Result of the QQ or WeChat server login started in getOauthUserInfo; failures follow the
        // same "account" message rule as loginFair.
        viewModel.openclientlogin.observe(
            this,
            Observer<CommonParseModel<LoginModel>?>({ mResult ->
                if (mResult != null) {
                    if (HttpFunction.isSuc(mResult.code.toString())) {
                        App.isUnionHost = mResult.data.isIsagent
                        App.havesendgrab = mResult.data.isHavesendgrab
                        UserInfoManager.updateLoginModel(mResult.data)
                        gotoMain()
                    } else {
                        LoadingDialog.getInstance().cancelLoadingDialog()
                        val message = mResult.message
                        if (message.contains("account")) {
                            ToastUtils.showToast(
                                applicationContext,
                                "请输入正确的账号!"
                            )
                        } else {
                            ToastUtils.showToast(
                                applicationContext,
                                mResult.message
                            )
                        }
                    }
                }
            })
        )
        // Tourist login result is applied without a code check: flags and model are stored, then
        // gotoMain runs.
        viewModel.touristLoginLiveData.observe(this, Observer {
            //登录
            App.isUnionHost = it.data.isIsagent
            App.havesendgrab = it.data.isHavesendgrab
            UserInfoManager.updateLoginModel(it.data)
            gotoMain()
        })
        viewModel.touristLoginSwitchLiveData.observe(this, Observer {
            //切换开关
            it.data.isSwitchs
        })
        viewModel.userAgreementSwitchLiveData.observe(this, Observer {
            // Example: switch off and "PermissionInfoConfirm" already true, so the checkbox is
            // ticked for the user; if either condition fails it is left alone and a toast asks for
            // a manual tick when it is unchecked.
            userAgreementSwitch = it.data.isSwitchs
            if (userAgreementSwitch || !SpUtil.getInstance("PermissionState")
                    .getBoolean("PermissionInfoConfirm", false)
            ) {
                val cbAgree = findViewById<CheckBox>(R.id.cbAgree)
                if (!cbAgree.isChecked) {
                    Toast.makeText(this, "需手动勾选用户协议和隐私声明", Toast.LENGTH_SHORT).show()
                }
            } else {
                val cbAgree = findViewById<CheckBox>(R.id.cbAgree)
                cbAgree.isChecked = true
            }
        })
        // Any toast event only dismisses the loading dialog here.
        viewModel.showToastLiveData.observe(this, Observer {
            LoadingDialog.getInstance().cancelLoadingDialog()
        })
    }

    /**
     * 验证码登录
     */
    private var isCountting = false
    /**
     * Empty until the SMS reply arrives; the empty check in the login button relies on that.
     */
    var smsid = ""

    var phoneStr = ""
    /**
     * Country code is fixed to "86"; while the countdown runs a "try later" toast is shown
     * instead.
     */
    private fun sendCode() {
        if (!isCountting) {
            viewModel.sendSms(phoneStr, "86")
        } else {
            ToastUtils.showToast(this, "请稍后再试")
        }

    }

    override fun requestLayoutId(): Int {
        // Configures a transparent status bar with dark icons and a white navigation bar before
        // the layout id is returned.
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .navigationBarColor("#ffffffff")
            .init()
        return R.layout.activity_start
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        hideToolbar()
        // 60 000 ms total with 1 000 ms ticks; the label uses integer seconds, e.g. 42 750 ms left
        // shows "42s后重发".
        timer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                val tvSendCode = findViewById<TextView>(R.id.tvSendCode)
                tvSendCode.text = "重新发送"
                // Restores the resend label and clears isCountting so sendCode will proceed again.
                isCountting = false
            }

            override fun onTick(millisUntilFinished: Long) {
                val tvSendCode = findViewById<TextView>(R.id.tvSendCode)
                val format = String.format("%ds后重发", millisUntilFinished / 1000)
                tvSendCode.text = format
                isCountting = true
            }
        }
        val etPhone = findViewById<EditText>(R.id.etPhone)
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps phoneStr and isPhoneNum in step with the field on every keystroke,
                // including deletions.
                isPhoneNum = TCUtils.isPhoneNumValid(s.toString())
                phoneStr = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        val tvSendCode = findViewById<TextView>(R.id.tvSendCode)
        tvSendCode.setOnClickListener(View.OnClickListener {
            if (isPhoneNum) {
                sendCode()
            } else {
                ToastUtils.showToast(this@StartActivity, "请输入正确的手机号码")
            }
        })
        // Phone mode: showing llPhoneRoot is what makes tvLogin take the SMS-code branch.
        val llPhone = findViewById<LinearLayout>(R.id.llPhone)
        llPhone.setOnClickListener(View.OnClickListener {
            val llPhoneRoot = findViewById<LinearLayout>(R.id.llPhoneRoot)
            llPhoneRoot.visibility = View.VISIBLE
            val llAccountRoot =
                findViewById<LinearLayout>(R.id.llAccountRoot)
            llAccountRoot.visibility = View.GONE
            val clTop = findViewById<LinearLayout>(R.id.clTop)
            clTop.setBackgroundResource(R.drawable.img_classification)
            val phoneBot = findViewById<View>(R.id.phoneBot)
            phoneBot.visibility = View.VISIBLE
            val psdbot = findViewById<View>(R.id.psdbot)
            psdbot.visibility = View.GONE
        })
        // Account mode: hiding llPhoneRoot sends tvLogin down the account and password branch.
        val llPsdLogin = findViewById<LinearLayout>(R.id.llPsdLogin)
        llPsdLogin.setOnClickListener(View.OnClickListener {
            val llAccountRoot =
                findViewById<LinearLayout>(R.id.llAccountRoot)
            llAccountRoot.visibility = View.VISIBLE
            val llPhoneRoot = findViewById<LinearLayout>(R.id.llPhoneRoot)
            llPhoneRoot.visibility = View.GONE
            val clTop = findViewById<LinearLayout>(R.id.clTop)
            clTop.setBackgroundResource(R.drawable.img_classification2)
            val psdbot = findViewById<View>(R.id.psdbot)
            psdbot.visibility = View.VISIBLE
            val phoneBot = findViewById<View>(R.id.phoneBot)
            phoneBot.visibility = View.GONE
        })
        //登录按钮的点击监听
        val tvLogin = findViewById<TextView>(R.id.tvLogin)
        // Order of checks: agreement box, then mode by llPhoneRoot visibility. Phone mode needs a
        // valid number, a received smsid and a non-empty code; account mode needs both trimmed
        // fields.
        tvLogin.setOnClickListener(View.OnClickListener {
            if (findViewById<CheckBox>(R.id.cbAgree).isChecked) {
                var account = ""
                val llPhoneRoot = findViewById<LinearLayout>(R.id.llPhoneRoot)
                if (llPhoneRoot.visibility == View.VISIBLE) {
                    if (isPhoneNum) {
                        if (TextUtils.isEmpty(smsid)) {
                            ToastUtils.showToast(this@StartActivity, "验证码无效")
                        } else {
                            val smsCode = findViewById<EditText>(R.id.etCode).text.toString()
                            if (TextUtils.isEmpty(smsCode)) {
                                ToastUtils.showToast(this@StartActivity, "请输入验证码")
                            } else {
                                LoadingDialog.getInstance()
                                    .showLoadingDialog(this@StartActivity, "正在获取验证码...")
                                viewModel.sendCodeLogin(phoneStr, smsCode, smsid)
                            }
                        }
                    } else {
                        ToastUtils.showToast(this@StartActivity, "请输入正确的手机号码")
                    }
                } else {
                    val accountText = findViewById<EditText>(R.id.etAccount).getText()
                    // Trims leading and trailing characters whose code is at most a space, so "
                    // user\t" becomes "user".
                    account = accountText.toString().trim { it <= ' ' }
                    val psdText = findViewById<EditText>(R.id.etPsd).getText()
                    val password = psdText.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                        ToastUtils.showToast(this@StartActivity, "请输入账号或密码！")
                        return@OnClickListener
                    }
                    LoadingDialog.getInstance().showLoadingDialog(this@StartActivity, "正在登录...")
                    viewModel.login(account, password)
                }
            } else {
                showInfoToast()
            }
        })
        val ivQQ = findViewById<ImageView>(R.id.ivQQ)
        ivQQ.setOnClickListener(this)
        val btnSwitch = findViewById<Button>(R.id.btnSwitch)
        btnSwitch.setOnClickListener(this)
        val ivWx = findViewById<ImageView>(R.id.ivWx)
        ivWx.setOnClickListener(this)
        val tvUserAgreement = findViewById<TextView>(R.id.tvUserAgreement)
        tvUserAgreement.setOnClickListener(this)
        val tvUserPrivate = findViewById<TextView>(R.id.tvUserPrivate)
        tvUserPrivate.setOnClickListener(this)
        val cbAgree = findViewById<CheckBox>(R.id.cbAgree)
        // Every change of the agreement checkbox is persisted under "cleannet"/"cleannetread".
        cbAgree.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPreferencesTool.putValue(
                this@StartActivity,
                "cleannet",
                "cleannetread",
                isChecked
            )
        }
    }

    var permissionTipAgainDialog: PermissionTipAgainDialog? = null
    /**
     * Shows the first tip dialog only when it is not already added, which avoids adding the same
     * fragment twice. Confirm ticks the agreement through agreeUserAgreement; cancel opens a
     * second dialog whose confirm does the same.
     */
    private fun showInfoToast() {
        if (permissionTipDialog == null) {
            permissionTipDialog = PermissionTipDialog.newInstance()
        }
        if (!permissionTipDialog?.isAdded!!) {
            permissionTipDialog?.show(
                supportFragmentManager,
                "permissionTipDialog"
            )
            // Listener is attached right after show, on the same reused instance, so later calls
            // replace it.
            permissionTipDialog?.setOnClickConfirmListener(object :
                PermissionTipDialog.OnClickConfirmListener {
                override fun onConfirm() {
                    agreeUserAgreement()
                }

                override fun onCancel() {
                    if (permissionTipAgainDialog == null) {
                        permissionTipAgainDialog = PermissionTipAgainDialog.newInstance()
                    }
                    if (!permissionTipAgainDialog?.isAdded!!) {
                        permissionTipAgainDialog?.show(
                            supportFragmentManager,
                            "permissionTipAgainDialog"
                        )
                        permissionTipAgainDialog?.setOnClickConfirmListener(object :
                            PermissionTipAgainDialog.OnClickConfirmListener {
                            override fun onConfirm() {
                                agreeUserAgreement()
                            }
                        })
                    }
                }
            })

        }
    }

    /**
     * Dispatches the views registered with this listener in setViewData; ids not listed fall into
     * the empty else branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivQQ -> {
                if (findViewById<CheckBox>(R.id.cbAgree).isChecked) {
                    LoadingDialog.getInstance().showLoadingDialog(this)
                    referer = "qq"
                    // Shows the loading dialog before authorization; LoginListener callbacks or
                    // onActivityResult dismiss it.
                    thirdPartyLogin(PlatformType.QQ)
                } else {
                    showInfoToast()
                }
            }
            R.id.btnSwitch -> {
                // Resets two "LOCALGAME" counters to 0; this button does not log in.
                SharedPreferencesTool.putValue(
                    this,
                    "LOCALGAME",
                    "gameBee",
                    0
                )
                SharedPreferencesTool.putValue(
                    this,
                    "LOCALGAME",
                    "gameEggy",
                    0
                )
            }
            R.id.ivWx -> {
                if (findViewById<CheckBox>(R.id.cbAgree).isChecked) {
                    LoadingDialog.getInstance().showLoadingDialog(this)
                    referer = "weixin"
                    thirdPartyLogin(PlatformType.WEIXIN)
                } else {
                    showInfoToast()
                }
            }
            R.id.tvUserAgreement -> {
                val webViewModel = WebTransportModel()
                // Appends the channel from ChannelUtil as the "tune" query parameter to the
                // agreement page address.
                val value = "${WebUrlConfig.lanprotocolsc}?tune=${
                    ChannelUtil.getChannel(
                        AppCache.getContext()
                    )
                }"
                webViewModel.url = value
                webViewModel.title = "用户协议"
                if (value.isEmpty()) {
                    return
                }
                val intent = Intent(this, WebActivity::class.java)
                val bundle = Bundle()
                // WebActivity receives the page as a Serializable under the "msgBanner" key.
                bundle.putSerializable("msgBanner", webViewModel)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.tvUserPrivate -> {
                val webViewModel = WebTransportModel()
                // Same construction as the agreement page, but using the privacy page address.
                val value = "${WebUrlConfig.privacysc}?tune=${
                    ChannelUtil.getChannel(
                        AppCache.getContext()
                    )
                }"
                webViewModel.url = value
                webViewModel.title = "隐私声明"

                if (value.isEmpty()) {
                    return
                }
                val intent = Intent(this, WebActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("msgBanner", webViewModel)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            else -> {
            }
        }
    }



    /**
     * 登录界面 qq、微信授权成功后的回调。
     *
     * @param userInfo
     * @param type
     */
    private fun getOauthUserInfo(userInfo: AuthUserInfo, type: PlatformType) {
        // Empty gender defaults to "男" before the profile is sent to the server.
        if (TextUtils.isEmpty(userInfo.gender)) {
            userInfo.gender = "男"
        }

        var openid: String? =""
        // WeChat requires a unionId and QQ an openId; when the required id is missing or empty the
        // method returns without calling the server.
        when (type) {
            PlatformType.WEIXIN -> {
                openid = userInfo.unionId ?: ""
            }
            PlatformType.QQ -> openid = userInfo.openId ?: ""
            else -> {
            }
        }

        if (openid!!.length == 0) {
            return
        }

        when(type) {
            PlatformType.WEIXIN -> {
                viewModel.openclientlogin(
                    referer, userInfo.nickName, userInfo.avatar, userInfo.gender,
                    userInfo.openId
                )
            }
            PlatformType.QQ -> {
                var openId = userInfo.openId
                // For QQ the first four characters are dropped when the id has at least four, e.g.
                // "ABCD1234" becomes "1234"; shorter ids are sent unchanged.
                if (openId.length >= 4) {
                    openId = openId.substring(4)
                }
               viewModel. openclientlogin(
                    referer, userInfo.nickName, userInfo.avatar, userInfo.gender,
                    openId
                )
            }
            else -> {
            }
        }
    }

    /**
     * 调用sdk登录件，qq、微信
     *
     * @param plateformType 登录方式
     */
    private fun thirdPartyLogin(plateformType: PlatformType) {
        // For QQ, the permission flag is set and any earlier Tencent session is logged out before
        // the new authorization starts.
        if (PlatformType.QQ == plateformType) {
            Tencent.setIsPermissionGranted(true)
            val tencent =
                Tencent.createInstance("", this)
            tencent.logout(this)
        }
        IcedShare.login(
            this,
            plateformType,
            object : LoginListener() {
                // Cancel and error both dismiss the loading dialog; only cancel shows a toast.
                override fun onCancel() {
                    super.onCancel()
                    Toast.makeText(this@StartActivity, "登录取消", Toast.LENGTH_SHORT).show()
                    LoadingDialog.getInstance().cancelLoadingDialog()
                }

                override fun onError(errorMsg: String) {
                    super.onError(errorMsg)
                    LoadingDialog.getInstance().cancelLoadingDialog()
                }

                // The platform type is captured from the enclosing call, so getOauthUserInfo picks
                // the matching id rule.
                override fun onGetUserInfo(user: AuthUserInfo) {
                    super.onGetUserInfo(user)
                    getOauthUserInfo(user, plateformType)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // QQ results have to be forwarded to the current IcedShare platform, or its login
        // callbacks would not fire; for other platforms a cancelled result only hides the load
        // dialog.
        if (IcedShare.manager.getCurrentPlatformType() === PlatformType.QQ) {
            val platform = IcedShare.manager.getCurrentPlatform()
            if (platform != null) {
                platform.onActivityResult(
                    this,
                    data,
                    requestCode,
                    resultCode
                )
            }
        } else {
            if (resultCode == Activity.RESULT_CANCELED) {
                hideLoadDialog()
            }
        }
    }

    /**
     * 隐式登录
     */
    private fun oneKeyLogin() {
        // Opens LoginActivity without finishing this screen.
        val intent = Intent(activityContext, LoginActivity::class.java)
        startActivity(intent)
    }

    private fun gotoMain() {
        // Dismisses the LoadingDialog singleton and finishes, so the main screen replaces this
        // one.
        intent = Intent(this, TabMenuActivity::class.java)
        startActivity(intent)
        LoadingDialog.getInstance().cancelLoadingDialog()
        finish()
    }

    /**
     * sdk 三方授权登录 appid,appkey,accesstoken
     */
    private fun oauthLogin(appid: String, appkey: String, accesstoken: String) {
        // Forwards the three credentials unchanged to the view model.
        viewModel.oneKeyLogin(appid, appkey, accesstoken)
    }

    private fun agreeUserAgreement() {
        // Ticks the box only while the server switch is off; with the switch on, an unticked box
        // produces a reminder toast instead.
        if (!userAgreementSwitch) {
            val cbAgree = findViewById<CheckBox>(R.id.cbAgree)
            cbAgree.isChecked = true
        } else {
            val cbAgree = findViewById<CheckBox>(R.id.cbAgree)
            if (!cbAgree.isChecked)
            Toast.makeText(this, "需手动勾选用户协议和隐私声明", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        // Cancels the countdown so its ticks stop updating tvSendCode after the activity is gone.
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * Keeps the base toolbar off, matching the hideToolbar call in setViewData.
     */
    override fun isToolBarEnable(): Boolean {
        return false
    }
}
