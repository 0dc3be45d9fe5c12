/*
 * Singleton that brings up the V2TIM SDK and logs the current user in, then passes the login
 * result on to registered callbacks. init first initializes the message receiver. If the SDK is
 * already initialized, init only logs in. Otherwise it initializes the SDK with a listener that
 * broadcasts EXIT_APP when kicked offline and logs in again when the user signature expires.
 * imLogin reports its outcome to every callback in mTCLoginCallbackList, which
 * registTCLoginCallback adds to or removes from. Every login trigger here is skipped when the
 * provider's uid is empty.
 */
package com.sellaza.im.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sellaza.base.env.EnvironmentConfig;
import com.sellaza.base.utils.TCUtils;
import com.sellaza.im.SdkConfig;
import com.sellaza.im.UserinfoProvider;
import com.sellaza.im.dispatcher.MessageReceiver;
import com.quararen.logger.LogUtil;
import com.quararen.ut.AppCache;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Set;

public class IMInitialize {

    private String TAG = IMInitialize.class.getSimpleName();
    /**
     * Eagerly created; the private constructor leaves getInstance as the only way to reach it.
     */
    private static IMInitialize instance = new IMInitialize();
    /**
     * Starts as UserinfoProvider.DEFAULT, so init and the IMMessage constructors can read a uid
     * before setUserinfoProvider is called.
     */
    private UserinfoProvider userinfoProvider = UserinfoProvider.DEFAULT;
    private SdkConfig sdkConfig = SdkConfig.DEFAULT;

    private IMInitialize() {}

    public static IMInitialize getInstance() {
        return instance;
    }

    /**
     * Callbacks told about each login outcome; being a HashSet, a callback registered twice is
     * still notified once.
     */
    private Set<V2TIMCallback> mTCLoginCallbackList = new HashSet<>();

    public UserinfoProvider getUserinfoProvider() {
        return userinfoProvider;
    }

    public void imLogin(@NonNull String identify, @NonNull String userSig) {
        TCUtils.addImPrefix(identify);
        LogUtil.withTag("IMLOG: ").print("identify" + identify);
        V2TIMManager.getInstance().login(identify, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.withTag("IMLOG:  ").print("onimLoginError  code="+code+"  msg="+desc);
                // On error code 6208 the SDK is torn down and init runs again, which can trigger a
                // fresh login if a uid is present. An EXIT_APP broadcast is also sent, and the
                // description passed to callbacks is replaced with a fixed string.
                if (code == 6208 ){
                    V2TIMManager.getInstance().unInitSDK();
                    IMInitialize.getInstance().init(AppCache.getContext());
                    LocalBroadcastManager.getInstance(AppCache.getContext()).sendBroadcast(new Intent("EXIT_APP"));
                    desc = "\u8d26\u53f7\u5df2\u88ab\u4ed6\u4eba\u8e22\u4e0b\u7ebf\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55";
                }
                if (mTCLoginCallbackList != null) {
                    // Same copy-then-iterate pattern as onSuccess, here without a
                    // ConcurrentModificationException guard around it.
                    for (V2TIMCallback callback : new HashSet<>(mTCLoginCallbackList)) {
                        callback.onError(code, desc);
                    }
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.withTag("IMLOG:  ").print("onimLoginSuccess");
                // Callbacks are notified from a copy of the set, so adding or removing a callback
                // inside onSuccess does not stop later callbacks from being told.
                try {
                    if (mTCLoginCallbackList != null) {
                        for (V2TIMCallback callback : new HashSet<>(mTCLoginCallbackList)) {
                            callback.onSuccess();
                        }
                    }
                }catch ( ConcurrentModificationException e){
                    e.printStackTrace();
                }
            }
        });
    }

    public void init(Context context) {
        MessageReceiver.getInstance().init();
        // When the SDK is already initialized, initSDK is skipped and only a login is started, so
        // calling init again does not register a second SDK listener.
        if(BaseManager.getInstance().isInited()){
            if (!TextUtils.isEmpty(userinfoProvider.getUid())) {
                imLogin(userinfoProvider.getUid(), userinfoProvider.getSign());
            }
            return;
            }

        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_NONE);
        V2TIMManager.getInstance().initSDK(context, EnvironmentConfig.IMSDK_APPID, config, new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                // Being kicked offline only sends a local EXIT_APP broadcast; whatever receives
                // that action decides how to react.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("EXIT_APP"));
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                // Re-login reads uid and signature from the provider at the moment the expiry
                // arrives, using whatever signature it returns then.
                if (!TextUtils.isEmpty(userinfoProvider.getUid())) {
                    imLogin(userinfoProvider.getUid(), userinfoProvider.getSign());
                }
            }
        });
        // Login is requested straight after initSDK is called, without waiting for any
        // initialization result.
        if (!TextUtils.isEmpty(userinfoProvider.getUid())) {
            imLogin(userinfoProvider.getUid(), userinfoProvider.getSign());
        }
    }

    /**
     * Adds the callback when regist is true, removes it otherwise; removing one that was never
     * registered has no effect.
     */
    public void registTCLoginCallback(V2TIMCallback callback, boolean regist) {
        if (regist) {
            mTCLoginCallbackList.add(callback);
        } else {
            mTCLoginCallbackList.remove(callback);
        }
    }

    public void setSdkConfig(SdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    /**
     * Replaces the provider read by init, the SDK listener and every IMMessage built afterwards;
     * messages already built keep the values they copied.
     */
    public void setUserinfoProvider(UserinfoProvider userinfoProvider) {
        this.userinfoProvider = userinfoProvider;
    }



}
