/*
 * Shows a web page in a WebView and links it to native features. The page calls methods on the
 * object bound as window.appInterface, and the activity pushes session data back by loading
 * javascript: URLs. setViewData reads the page description from the Intent, builds the final URL
 * and a Referer header, and loads the page. It runs initView before setView because setView
 * configures the WebView and bridge object that initView creates. onPageStarted records whether
 * the current page is on the start URL's host, and the bridge methods act only while that flag is
 * set. File uploads, bridge share calls and the two-step live-room entry each end in callbacks
 * defined here.
 */
package com.sellaza.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.bumptech.glide.Glide;
import com.fenrinor.mediapicker.PickCallback;
import com.fenrinor.mediapicker.Size;
import com.fenrinor.player.utils.LogUtil;
import com.sellaza.app.R;
import com.sellaza.app.application.App;
import com.sellaza.app.application.AppConfig;
import com.sellaza.app.funaction.HttpFunction;
import com.sellaza.app.outroom.viewmodel.WebViewModel;
import com.sellaza.app.room.ViewerLiveActivity;
import com.sellaza.app.utils.ToastUtils;
import com.sellaza.app.view.LollipopFixedWebView;
import com.sellaza.app.view.ThirdShareDialog;
import com.sellaza.base.BaseActivity;
import com.sellaza.base.BaseApplication;
import com.sellaza.base.bean.NewEnterModel;
import com.sellaza.base.bean.ShareInvite;
import com.sellaza.base.bean.WebTransportModel;
import com.sellaza.base.bean.WxUserInfoModel;
import com.sellaza.base.bean.common.CommonParseModel;
import com.sellaza.base.bean.live.LiveModel;
import com.sellaza.base.dialog.CommDialog;
import com.sellaza.base.dialog.TouristBindingDialog;
import com.sellaza.base.env.ConstantCacha;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.JsonUtil;
import com.sellaza.base.utils.Utility;
import com.sellaza.base.widget.addiction.PreventAddictionView;
import com.quararen.base.helper.RoomJoinOpt;
import com.quararen.lib_multi_share.IcedShare;
import com.quararen.lib_multi_share.IcedShareEntity;
import com.quararen.lib_multi_share.LoginListener;
import com.quararen.lib_multi_share.PlatformType;
import com.quararen.lib_multi_share.ShareListener;
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo;
import com.quararen.matisse.KdMatisse;
import com.quararen.switchenv.EnvType;
import com.quararen.switchenv.SwitchEnvHelper;
import com.quararen.toast.ToastUtil;
import com.quararen.ut.AppCache;
import com.quararen.ut.AppUtil;
import com.quararen.ut.MainThreadHelper;
import com.quararen.ut.SpUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@Route(path = "/zs/web")
public class WebActivity extends BaseActivity<WebViewModel> {

  @Autowired(name = "web_title")
  String title;

  @Autowired(name = "web_hideTitle")
  int hideTitle;

  /**
   * After setViewData this holds the final URL that the activity loads, reloads and returns to.
   * onResume and loadUrl choose what to do by looking for substrings in it.
   */
  @Autowired(name = "web_url")
  String url = "";

  /**
   * vip_level and agent_id start empty. setViewData copies them from the transport model, and
   * buyVip, rechargeGold and jsUserInfo send them to the page.
   */
  private String vip_level = "";
  private String agent_id = "";
  private WebView mWebView;
  private ProgressBar mProgressBar;
  /**
   * Describes the page to show. Its url is the start URL used by the host check in onPageStarted
   * and by back navigation, so it must be set before any page loads.
   */
  WebTransportModel mWebTransportModel;
  private LinearLayout layout;

  /**
   * Extra HTTP headers sent with most loads; setViewData puts only Referer in it.
   */
  private Map<String, String> map;

  /**
   * The WebView's pending file-upload callback. onShowFileChooser stores it, and it is answered by
   * the picker dialog, the PickCallback or onActivityResult. A null answer means nothing was
   * chosen.
   */
  private ValueCallback<Uri[]> uploadMessageAboveL;
  private static final int FILE_CHOOSER_RESULT_CODE = 10000;
  private static final int FILE_CHOOSER_RESULT_CODE_CAPTURE = 10001;
  private AppInterface appInterface;
  /** Whether the page shown is on the start url's host, set as each page starts: only such a page gets the session and answers from appInterface. */
  private volatile boolean appPage = true;
  /** The room the page last asked to enter (goLiveRoom), and the entry's answer. */
  private String liveRoomId;
  private NewEnterModel enterModel;

  public interface shareResultListener {
    void shareSuccess();

    void shareFail();
  }


