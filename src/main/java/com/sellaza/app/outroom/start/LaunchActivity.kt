/*
 * Launch screen that decides whether the user goes to the login screen or the main tab screen.
 * setViewData drops a duplicate launcher start, stores a device id, and then either shows the
 * consent dialogs or initializes the SDKs and starts the view model fetch. observeLiveData
 * collects two signals, the boot image result and the login result, and checkAdImg moves on only
 * after both have arrived. With a boot image, a countdown runs first, and checkIsLoginSuccess
 * routes the user when it ends. A config error starts a spider fetch; success sets the host and
 * refetches config, and failure auto-logs-in when a stored user exists.
 */
package com.sellaza.app.outroom.start

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.sellaza.app.R
import com.sellaza.app.activity.WebActivity
import com.sellaza.app.outroom.menu.TabMenuActivity
import com.sellaza.app.outroom.viewmodel.StartViewModel
import com.sellaza.app.utils.SharedPreferencesTool
import com.sellaza.app.view.CountDownView
import com.sellaza.base.BaseActivity
import com.sellaza.base.BaseApplication
import com.sellaza.base.bean.BootModel
import com.sellaza.base.bean.WebTransportModel
import com.sellaza.base.config.SavaLogConfig
import com.sellaza.base.constants.SPConstant
import com.sellaza.base.env.EnvironmentConfig
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.utils.ChannelUtil
import com.sellaza.base.utils.CrashHandler
import com.sellaza.base.widget.LoadingDialog
import com.kding.deviceunique.OAIDHelper
import com.kding.deviceunique.interfaces.IgetUUIDListener
import com.kding.spider.SpiderBuilder
import com.kding.spider.SpiderDoc
import com.quararen.cache.CacheManager
import com.quararen.cache.MMKVUtils
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.ut.AppCache
import com.quararen.ut.AppUtil
import com.quararen.ut.SpUtil
import com.quararen.ut.constans.FileConstants
import com.quararen.ut.helper.AppLifecycleHandler
import kotlinx.android.synthetic.main.activity_launch.*

@Route(path = "/login/login")
class LaunchActivity : BaseActivity<StartViewModel>(), SpiderBuilder.SpiderCallback {

  // Guards onSuccess so only the first spider result sets the host and triggers a config fetch.
  private var isSpider: Boolean = false
  // hasLogin and hasBootImg are set when their LiveData fire, and checkAdImg waits until both are
  // true.
  private var hasLogin: Boolean = false
  private var hasBootImg: Boolean = false
  private var isLoginSuccess: Boolean = false
  // Set only when the boot payload has a non-empty img; checkAdImg uses it to choose between
  // running the countdown and routing at once.
  private var bootModel: BootModel? = null
  private var permissionTipDialog: PermissionTipDialog? = null
  private var permissionTipAgainDialog: PermissionTipAgainDialog? = null
  // Makes initSDK do its work once, although both the dialog paths and the direct path call it.
  private var isInit:Boolean=false

  override fun requestLayoutId(): Int {
    val bar = ImmersionBar.with(this)
    bar.statusBarColor(R.color.transparent)
    bar.statusBarDarkFont(true)
    bar.navigationBarColor("#ffffffff")
    bar.init()
    return R.layout.activity_launch
  }

  override fun setViewData(savedInstanceState: Bundle?) {
//     Activity is launched and a previous Activity exists
    if (!this.isTaskRoot && this.intent != null) {
      val intent = this.intent
      val action = intent.action
      if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
        finish()
        return
      }
    }
    hideToolbar()

    val channel = ChannelUtil.getChannel(AppCache.getContext())
    val version = AppUtil.getVersionCode(AppCache.getContext())

    // The callback saves only a non-empty uuid, so an earlier stored value survives an empty
    // result; the last argument joins channel, version code and app id.
    OAIDHelper.a_5.a(
        this,
        object  : IgetUUIDListener {
          override fun returnUUID(uuid: String) {
            if (!TextUtils.isEmpty(uuid)) {
              SpUtil.getInstance(
                  SPConstant.Config.SpName)
                  .put(SPConstant.Config.UUID, uuid)
            }
          }

        }, channel + version + BaseApplication.appId)

    // Until the "cleannetread" flag is true, the consent dialog comes first, and SDK init and
    // fetching wait for a confirm.
    if (!SharedPreferencesTool.getBooleanValue(this, "cleannet", "cleannetread", false)) {
      showInfoToast()
    } else {
      initSDK()
      viewModel.startFetch()
    }

    cdv_time.setAddCountDownListener(object : CountDownView.OnCountDownFinishListener{
      override fun countDownFinished() {
        checkIsLoginSuccess()
      }

    })

