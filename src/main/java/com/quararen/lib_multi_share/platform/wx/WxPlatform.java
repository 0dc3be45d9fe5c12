package com.quararen.lib_multi_share.platform.wx;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quararen.lib_multi_share.IcedShareEntity;
import com.quararen.lib_multi_share.LoginListener;
import com.quararen.lib_multi_share.PlatformType;
import com.quararen.lib_multi_share.ShareListener;
import com.quararen.lib_multi_share.platform.Platform;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat friends (WEIXIN) and Moments (WEIXIN_MONMENT) through the WeChat SDK. */
public class WxPlatform extends Platform {
    /** The id the app's own WeChat calls use (WebActivity). */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 120;

    private final PlatformType type;

    public WxPlatform(PlatformType type) {
        this.type = type;
    }

    private static IWXAPI api(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
        return api;
    }

    @Override
    public void share(Activity activity, IcedShareEntity entity, ShareListener listener) {
        IWXAPI api = api(activity);
        if (!api.isWXAppInstalled()) {
            listener.onError("微信未安装");
            return;
        }
        WXMediaMessage message;
        if (entity.getBitmap() != null) {
            message = new WXMediaMessage(new WXImageObject(entity.getBitmap()));
            message.setThumbImage(Bitmap.createScaledBitmap(entity.getBitmap(), THUMB_SIZE, THUMB_SIZE, true));
        } else if (entity.getImagePath() != null && entity.getUrl() == null) {
            WXImageObject image = new WXImageObject();
            image.setImagePath(entity.getImagePath());
            message = new WXMediaMessage(image);
        } else {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = entity.getUrl();
            message = new WXMediaMessage(page);
            message.title = entity.getTitle();
            message.description = entity.getContent();
            Bitmap thumb = entity.getThumbBitmap();
            if (thumb == null && entity.getThumbImageRes() != 0) {
                thumb = BitmapFactory.decodeResource(activity.getResources(), entity.getThumbImageRes());
            }
            if (thumb != null) {
                message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = type == PlatformType.WEIXIN_MONMENT
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            listener.onError("分享失败");
        }
    }

    @Override
    public void login(Activity activity, LoginListener listener) {
        IWXAPI api = api(activity);
        if (!api.isWXAppInstalled()) {
            listener.onError("微信未安装");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login" + System.currentTimeMillis();
        if (!api.sendReq(req)) {
            listener.onError("登录失败");
        }
    }
}