  /**
   * Hands any download the page starts to whichever app views its URL, instead of downloading
   * inside the WebView.
   */
  private class MyWebViewDownLoadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      startActivity(intent);
    }
  }

  /**
   * Builds the WebView in code, adds it to the layout container and creates the bridge object.
   * setView relies on both, so this method must run first.
   */
  private void initView() {
    mProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
    appInterface = new AppInterface(this);

    layout = (LinearLayout) findViewById(R.id.layou);
    mWebView = new LollipopFixedWebView(this);
    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    mWebView.setLayoutParams(layoutParams);
    layout.addView(mWebView);

    // A JSON array of URL fragments stored under needRefreshLists. If the start URL contains one
    // of them, returning from an external app reloads the page (see shouldOverrideUrlLoading and
    // onResume). With nothing stored, the list stays empty.
    String needRefreshLists = SpUtil.getInstance("config:server").getString("needRefreshLists", "");
    if (!TextUtils.isEmpty(needRefreshLists)) {
      urlsList.clear();
      urlsList = JSON.parseObject(needRefreshLists, new TypeReference<ArrayList<String>>() {
      }, new Feature[0]);
    }
  }


  /**
   * The camera/album dialog is built on first use and shown again on later uploads.
   */
  private AlertDialog dialog = null;
  /**
   * Request code for the system video picker; onActivityResult answers the upload only for this
   * code.
   */
  private final int REQUEST_FILE_PICKER = 30001;

  /**
   * Offers camera, album or cancel for an image upload. Cancel and a back-press cancel answer
   * uploadMessageAboveL with null. Camera and album leave the answer to callback once the picker
   * finishes.
   */
  private void openImageChooserActivity() {
    if (dialog == null) {
      dialog = new AlertDialog.Builder(this, R.style.NormalDialog).create();
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setCanceledOnTouchOutside(false);
      dialog.setOnCancelListener(d -> uploadMessageAboveL.onReceiveValue(null));
      dialog.show();
      Window window = dialog.getWindow();
      window.setAttributes(window.getAttributes());
      window.setGravity(Gravity.CENTER);
      window.setContentView(R.layout.dialog_show_camera);

      LinearLayout btnCamera = (LinearLayout) window.findViewById(R.id.btnCamera);
      LinearLayout btnAlbum = (LinearLayout) window.findViewById(R.id.btnAlbum);
      LinearLayout btnCancel = (LinearLayout) window.findViewById(R.id.btnCancel);
      btnCancel.setVisibility(View.VISIBLE);
      btnCamera.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Size(0, 0) goes straight to the picker, and the chosen file comes back through
          // callback.
          new KdMatisse(WebActivity.this).openCamera(new Size(0, 0), callback);
          dialog.dismiss();
        }
      });
      btnAlbum.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new KdMatisse(WebActivity.this).openAlbum(new Size(0, 0), callback);
          dialog.dismiss();
        }
      });
      btnCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          uploadMessageAboveL.onReceiveValue(null);
          dialog.dismiss();
        }
      });
    } else {
      dialog.show();
    }
  }

  /**
   * Answers the pending upload with only the first chosen path, wrapped as a file Uri. A denied
   * permission or a cancel answers null, so the WebView is never left waiting.
   */
  private final PickCallback callback = new PickCallback() {
    @Override
    public void onPermissonNotGet(@NotNull String permission) {
      uploadMessageAboveL.onReceiveValue(null);
    }

    @Override
    public void onSuccess(@NotNull List<String> paths) {
      Uri[] result = new Uri[1];
      result[0] = Uri.fromFile(new File(paths.get(0)));
      uploadMessageAboveL.onReceiveValue(result);
    }

    @Override
    public void onCancel() {
      uploadMessageAboveL.onReceiveValue(null);
    }
  };


  /**
   * Configures the WebView and installs its page and chrome clients. It needs mWebView and
   * appInterface from initView.
   */
  @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
  private void setView() {

    mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

    mWebView.getSettings().setJavaScriptEnabled(true);
    // Page script reaches the bridge as window.appInterface. WebView calls these methods on one of
    // its own threads, not the main thread, which is why they post UI work with runOnUiThread or
    // the WebView's post.
    mWebView.addJavascriptInterface(appInterface, "appInterface");
    mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
    mWebView.getSettings().setAllowFileAccess(true);
    mWebView.getSettings().setSupportZoom(true);
    mWebView.getSettings().setAppCacheEnabled(true);
    mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
    // This later call overrides the earlier setAllowFileAccess(true), so file access ends up off.
    mWebView.getSettings().setAllowFileAccess(false);
    mWebView.getSettings().setSavePassword(false);
    if (Build.VERSION.SDK_INT >= 19) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Compatibility mode lets an HTTPS page load some HTTP content.
      mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }


    if (Build.VERSION.SDK_INT >= 19) {
      mWebView.getSettings().setLoadsImagesAutomatically(true);
    } else {
      mWebView.getSettings().setLoadsImagesAutomatically(false);
    }
    mWebView.setDownloadListener(new MyWebViewDownLoadListener());

    mWebView.setHorizontalScrollBarEnabled(false);
    mWebView.setVerticalScrollBarEnabled(false);

    mWebView.getSettings().setUseWideViewPort(true);
    mWebView.getSettings().setLoadWithOverviewMode(true);
    mWebView.setBackgroundColor(Color.TRANSPARENT);
    mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    mWebView.getSettings().setDomStorageEnabled(true);
    //UA
    mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "livemeng_android");
    // Page client: onPageStarted tracks whether the current page is on the start host,
    // onPageFinished pushes session data, and shouldOverrideUrlLoading sends app schemes to
    // external apps.
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
      }


      // Acts only when a page on the start host finishes and a user id is present. It calls buy,
      // jsUserInfo, buyVip and rechargeGold directly, and each of these loads a javascript: URL
      // that calls a page function. It then defines invite, shareBtn and userLogout as page
      // functions that forward to the bridge.
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (appPage && appInterface != null && !TextUtils.isEmpty(UserInfoManager.INSTANCE.getUserIdtoString())) {
          appInterface.buy(Long.parseLong(UserInfoManager.INSTANCE.getUserIdtoString()));
          appInterface.jsUserInfo();

          appInterface.buyVip();
          appInterface.rechargeGold();

          if (mWebView != null) {
            //分享
            mWebView.loadUrl("javascript:" + "function invite(str) {window.appInterface.invite(str)}");
            mWebView.loadUrl("javascript:" + "function shareBtn(str) {window.appInterface.shareBtn(str)}");
            //退出登录
            mWebView.loadUrl("javascript:" + "function userLogout() {window.appInterface.userLogout()}");
          }
        }

      }

      // Runs on every navigation, so appPage follows the page. For example, a start host a.example
      // and a page on b.example give false, which cuts off the bridge until a page on a.example
      // starts again.
      @Override
      public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        appPage = TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(mWebTransportModel.url).getHost());

      }

      @Override
      public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);

      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
          return false;
        }
        try {
          if (url.startsWith("weixin://") //微信
              || url.startsWith("alipays://") //支付宝
              || url.startsWith("mailto://") //邮件
              || url.startsWith("tel://")//电话
              ) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);

            // Leaving for an external app from a start URL that contains any needRefreshLists
            // entry marks the page for a reload in onResume. For example, an entry "pay" and a
            // start URL containing "pay" set isRefresh.
            for (String str : urlsList) {
              if (mWebTransportModel.url.contains(str)) {
                isRefresh = true;
              }

            }

            if (url.startsWith("http") || url.startsWith("https")) {
              view.loadUrl(url);
            }

            return true;
          } else {
            return false;
          }
        } catch (Exception e) {
          if (url.startsWith("weixin://")) {
            ToastUtils.showToast(getApplicationContext(), "请安装微信客户端");
          } else {
            ToastUtils.showToast(getApplicationContext(), getString(R.string.ailpay_install));
          }
          return false;
        }
      }

    });
    mWebView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The bar tracks load progress and is hidden once progress reaches 100.
        mProgressBar.setProgress(newProgress);
        if (newProgress == 100) {
          mProgressBar.setVisibility(View.GONE);
        }
      }

      @Override
      public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
      }


      // For Android >= 5.0
      @Override
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
        boolean video = false;
        uploadMessageAboveL = uploadMsg;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          String arr[] = fileChooserParams.getAcceptTypes();
          for (String acceptType : arr) {
            if (acceptType.contains("video")) {
              video = true;
              break;
            }
          }
        }
        if (video) {
          getLocalVideo(REQUEST_FILE_PICKER);
        } else {
          openImageChooserActivity();
        }

        return true;
      }

    });
  }

  /**
   * 启动系统Local视频选择器
   */
  public void getLocalVideo(int requestCode) {
    Intent intent;
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      intent.setType("video/*");
    } else {
      intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      intent.setType("video/*");
    }
    startActivityForResult(intent, requestCode);

  }

  /**
   * Second and third steps of goLiveRoom. A blacklisted answer stops the entry with a dialog, and
   * an error code stops it with a toast showing the server message. Otherwise the answer is kept
   * and the room's data is requested. That data reaches the second observer, which opens the
   * viewer screen.
   */
  @Override
  protected void observeLiveData() {
     viewModel.getEnterModelLiveData().observe(this, new Observer<CommonParseModel<NewEnterModel>>() {
      @Override
      public void onChanged(CommonParseModel<NewEnterModel> newEnterModel) {
        if (HttpFunction.isSuc(String.valueOf(newEnterModel.code))) {
          if (newEnterModel.data.isBlacklist()) {
            new CommDialog().CommDialog(WebActivity.this, "禁止进入", "您已经被该房间列入黑名单了!", true,
                R.color.main_red, "确认", "", null);
          } else {
            // the page names the room only: the room's data comes next, then the room opens
            enterModel = newEnterModel.data;
            viewModel.getOneLiveModel(liveRoomId);
          }
        } else {
          ToastUtil.show(WebActivity.this, newEnterModel.message);
        }
      }
    });
    viewModel.getLiveModelLiveData().observe(this, new Observer<LiveModel>() {
      @Override
      public void onChanged(LiveModel liveModel) {
        // enterModel has already been set by the first observer, so the viewer gets both the room
        // data and the entry answer.
        ViewerLiveActivity.startToViewerLive(WebActivity.this, liveModel, enterModel, null);
      }
    });
  }


  /**
   * Reloads url according to its content: family pages load without the Referer header,
   * invitationenter pages are POSTed to the start URL with the user's uid, and adorable pages load
   * only on the first call. All other pages load with the headers in map. An empty url does
   * nothing.
   */
  public void loadUrl() {
    if (!TextUtils.isEmpty(url)) {
      LogUtil.d("loadUrl---> " + url);
      if (url.contains("family")) {
        mWebView.loadUrl(url);
      } else if (url.contains("invitationenter")) {
        // The POST target and body are the same text. For example, a start URL ending in
        // invitationenter and uid 42 give ...invitationenter?uid=42 for both.
        String str = mWebTransportModel.url + "?uid=" + UserInfoManager.INSTANCE.getUserId();
        mWebView.postUrl(str, str.getBytes());
      } else {
        if (!url.contains("adorable")) {
          mWebView.loadUrl(url, map);
        } else if (isfisrt) {
          mWebView.loadUrl(url, map);
          isfisrt = false;
        }
      }
    }

  }

  /**
   * The first adorable load clears this flag, so later loadUrl calls skip that page.
   */
  private boolean isfisrt = true;

  /**
   * Methods that page script calls through window.appInterface. Each method with a body first
   * checks appPage and does nothing when the current page is off the start host; userInfo returns
   * null in that case.
   */
  class AppInterface {
    private Context mCtx;

    private AppInterface(Context ctx) {
      mCtx = ctx;
    }


    @JavascriptInterface
    public void gotoAttestation() {
      if (!appPage) {
        return;
      }
      MainThreadHelper.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          PreventAddictionView.Companion.checkAddiction(UserInfoManager.INSTANCE.getUserIdtoString(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
              return null;
            }
          });
        }
      });


    }


    @JavascriptInterface
    public void openGame(String gameId) {
    }


    @JavascriptInterface
    public void userLogout() {
      if (!appPage) {
        return;
      }
      App.getInstance().onAPPLogOut(true);
    }

    @JavascriptInterface
    public String userInfo() {
      if (!appPage) {
        return null;
      }
      HashMap<Object, String> params = new HashMap<>();
      params.put("uid", UserInfoManager.INSTANCE.getUserIdtoString());
      params.put("avatar", UserInfoManager.INSTANCE.getUserInfo().getAvatar());
      params.put("nickname", UserInfoManager.INSTANCE.getUserInfo().getNickname());
      params.put("isTourist", String.valueOf(UserInfoManager.INSTANCE.getUserInfo().is_tourist()));
      params.put("token", UserInfoManager.INSTANCE.getToken());
      params.put("anchorID", mWebTransportModel.agentId);
      params.put("appnum", String.valueOf(AppConfig.AppChannel));
      params.put("appChanic", AppConfig.chanic);
      params.put("tune", BaseApplication.Companion.getChanic());
      params.put("v", String.valueOf(AppUtil.getVersionCode(AppCache.getContext())));
      params.put("device_id", Utility.getDeviceUUid());
      params.put("apiv", ConstantCacha.apiv);
      return JsonUtil.getInstance().toJson(params);
    }


    @JavascriptInterface
    public void shareResult(final String result) {
      if (!appPage) {
        return;
      }
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          HashMap<Object, String> map = new HashMap<>();
          map.put("result", result);
          map.put("uid", UserInfoManager.INSTANCE.getUserIdtoString());
          if (mWebView != null) {
            mWebView.loadUrl("javascript:" + "shareresult(" + JsonUtil.getInstance().toJson(map) + ")");

          }
        }
      });

    }


    @JavascriptInterface
    public void invite(String json) {
      if (!appPage) {
        return;
      }
      ShareInvite shareInvite = JsonUtil.getInstance().fromJson(json, ShareInvite.class);
      if (shareInvite.isFinish()) {
        return;
      }
      if (shareInvite.getPerson() >= 50) {
        return;
      }
      runOnUiThread(() -> new ThirdShareDialog(WebActivity.this, shareInvite, UserInfoManager.INSTANCE.getUserIdtoString(), false).showShare());
    }

    @JavascriptInterface
    public void openNewWechatPay(String path, String userName) {
      if (!appPage) {
        return;
      }
      IWXAPI api = WXAPIFactory.createWXAPI(WebActivity.this, "YOUR_WECHAT_APP_ID");
      WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
      req.userName = userName;              //待拉起的小程序原始ID
      Log.e("userName", "===" + userName);

      req.path = path;                     //拉起小程序页面的可带参路径，不填默认拉起小程序首页
      if (SwitchEnvHelper.getInstance().getEnvType() == EnvType.Release) {
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
      } else {
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
      }
      api.sendReq(req);

    }


    @JavascriptInterface
    public void getWxUserInfo() {
      if (!appPage) {
        return;
      }
      WxUserInfoModel wxUserInfoModel = new WxUserInfoModel();
      IcedShare.login(WebActivity.this, PlatformType.WEIXIN, new LoginListener() {
        @Override
        public void onGetUserInfo(@NotNull AuthUserInfo authUserInfo) {
          super.onGetUserInfo(authUserInfo);
          wxUserInfoModel.setOpenid(authUserInfo.getOpenId());
          wxUserInfoModel.setNickname(authUserInfo.getNickName());
          wxUserInfoModel.setUnionid(authUserInfo.getUnionId());
          androidInfo(wxUserInfoModel);
        }

        @Override
        public void onCancel() {
          super.onCancel();
        }


        @Override
        public void onError(@NotNull String s) {
          super.onError(s);
        }
      });


    }


    @JavascriptInterface
    public void androidInfo(final WxUserInfoModel wxUserInfoModel) {
      if (!appPage) {
        return;
      }
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (mWebView != null) {
            mWebView.loadUrl("javascript:" + "androidInfo(" + JsonUtil.getInstance().toJson(wxUserInfoModel) + ")");
          }
        }
      });

    }

    @JavascriptInterface
    public void shareToPyq(String json) {
      if (!appPage) {
        return;
      }
      ShareInvite shareInvite = JsonUtil.getInstance().fromJson(json, ShareInvite.class);
      if (shareInvite.getType() == 0) {
        try {
          Bitmap bitmap = Glide.with(WebActivity.this)
              .asBitmap()
              .load(shareInvite.getPicture())
              .submit().get();
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              IcedShareEntity icedShareEntity = new IcedShareEntity(PlatformType.WEIXIN_MONMENT);
              icedShareEntity.setBitmap(bitmap);
              IcedShare.share(WebActivity.this, icedShareEntity, listener);
            }
          });

        } catch (Exception e) {
        }
      } else {
        IcedShareEntity icedShareEntity = new IcedShareEntity(PlatformType.WEIXIN_MONMENT);
        icedShareEntity.setTitle(shareInvite.getTitle());
        icedShareEntity.setContent(shareInvite.getContent());
        icedShareEntity.setUrl(shareInvite.getLink());
        icedShareEntity.setImageUrl(shareInvite.getAvatar());
        IcedShare.share(WebActivity.this, icedShareEntity, listener);
      }

    }


    @JavascriptInterface
    public void openVerificationDialog() {
      if (!appPage) {
        return;
      }
      TouristBindingDialog dialog = TouristBindingDialog.newInstance();
      dialog.setOnBindSuccessListener(new TouristBindingDialog.OnBindSuccessListener() {
        @Override
        public void onBindSuccess() {
          mWebView.reload();
        }
      });
      runOnUiThread(() -> dialog.show(getSupportFragmentManager()));

    }


    @JavascriptInterface
    public void shareJsBtn(String json) {
      if (!appPage) {
        return;
      }
      ShareInvite shareInvite = JsonUtil.getInstance().fromJson(json, ShareInvite.class);
      if (shareInvite.getType() == 0) {
        try {
          Bitmap bitmap = Glide.with(WebActivity.this)
              .asBitmap()
              .load(shareInvite.getPicture())
              .submit().get();
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              IcedShareEntity icedShareEntity = new IcedShareEntity(PlatformType.WEIXIN);
              icedShareEntity.setBitmap(bitmap);
              IcedShare.share(WebActivity.this, icedShareEntity, listener);
            }
          });

        } catch (Exception e) {
        }
      } else {
        IcedShareEntity icedShareEntity = new IcedShareEntity(PlatformType.WEIXIN);
        icedShareEntity.setTitle(shareInvite.getTitle());
        icedShareEntity.setContent(shareInvite.getContent());
        icedShareEntity.setUrl(shareInvite.getLink());
        icedShareEntity.setImageUrl(shareInvite.getAvatar());
        IcedShare.share(WebActivity.this, icedShareEntity, listener);
      }

    }


    @JavascriptInterface
    public void shareBtn(String json) {
      if (!appPage) {
        return;
      }
      ShareInvite shareInvite = new ShareInvite();
      shareInvite.setContent("欢迎来到星河TV!");
      shareInvite.setTitle("星河TV");
      shareInvite.setAvatar("http://static.livecdn.example/default/user-avatar.png");
      runOnUiThread(() -> new ThirdShareDialog(WebActivity.this, shareInvite, UserInfoManager.INSTANCE.getUserIdtoString(), false).showShare());
    }

    @JavascriptInterface
    public void buyVip() {
      if (!appPage) {
        return;
      }
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          StringBuilder params = new StringBuilder();

          params.append("\"").append(UserInfoManager.INSTANCE.getUserIdtoString())
              .append("\",").append("\"").append(agent_id)
              .append("\",").append("\"")
              .append(vip_level).append("\"");


          if (mWebView != null) {
            mWebView.loadUrl("javascript:" + "appbuyvip(" + params.toString() + ")");
          }
        }
      });

    }


    @JavascriptInterface
    public void rechargeGold() {
      if (!appPage) {
        return;
      }
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          StringBuilder params = new StringBuilder();
          params.append("\"").append(UserInfoManager.INSTANCE.getUserIdtoString())
              .append("\",").append("\"").append(agent_id)
              .append("\",").append("\"")
              .append(UserInfoManager.INSTANCE.getToken()).append("\",")
              .append("\"")
              .append(UserInfoManager.INSTANCE.getUserName()).append("\"");

          if (mWebView != null) {
             mWebView.loadUrl("javascript:" + "rechargegold(" + params.toString() + ")");
          }
        }
      });

    }

    @JavascriptInterface
    public void buy(final long goodsId) {
      if (!appPage) {
        return;
      }
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (mWebView != null) {
            mWebView.loadUrl("javascript:" + "buy(" + goodsId + ")");
          }
        }
      });

    }


    @JavascriptInterface
    public void jsUserInfo() {
      if (!appPage) {
        return;
      }
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          StringBuilder params = new StringBuilder();
          params.append("\"").append(UserInfoManager.INSTANCE.getUserIdtoString())
              .append("\",")
              .append("\"").append(UserInfoManager.INSTANCE.getUserInfo().getAvatar())
              .append("\",")
              .append("\"").append(UserInfoManager.INSTANCE.getUserInfo().getNickname()).append("\",")
              .append("\"").append(agent_id).append("\",")
              .append("\"").append(UserInfoManager.INSTANCE.getToken()).append("\",")
              .append("\"").append(AppConfig.AppChannel).append("\"");



          if (mWebView != null) {
            mWebView.loadUrl("javascript:" + "uinfo(" + params.toString() + ")");
          }
        }
      });

    }

    @JavascriptInterface
    public void buyVipSucc(final String orderid, String integral, final String is_diamond) {
      if (!appPage) {
        return;
      }
      mWebView.post(new Runnable() {
        @Override
        public void run() {
          if (integral != null && !integral.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("integral", integral);
            setResult(2, intent);
          }
        }
      });
    }

    @JavascriptInterface
    public void goLiveRoom(String roomId) {
      if (!appPage) {
        return;
      }
      liveRoomId = roomId;
      viewModel.enterroom(roomId, "");

    }

    @JavascriptInterface
    public void goAudioRoom(String roomId) {
      if (!appPage) {
        return;
      }
      RoomJoinOpt.Companion.joinRoom(getApplicationContext(), roomId);
    }


    @JavascriptInterface
    public void closePay() {
      if (!appPage) {
        return;
      }
      finish();
    }


  }

  /**
   * Puts str on the clipboard through the older text ClipboardManager.
   */
  public void onClickCopy(String str) {
    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    cmb.setText(str);
  }


  /**
   * Answers the pending upload only for the video picker's request code, and only while a callback
   * is pending.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    Uri uri = null;
    if (requestCode == REQUEST_FILE_PICKER && uploadMessageAboveL != null) {
      if (resultCode == RESULT_OK) {
        if (data != null) {
          String dataString = data.getDataString();
          ClipData clipData = data.getClipData();

          if (clipData != null) {
            Uri[] result = new Uri[clipData.getItemCount()];
            for (int i = 0; i < clipData.getItemCount(); i++) {
              ClipData.Item item = clipData.getItemAt(i);

              result[i] = item.getUri();
            }

          }


          if (dataString != null)
            uri = Uri.parse(dataString);
        }
      }
      // The callback gets whatever FileChooserParams.parseResult makes of the result code and
      // data. It is answered even when the user cancels, so the WebView stops waiting for this
      // chooser.
      uploadMessageAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
    }

  }

  private String openId = "";

  /**
   * First clears the window manager held by WebView's static config callback, then destroys the
   * WebView. Setting mWebView to null makes bridge tasks that check for null skip the page
   * afterwards.
   */
  @Override
  protected void onDestroy() {
    setConfigCallback(null);
    super.onDestroy();
    if (mWebView != null) {
      mWebView.destroy();
    }

    try {
      if (mWebView != null) {
        mWebView.removeAllViews();
        mWebView = null;
      }

      if (layout != null) {
        layout.removeAllViews();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Back steps through the WebView's history until the current URL contains the start URL, then
   * closes the screen. On the hard-coded payment home address it clears history and reloads url
   * instead of stepping back. Other keys are reported as not handled.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (mWebView.canGoBack() && !mWebView.getUrl().contains(mWebTransportModel.url)) {
        if (mWebView.getUrl().contains("https://mclient.alipay.com/home/")) {
          mWebView.clearHistory();
          mWebView.loadUrl(url);
        } else {
          mWebView.goBack();
        }
        return true;
      }
      finish();
      return true;
    }
    return false;
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up action closes the screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mWebView != null) {
      // Pauses the WebView together with the activity; onResume resumes it.
      mWebView.onPause();
    }

  }

  /**
   * Set by shouldOverrideUrlLoading when the user leaves for an external app from a listed page.
   * onResume then reloads with isRefresh=1 and clears the flag.
   */
  @SuppressLint("AddJavascriptInterface")
  boolean isRefresh = false;
  /** Set once the first resume has loaded the page. */
  private boolean pageLoaded;
  /**
   * URL fragments from the needRefreshLists setting. The list stays empty unless initView finds
   * stored values.
   */
  List<String> urlsList = new ArrayList<>();

  /**
   * The first resume loads the page according to url. Pages containing shares are POSTed, the
   * listed marker pages are left as they are, and all others load with the Referer header.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (mWebView != null) {
      mWebView.onResume();
    }

    if (pageLoaded) {
      // back from a picker, a share or another screen: the page keeps its state and a pending file upload
    } else if (url.contains("shares")) {
      // The start URL and user id are joined without a separator, so ...shares and uid 42 give
      // ...shares42. The same text is sent as the UTF-8 POST body.
      String str = mWebTransportModel.url + UserInfoManager.INSTANCE.getUserIdtoString();
      try {
        mWebView.postUrl(str, str.getBytes("UTF-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    } else if (url.contains("updateIDcard")) {
    } else if (url.contains("anniversary")) {
    } else if (url.contains("shareIndex")) {
    } else if (url.contains("cashIncome")) {
    } else if (url.contains("inviteCode")) {

    } else if (url.contains("moneyGame2023")) {

    } else if (url.contains("manage/index")) {

    } else {
      mWebView.loadUrl(url, map);
    }
    pageLoaded = true;




    // Adds isRefresh=1 only once. setViewData always leaves a ? in url, so the & form applies; for
    // example, ...?app=2&time=5 becomes ...?app=2&time=5&isRefresh=1.
    if (isRefresh) {
      if (!url.contains("isRefresh")) {
        if (url.contains("?")) {
          url = url + "&isRefresh=1";
        } else {
          url = url + "?isRefresh=1";
        }
      }

      loadUrl();
      isRefresh = false;
    }
  }


  // Resets the WindowManager held by WebView's static sConfigCallback via reflection
  public void setConfigCallback(WindowManager windowManager) {
    // Walks mWebViewCore, then mBrowserFrame, then the static sConfigCallback. If any of these
    // fields is missing, the lookup throws and the exception is only printed. A null callback is
    // left alone.
    try {
      Field field_webViewCore = WebView.class.getDeclaredField("mWebViewCore");
      Field field_browserFrame = field_webViewCore.getType().getDeclaredField("mBrowserFrame");
      Field field_sConfigCallback = field_browserFrame.getType().getDeclaredField("sConfigCallback");
      field_sConfigCallback.setAccessible(true);
      Object configCallback = field_sConfigCallback.get(null);
      if (null == configCallback) {
        return;
      }
      Field field = field_sConfigCallback.getType().getDeclaredField("mWindowManager");
      field.setAccessible(true);
      field.set(configCallback, windowManager);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The listener passed to each IcedShare.share call in this class. Each override only runs the
   * default handling.
   */
  public ShareListener listener = new ShareListener() {
    @Override
    public void onSuccess() {
      super.onSuccess();
    }

    @Override
    public void onGetUserInfo(@NonNull AuthUserInfo authUserInfo) {
      super.onGetUserInfo(authUserInfo);
    }

    @Override
    public void onCancel() {
      super.onCancel();
    }

    @Override
    public void onError(@NonNull String s) {
      super.onError(s);
    }
  };


  /**
   * Hides the title bar when the transport model's hideTitle is 1. Otherwise it shows the title
   * and gives the back arrow the same history rules as the back key in onKeyDown.
   */
  public void setupBackAsUp(String title) {
    RelativeLayout titleLayout = findViewById(R.id.rlTitle);
    ImageView backView = findViewById(R.id.ivBack);
    TextView tvTitle = findViewById(com.qizhou.im.R.id.tvTitle);

    if (mWebTransportModel.hideTitle == 1) {
      titleLayout.setVisibility(View.GONE);
    } else {
      tvTitle.setText(title);
      backView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

          if (mWebView.canGoBack() && !mWebView.getUrl().contains(mWebTransportModel.url)) {
            if (mWebView.getUrl().contains("https://mclient.alipay.com/home/")) {
              mWebView.clearHistory();
              mWebView.loadUrl(url);
            } else {
              mWebView.goBack();
            }
          } else {
            finish();
          }
        }
      });

    }


  }

  @Override
  protected int requestLayoutId() {
    return R.layout.activity_web;
  }

  /**
   * Builds the views first, then reads the page description. It uses the WebTransportModel under
   * msgBanner, or builds one from web_url, web_title and web_hideTitle when only a URL is given.
   * Without either, the screen finishes before anything loads.
   */
  @Override
  protected void setViewData(Bundle savedInstanceState) {
    hideToolbar();
    initView();
    setView();

    if (getIntent().getExtras() != null) {
      mWebTransportModel = (WebTransportModel) getIntent().getSerializableExtra("msgBanner");
      title = getIntent().getStringExtra("web_title");
      url = getIntent().getStringExtra("web_url");
      hideTitle = getIntent().getIntExtra("web_hideTitle", 0);
      if (mWebTransportModel == null && !TextUtils.isEmpty(url)) {
        mWebTransportModel = new WebTransportModel();
        mWebTransportModel.url = url;
        mWebTransportModel.title = title;
        mWebTransportModel.hideTitle = hideTitle;
      }
      if (mWebTransportModel != null) {
        vip_level = mWebTransportModel.vipLevel;
        agent_id = mWebTransportModel.agentId;
        // message reports a payment outcome shown as a toast for cancel, fail or success; any
        // other value shows nothing.
        String message = mWebTransportModel.message;
        if (!TextUtils.isEmpty(message)) {
          if (message.equals("cancel")) {
            ToastUtil.show(WebActivity.this, "支付取消");
          } else if (message.equals("fail")) {
            ToastUtil.show(WebActivity.this, "支付失败");
          } else if (message.equals("success")) {
            ToastUtil.show(WebActivity.this, "支付成功");
          }
        }
      }
    }
    if (mWebTransportModel == null) {
      // no page was named: nothing to show
      finish();
      return;
    }

    // Adds app=2 and the current time in milliseconds, starting with & when the start URL already
    // has a query. For example, .../a?x=1 becomes .../a?x=1&app=2&time=<millis>.
    if (mWebTransportModel.url.contains("?")) {
      url = mWebTransportModel.url + "&app=2" + "&time=" + System.currentTimeMillis();
    } else {
      url = mWebTransportModel.url + "?app=2" + "&time=" + System.currentTimeMillis();
    }

    // Every load that passes map sends AppConfig.HOST_URL as the Referer.
    map = new HashMap<>();
    map.put("Referer", AppConfig.HOST_URL);

    setupBackAsUp(mWebTransportModel.title);

    // Loads now unless the URL contains anniversary without updateIDcard. For example, a URL with
    // only anniversary waits, while one that also has updateIDcard loads.
    if (url.contains("updateIDcard") || !url.contains("anniversary")) {
      mWebView.loadUrl(url, map);
    }

    Log.d("loadUrl---> ", url);
  }


  /**
   * Returns true without adding any items, so the options menu stays empty.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }


}
