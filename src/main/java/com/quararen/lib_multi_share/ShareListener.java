/*
 * All callbacks do nothing unless overridden; a subclass picks the share outcomes it handles.
 */
package com.quararen.lib_multi_share;

import com.quararen.lib_multi_share.platform.wx.AuthUserInfo;

/** Hears how a share ends. */
public abstract class ShareListener {
    public void onSuccess() {
    }

    public void onCancel() {
    }

    public void onError(String message) {
    }

    public void onGetUserInfo(AuthUserInfo userInfo) {
    }
}
