package com.quararen.lib_multi_share;

import com.quararen.lib_multi_share.platform.Platform;
import com.quararen.lib_multi_share.platform.qq.QQPlatform;
import com.quararen.lib_multi_share.platform.wx.WxPlatform;

/** Keeps the platform of the last share or login, which the activity's result goes back to. */
public class ShareManager {
    private PlatformType currentPlatformType;
    private Platform currentPlatform;

    Platform use(PlatformType type) {
        currentPlatformType = type;
        currentPlatform = type == PlatformType.QQ || type == PlatformType.QZONE
                ? new QQPlatform(type) : new WxPlatform(type);
        return currentPlatform;
    }

    public PlatformType getCurrentPlatformType() {
        return currentPlatformType;
    }

    public Platform getCurrentPlatform() {
        return currentPlatform;
    }
}