    iv_skip_imgs.setOnClickListener {
      cdv_time.stopCountDown()
    }

  }

  // Cancel on the first dialog opens the second one; confirm on either dialog runs the same
  // initSDK and startFetch pair, and the isAdded checks stop a dialog from being shown twice.
  private fun showInfoToast() {
    if (permissionTipDialog == null) {
      permissionTipDialog = PermissionTipDialog.newInstance()
    }
    if (!permissionTipDialog!!.isAdded!!) {
      permissionTipDialog?.show(supportFragmentManager, "permissionTipDialog")
      permissionTipDialog?.setOnClickConfirmListener(object : PermissionTipDialog.OnClickConfirmListener {
        override fun onCancel() {
          if (permissionTipAgainDialog == null) {
            permissionTipAgainDialog = PermissionTipAgainDialog.newInstance()
          }
          if (!permissionTipAgainDialog!!.isAdded!!) {
            permissionTipAgainDialog?.show(supportFragmentManager, "permissionTipAgainDialog")
            permissionTipAgainDialog?.setOnClickConfirmListener(object : PermissionTipAgainDialog.OnClickConfirmListener {
              override fun onConfirm() {
                initSDK()
                viewModel.startFetch()
              }
            })
          }
        }

        override fun onConfirm() {
          initSDK()
          viewModel.startFetch()
        }

      })
    }
  }

  // For example, "com.sellaza.app" becomes "comsellazaapp".
  private fun getSpiderKey():String{
    val packageName = AppCache.getContext().packageName
    return packageName.replace(".","")
  }

  // Results come back through onSuccess and onError, because this activity is passed as the
  // callback.
  private fun spiderData() {
    SpiderBuilder()
        .a(3 * 1000)
        .a(getSpiderKey())
        .a(this)
        .b("https://config.example/app/README.md")
        .a_5()
  }

  fun initSDK() {
    if(!isInit){
      FileConstants.init(application)
      AppLifecycleHandler.register(application)
      BaseApplication.getInstance()
          .initUShare(this.application)
      CacheManager.setStore(MMKVUtils.getInstance("audio_living"))
      EnvironmentConfig.init(application)
      CrashHandler.getInstance()
          .init(applicationContext)
      LogUtil.setConfig(SavaLogConfig())
      LogUtil.i("---------------initSDK------------")
    }
   // Set outside the if, so every call after the first skips the block.
   isInit = true
  }

  // The loading dialog is shown only on the main-screen path; either way the skip button and
  // countdown are hidden.
  private fun checkIsLoginSuccess() {
    if (isLoginSuccess) {
      LoadingDialog.getInstance().showLoadingDialog(this)
      gotoMain()
    } else {
      gotoLogin()
    }
    iv_skip_imgs.visibility = View.GONE
    cdv_time.visibility = View.GONE
  }

  private fun gotoLogin() {
    // Assigns the activity's own intent property, so later reads of intent see this Intent.
    intent = Intent(this, StartActivity::class.java)
    startActivity(intent)
    LoadingDialog.getInstance().cancelLoadingDialog()
    finish()
  }

  private fun gotoMain() {
    intent = Intent(this, TabMenuActivity::class.java)
    startActivity(intent)
    LoadingDialog.getInstance().cancelLoadingDialog()
    finish()
  }

  // Returns without acting until both results are in. Example: the boot image arrives first
  // (hasBootImg true, hasLogin false), so nothing happens; the login result then arrives and
  // routing proceeds.
  fun checkAdImg() {
    if (hasBootImg && hasLogin) {
      if (bootModel != null) {
        cdv_time!!.visibility = View.VISIBLE
        iv_skip_imgs.visibility = View.VISIBLE
        cdv_time!!.startCountDown()
      } else {
        checkIsLoginSuccess()
      }
    }
  }

  override fun observeLiveData() {
    // A null payload leaves hasBootImg false, so the checkAdImg call below does nothing for this
    // event.
    viewModel.bootImgLiveData.observe(this, Observer { baseCommonParseModel ->
      if (null != baseCommonParseModel) {
        hasBootImg = true
        val data = baseCommonParseModel.data

        if (!TextUtils.isEmpty(data.img)) {
          bootModel = baseCommonParseModel.data
          welcome.visibility = View.VISIBLE
          ImageLoader.with(this@LaunchActivity)
              .load(data.img)
              .into(welcome)
          // A tap opens WebActivity with the boot href and title under the "msgBanner" key.
          if (data.href.isNotEmpty()){

            welcome.setOnClickListener {
              val webTransportModel = WebTransportModel()
              webTransportModel.url = baseCommonParseModel.data.href
              webTransportModel.title = baseCommonParseModel.data.title
              intent = Intent(this@LaunchActivity, WebActivity::class.java)
              val bundle = Bundle()
              bundle.putSerializable("msgBanner", webTransportModel)
              intent.putExtras(bundle)
              startActivity(intent)
            }
          }
        }
      }
      checkAdImg()
    })

    // hasLogin is set even for null, but checkAdImg runs only for a non-null flag; false leaves
    // isLoginSuccess false, which leads to the login screen.
    viewModel.loginModelLiveData.observe(this, Observer { flag ->
      hasLogin = true
      flag?.let {
        if (it) {
          isLoginSuccess = flag
        }
        checkAdImg()
      }
    })

    viewModel.getConfigErrorLiveData.observe(this, Observer {
      LogUtil.i("MAY--getConfigErrorLiveData")
      spiderData()
    })
  }

  override fun onDestroy() {
    super.onDestroy()
    LogUtil.i("MAY--LaunchActivity  onDestroy")

  }

  // Falls back to autoLogin only when user info is already stored; otherwise nothing happens.
  override fun onError(e: Exception?) {
    if (UserInfoManager.getUserInfo() != null) {
      LogUtil.i("MAY--Spider onError")
      viewModel.autoLogin()
    }
  }

  override fun onSuccess(
      host: String?,
      doc: SpiderDoc?
  ) {
    // Later successes are ignored once isSpider is true.
    if(!isSpider){
      EnvironmentConfig.HOST_CONFIG = host
      viewModel.getHostConfig()
      LogUtil.i("MAY--Spider onSuccess")
      isSpider=true
    }

  }
}
