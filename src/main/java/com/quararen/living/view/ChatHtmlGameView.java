/*
 * Hosts an HTML game in a WebView inside a chat screen and passes calls both ways between the page
 * and the app. The page calls the methods of the inner bridge object through the JavaScript name
 * appInterface. Each bridge method first checks that the current page's host matches the host of
 * the game URL that was loaded. It then hands the event to the OnHtmlGameListener, returns user
 * data, starts an outside flow, or runs a javascript: URL back into the page. The app-side
 * refresh, bets and message methods go through those same bridge methods, so they are also dropped
 * while a page from another host is showing. After closeGame2 destroys the WebView, every public
 * method here does nothing.
 */
package com.quararen.living.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sellaza.base.BaseApplication;
import com.sellaza.base.bean.GiftModel;
import com.sellaza.base.env.ConstantCacha;
import com.sellaza.base.env.EnvironmentConfig;
import com.sellaza.base.env.WebUrlConfig;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.JsonUtil;
import com.sellaza.base.utils.Utility;
import com.sellaza.base.widget.LoadingDialog;
import com.quararen.living.R;
import com.quararen.logger.LogUtil;
import com.quararen.switchenv.EnvType;
import com.quararen.switchenv.SwitchEnvHelper;
import com.quararen.ut.AppCache;
import com.quararen.ut.AppUtil;
import com.quararen.ut.MainThreadHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class ChatHtmlGameView extends RelativeLayout implements LifecycleObserver {
    private LinearLayout rootLayout;
    private WebView webView;
    private AppInterface appInterface;

    private OnHtmlGameListener listener;
    /**
     * Sent to the page as anchorID by userInfo and refreshUserCoin, and stays empty until
     * setAgentId is called.
     */
    private String agentId = "";
    /**
     * Id of the game in the WebView, where 0 means none; both close paths reset it to 0 so the
     * next loadGame reloads the page.
     */
    private int gameId = 0;
    /** The host of the game loaded; only its pages get the session and answers from appInterface. */
    private String gameHost;
    /** Whether the page shown is on gameHost, set as each page starts. */
    private volatile boolean gamePage = true;
    /**
     * The 2-suffixed methods let app code push updates into the page; they do nothing once
     * closeGame2 has nulled webView.
     */
    public void refreshPollen2(){
        if (appInterface != null && webView != null){
            appInterface.refreshPollen();
        }
    }
    public void refreshLuckValue2(String eggyLuckValue){
        if (appInterface != null && webView != null){
            appInterface.refreshLuckValue(eggyLuckValue);
        }
    }
    public void refreshUserCoin2(String value){
        if (appInterface != null && webView != null) {
            appInterface.refreshUserCoin(value);
        }
    }

    public int getGameId() {
        return gameId;
    }

    /**
     * Runs only after this view is registered as an observer of a Lifecycle, and tears the WebView
     * down when that owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(){
        closeGame2();
    }

    /**
     * The parent is kept from intercepting from press to release, so drags inside the game are not
     * taken over by a scrolling parent; the parent gets that right back on ACTION_UP or
     * ACTION_CANCEL.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 请求父控件不要拦截事件
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
            // 请求父控件拦截事件
            this.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setOnHtmlGameListener(OnHtmlGameListener listener) {
        this.listener = listener;
    }

    /**
     * Loads a new game only when gameId differs from the current one; the page then becomes
     * visible in onPageFinished, which also hides the loading dialog.
     */
    public void loadGame(String url, int gameId){
        if (webView == null){
            return;
        }

        if (gameId != this.gameId){
            LoadingDialog.getInstance().showLoadingDialog(getContext());
            // html拼接app参数
            if (url.contains("?")){
                url = url +"&app=1";
            }else {
                url = url +"?app=1";
            }
            // gameHost must be set before loadUrl so that onPageStarted for this load compares
            // against it; a URL without a host yields null, which then matches only pages that
            // also have no host.
            gameHost = Uri.parse(url).getHost();
            webView.loadUrl(url);
        }else {
            // Same id: the page already loaded is only shown again, with no reload and no loading
            // dialog.
            setVisibility(VISIBLE);
        }
        this.gameId = gameId;
    }

    public void bets2(String bet){
        if (appInterface != null && webView != null) {
            appInterface.bets(bet);
        }
    }
    /**
     * Ends the game for good: the WebView is destroyed and nulled and never recreated, so loadGame
     * and every other call become no-ops afterwards.
     */
    public void closeGame2(){
        if (webView != null){
            gameId = 0;
            LogUtil.i("closeGame------------------------");
            webView.clearCache(true);
           // The WebView is detached from its layout before it is destroyed.
           rootLayout.removeAllViews();
           webView.destroy();
           webView = null;
            setVisibility(GONE);
        }
    }

    public boolean isGameVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Called once from the constructor, after appInterface exists.
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void configureWebView() {
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge object must already be built here; the page reaches it as
        // window.appInterface.
        webView.addJavascriptInterface(appInterface, "appInterface");

        //support plugin
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        //设置支持网页加载文件
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setAppCacheEnabled(true);//Application Caches 缓存机制
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setBackgroundColor(0);// 设置背景色
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);

        String userAgent = webView.getSettings().getUserAgentString();

        // The suffix is joined to the default agent string with no separator in between.
        webView.getSettings().setUserAgentString(userAgent+"livemeng_android");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skips the work if closeGame2 has already nulled webView.
                if (webView != null){
                    LoadingDialog.getInstance().cancelLoadingDialog();
                    ChatHtmlGameView.this.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every navigation, including links that leave the game site, so the
                // bridge gate follows whatever page is loading; gamePage is volatile because
                // bridge calls read it off the main thread.
                gamePage = TextUtils.equals(Uri.parse(url).getHost(), gameHost);
            }



            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Returning false lets the WebView follow every link itself, so each navigation passes
            // through onPageStarted and updates gamePage.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }

        });
        //对于 JavaScript 窗口 (JS window) 的支持
        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onRequestFocus(WebView view) {
                super.onRequestFocus(view);
            }
        });

    }

    /**
     * The order matters: the WebView is built and placed, then appInterface is created, and only
     * then is configureWebView called, because it registers appInterface with the page.
     */
    public ChatHtmlGameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with no parent; the whole tree is attached through addView at the end of the
        // constructor.
        View view = layoutInflater.inflate(R.layout.view_chat_eggy_game, null);
        rootLayout = view.findViewById(R.id.llWebViewRoot);
        webView =new WebView(getContext());
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        rootLayout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

        appInterface = new AppInterface();
        configureWebView();
        addView(view);
    }

    /**
     * Methods marked JavascriptInterface run on the WebView's bridge thread when page script calls
     * them, not on the main thread. Every method except certification returns early, or returns
     * null, unless gamePage is true.
     */
    class AppInterface {
        @JavascriptInterface
        public void closeGame() {
            if (!gamePage) {
                return;
            }
            // View changes are posted to the main thread. The WebView is only hidden and kept, and
            // gameId goes back to 0 so a later loadGame reloads even the same game.
            MainThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ChatHtmlGameView.this.setVisibility(GONE);
                    gameId = 0;
                    if (webView != null){
                        webView.clearCache(true);
                    }
                    if (listener != null){
                        listener.onGameClosed();
                    }
                }
            });
        }
        /**
         * Does the same as closeGame.
         */
        @JavascriptInterface
        public void closeEggyGame() {
            if (!gamePage) {
                return;
            }
            MainThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ChatHtmlGameView.this.setVisibility(GONE);
                    gameId = 0;
                    if (webView != null){
                        webView.clearCache(true);
                    }
                    if (listener != null){
                        listener.onGameClosed();
                    }
                }
            });
        }

        /**
         * The listener is called directly, so from page script it runs on the bridge thread.
         */
        @JavascriptInterface
        public void openWebView(String url) {
            if (!gamePage) {
                return;
            }
            if (listener != null){
                listener.onOpenWebView(url);
            }
        }

        @JavascriptInterface
        public void collector() {
            if (!gamePage) {
                return;
            }
            if (listener != null){
                listener.onCollect();
            }
        }

        @JavascriptInterface
        public void exchange() {
            if (!gamePage) {
                return;
            }
            if (listener != null){
                listener.onExchange();
            }
        }
        /**
         * H5相关，调用更新coin的接口
         */
        @JavascriptInterface
        public void refreshUserCoin(String coin) {
            if (!gamePage) {
                return;
            }
            // The page's refreshUserCoin receives a JSON object holding only anchorID, built from
            // agentId; the coin argument does not reach the page.
            HashMap info = new HashMap();
            info.put("anchorID", agentId);
            String json = JsonUtil.getInstance().toJson(info);
            MainThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null){
                        webView.loadUrl("javascript:refreshUserCoin(" + json + ")");
                    }
                }
            });
        }

        /**
         * Builds a JSON object from the session, the app version, the API host and the device id,
         * and returns it to the page as a string.
         */
        @JavascriptInterface
        public String userInfo() {
            if (!gamePage) {
                return null;
            }
            HashMap info = new HashMap();
            info.put("uid", UserInfoManager.INSTANCE.getUserIdtoString());
            info.put("avatar", UserInfoManager.INSTANCE.getUserInfo().getAvatar());
            info.put("nickname", UserInfoManager.INSTANCE.getUserInfo().getNickname());
            info.put("token", UserInfoManager.INSTANCE.getToken());
            info.put("anchorID", agentId);
            info.put("tune", BaseApplication.Companion.getChanic());
            info.put("v", String.valueOf(AppUtil.getVersionCode(AppCache.getContext())));
            info.put("zsapi", EnvironmentConfig.HOST_URL);
            info.put("device_id", Utility.getDeviceUUid());
            info.put("apiv", ConstantCacha.apiv);
            String json = JsonUtil.getInstance().toJson(info);
            return json;
        }
        @JavascriptInterface
        public void openNewWechatPay(String path,String name){
            if (!gamePage) {
                return;
            }

            // The mini program is opened by the name and path the page supplies.
            IWXAPI api = WXAPIFactory.createWXAPI(ChatHtmlGameView.this.getContext(),"YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName =  name;
            Log.e("userName","==="+  name);

            req.path = path;
            //拉起的小程序： MiniProgramType   参数0 正式版， 1 测试版， 2 预览版
            if (SwitchEnvHelper.getInstance().getEnvType() == EnvType.Release){
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            }else {
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
            }

            api.sendReq(req);
        }
        /**
         * 送礼物
         * @param user 礼物参数的 JSON
         */
        @JavascriptInterface
        public void sendGift(String user) {
            if (!gamePage) {
                return;
            }
            // The JSON is parsed into a GiftModel only when a listener is set, and the listener
            // runs on the calling thread.
            if (listener != null){
                GiftModel giftModel = JsonUtil.getInstance().fromJson(user, GiftModel.class);
                listener.onSendGift(giftModel);
            }
        }

        /**
         * 打开钱包充值币
         */
        @JavascriptInterface
        public void purchase() {
            if (!gamePage) {
                return;
            }
            // If the top-up URL is empty, nothing happens; otherwise the app routes to its web
            // screen with that URL and the title "充值".
            String url = WebUrlConfig.INSTANCE.getPAY_PAL();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // 跳转充值界面
            ARouter.getInstance().build("/zs/web")
                    .withString("web_title", "充值")
                    .withString("web_url", url)
                    .navigation();
        }

        @JavascriptInterface
        public void openBackPack() {
            if (!gamePage) {
                return;
            }
            if (listener != null){
                listener.onOpenBackPack();
            }
        }

        @JavascriptInterface
        public void bets(String bet) {
            if (!gamePage) {
                return;
            }
            // 更新结果展示

            MainThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null){
                        webView.loadUrl("javascript:bets(" + bet + ")");
                    }
                }
            });

            LogUtil.i("bets=="+ bet);
        }

        @JavascriptInterface
        public void refreshPollen() {
            if (!gamePage) {
                return;
            }
            //更新花粉值
            MainThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null){
                        webView.loadUrl("javascript:refreshPollen()");
                    }
                }
            });
        }

        @JavascriptInterface
        public void refreshLuckValue(String luckValue) {
            if (!gamePage) {
                return;
            }
            // 刷新界面上的幸运值
            MainThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null){
                        webView.loadUrl("javascript:refreshLuckValue(" + luckValue + ")");
                    }
                }
            });
            LogUtil.i("eggyLuckValue33333=="+ luckValue);
        }

        @JavascriptInterface
        public void certification() {
            //实名式的验证，目前没逻辑暂空

        }
        @JavascriptInterface
        public void onMessage(String json) {
            if (!gamePage) {
                return;
            }
            // The json text becomes the raw argument of the page's onMessage, so it must be valid
            // JavaScript, such as a JSON object literal.
            MainThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null){
                        webView.loadUrl("javascript:onMessage("+json+")");
                    }
                }
            });
        }

    }

    /**
     * Goes through the bridge method, so nothing is sent while a page from another host is
     * showing.
     */
    public void onMessage2(String json){
        if (appInterface != null && webView != null){
            appInterface.onMessage(json);
        }
    }


    /**
     * Only onGameClosed is posted to the main thread; the other callbacks run on the bridge thread
     * when page script triggers them.
     */
    public interface OnHtmlGameListener{
        void onSendGift(GiftModel giftModel);
        void onGameClosed();
        void onOpenWebView(String url);
        void onCollect();
        void onExchange();
        void onOpenBackPack();
    }
}
