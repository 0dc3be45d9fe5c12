/*
 * Hosts the page at HOST_URL plus "/webview/showbiggrab" in a WebView and links it to native code
 * through a JavaScript bridge named "appInterface". onCreateView inflates the layout, and initView
 * configures the WebView and loads the page. showbiggrab stores an id and a second value and sets
 * type to 2, so that each completed page load calls the page's showStart with them. The page can
 * ask to close through closeWebview, and a title containing "404" has the same effect: breakOff
 * hides and blanks the view, then the registered CallBack is told.
 */
package com.sellaza.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sellaza.app.R;
import com.sellaza.app.application.AppConfig;
import com.sellaza.app.view.MyWebView;

import org.json.JSONObject;

public class ShowbiggrabWebFragment extends BaseFragment {


    private MyWebView mWebView;
    private CallBack callBack;
    /**
     * Stays -1 until showbiggrab sets it to 2; only 2 makes onPageFinished push the stored values
     * into the page.
     */
    private int type=-1;
    private AppInterface appInterface;
    /**
     * biggrabId and mutil are held here until a page load finishes and sends them to the page.
     */
    private String biggrabId;
    private String mutil;



    /**
     * Removes the fragment registered under the tag "showbiggrabWebFragment" and does nothing when
     * there is no fragment manager.
     */
    private void goBack() {
        if (getFragmentManager() != null) {
            Fragment fragment = getFragmentManager().findFragmentByTag("showbiggrabWebFragment");
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.addToBackStack((String) null);
            transaction.commit();
        }
    }
    @SuppressLint("AddJavascriptInterface")
    private void initView(View view) {
        // The bridge object must exist before addJavascriptInterface and before the WebViewClient
        // can call showStart on it.
        appInterface=new AppInterface(getContext());
        mWebView = view.findViewById(R.id.webView);
        mWebView.setScrollContainer(false);
        mWebView.setScrollbarFadingEnabled(false);
        setView();
        // Page scripts reach this object as the global "appInterface".
        mWebView.addJavascriptInterface(appInterface, "appInterface");
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        startGame();
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void setView() {
        mWebView
                .setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        }
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // 扩大比例的缩放
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // The page is fetched fresh on every load, never from the WebView cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getSettings().setDomStorageEnabled(true);//开启DOM storage API 功能
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every load, so each reload started by showbiggrab sends the current
                // id and second value again.
                if (type==2){
                    appInterface.showStart(biggrabId,mutil);
                }
                mWebView.invalidate();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title containing "404" is treated as a failed page: the view is hidden and
                // blanked, and the host is told to close.
                if (title.contains("404")){
                    breakOff();
                    if (callBack!=null){
                        callBack.closeView();
                    }
                }
            }

        });

    }

    private void startGame() {

        // The same fixed address is loaded on creation and again on every showbiggrab call while
        // the view exists.
        String url = AppConfig.HOST_URL+"/webview/showbiggrab";
        mWebView.loadUrl(url);
        mWebView.setVisibility(View.VISIBLE);
    }
    /**
     * Hides the WebView and loads a blank page to stop the content, but keeps the view attached so
     * startGame can reuse it.
     */
    public void breakOff(){
        mWebView.setVisibility(View.GONE);
        mWebView.loadUrl("about:blank");
    }
    @SuppressLint("AddJavascriptInterface")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // These settings change the host activity's window, so they last beyond this fragment.
            getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no inflater the method returns null, and initView never runs.
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.fragment_webview, container, false);
            initView(view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mWebView != null) {
                // Dropping the reference makes the null checks in the bridge methods and in
                // showbiggrab skip their work after destruction.
                mWebView.removeAllViews();
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every pending callback and message on the base class's fragmentHandler when the
        // view goes away.
        fragmentHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // android 与js交互的接口，供js调用的方法
    private class AppInterface {
        private Context mCtx;

        private AppInterface(Context context) {
            mCtx = context;
        }
        @JavascriptInterface
        private void  showStart(String goodId,String mutil){
            // Called from onPageFinished; the reference may already be null, so the check guards
            // the post.
            if (mWebView!=null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Values are passed as quoted JS string literals so they cannot break out of the call
                        mWebView.loadUrl("javascript:showStart(" + JSONObject.quote(String.valueOf(goodId)) + ","
                                + JSONObject.quote(String.valueOf(mutil)) + ")");
                    }
                });
            }
        }
        @JavascriptInterface
        public void closeWebview() {
            if (mWebView!=null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        breakOff();
                        if (callBack!=null){
                            callBack.closeView();
                        }
                    }
                });
            }
        }
    }

    /**
     * Optional: with no callback set, closing only hides and blanks the page.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    public interface CallBack {
        void closeView();
    }

    /**
     * If the view does not exist yet, the values are just stored, and the first load in initView
     * sends them when it finishes.
     */
    public void showbiggrab(String goodId,String mutil) {
        type=2;
        biggrabId=goodId;
        this.mutil=mutil;
        if (mWebView!=null) {
            startGame();
        }
    }
}
