/*
 * Wraps the Tencent IM SDK's login, logout and nickname update behind one lazily created shared
 * instance. A caller registers a TCLoginCallback with setTCLoginCallback before calling imLogin.
 * The SDK's login result is then passed to that callback, and the callback is cleared.
 */
package com.sellaza.app.activity.mgr;

import androidx.annotation.NonNull;

import com.sellaza.base.utils.TCUtils;
import com.quararen.logger.LogUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

public class TCLoginMgr {
    private static final String TAG = "TCLoginMgr";
    private static TCLoginMgr instance;
    private TCLoginMgr.TCLoginCallback mTCLoginCallback;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static TCLoginMgr getInstance() {
        if (instance == null) {
            synchronized (TCLoginMgr.class) {
                if (instance == null) {
                    instance = new TCLoginMgr();
                }
            }
        }
        return instance;
    }

    /**
     * 异步登陆sdk
     */
    public void imLogin(@NonNull String userId, @NonNull String userSig) {
        // The SDK is given the id returned by TCUtils.addImPrefix, not the raw id passed in.
        userId = TCUtils.addImPrefix(userId);
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String s) {
                LogUtil.withTag("IMLOG old:  ").print("onimLoginError  code=" + code + "  msg=" + s);
                if (mTCLoginCallback != null) {
                    mTCLoginCallback.onFailure(code, s);
                    // Clearing makes the callback one-shot, so a later imLogin reports nothing
                    // unless a new callback is registered first.
                    mTCLoginCallback = null;
                }
            }

            @Override
            public void onSuccess() {
                LogUtil.withTag("IMLOG old:  ").print("onimLoginSuccess");
                if (mTCLoginCallback != null) {
                    mTCLoginCallback.onSuccess();
                    mTCLoginCallback = null;
                }
            }
        });
    }

    public void imLogout() {
        // Both handlers are empty, so callers never learn whether logout succeeded.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public void logout() {
        imLogout();
    }

    public void setNickName(String nickname) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(nickname);
        // Only the nickname is filled in, and the null callback leaves the update's outcome
        // unobserved.
        V2TIMManager.getInstance().setSelfInfo(info, null);
    }

    public void setTCLoginCallback(TCLoginMgr.TCLoginCallback mTCLoginCallback) {
        // Replaces any callback still waiting on an earlier login.
        this.mTCLoginCallback = mTCLoginCallback;
    }

    public interface TCLoginCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }
}
