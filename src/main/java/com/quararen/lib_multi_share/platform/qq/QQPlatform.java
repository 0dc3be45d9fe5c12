package com.quararen.lib_multi_share.platform.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quararen.lib_multi_share.IcedShareEntity;
import com.quararen.lib_multi_share.LoginListener;
import com.quararen.lib_multi_share.PlatformType;
import com.quararen.lib_multi_share.ShareListener;
import com.quararen.lib_multi_share.platform.Platform;
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.ArrayList;

/** QQ friends (QQ) and QZone through the QQ SDK. */
public class QQPlatform extends Platform {
    /** The id the app's own QQ calls use (StartActivity). */
    public static final String APP_ID = "";

    private final PlatformType type;
    private IUiListener pending;

    public QQPlatform(PlatformType type) {
        this.type = type;
    }

    @Override
    public void share(Activity activity, IcedShareEntity entity, final ShareListener listener) {
        Tencent tencent = Tencent.createInstance(APP_ID, activity);
        if (!tencent.isQQInstalled(activity)) {
            listener.onError("QQ未安装");
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", entity.getTitle());
        params.putString("summary", entity.getSummary() != null ? entity.getSummary() : entity.getContent());
        params.putString("targetUrl", entity.getUrl());
        pending = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                listener.onSuccess();
            }

            @Override
            public void onError(UiError error) {
                listener.onError(error.errorMessage);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        };
        if (type == PlatformType.QZONE) {
            ArrayList<String> images = new ArrayList<>();
            if (entity.getImageUrl() != null) images.add(entity.getImageUrl());
            params.putStringArrayList("imageUrl", images);
            tencent.shareToQzone(activity, params, pending);
        } else {
            params.putString("imageUrl", entity.getImageUrl());
            tencent.shareToQQ(activity, params, pending);
        }
    }

    @Override
    public void login(Activity activity, final LoginListener listener) {
        pending = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                AuthUserInfo user = new AuthUserInfo();
                if (response instanceof JSONObject) {
                    user.setOpenId(((JSONObject) response).optString("openid"));
                }
                listener.onSuccess();
                listener.onGetUserInfo(user);
            }

            @Override
            public void onError(UiError error) {
                listener.onError(error.errorMessage);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        };
        Tencent.createInstance(APP_ID, activity).login(activity, "all", pending);
    }

    @Override
    public void onActivityResult(Activity activity, Intent data, int requestCode, int resultCode) {
        Tencent.onActivityResultData(requestCode, resultCode, data, pending);
    }
}
