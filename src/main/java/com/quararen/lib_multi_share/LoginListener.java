/*
 * Every callback is empty by default, so a subclass overrides only the login outcomes it needs.
 */
package com.quararen.lib_multi_share;

import com.quararen.lib_multi_share.platform.wx.AuthUserInfo;

/** Hears how a third-party login ends. */
public abstract class LoginListener {
    public void onSuccess() {
    }

    public void onCancel() {
    }

    public void onError(String message) {
    }

    public void onGetUserInfo(AuthUserInfo userInfo) {
    }
}
