/*
 * Routes shares and logins to a QQ or WeChat platform through one shared ShareManager, which keeps
 * the platform last used.
 */
package com.quararen.lib_multi_share;

import android.app.Activity;

/** Shares to and logs in with QQ and WeChat. */
public final class IcedShare {
    public static final ShareManager manager = new ShareManager();

    private IcedShare() {
    }

    public static void share(Activity activity, IcedShareEntity entity, ShareListener listener) {
        // The platform is taken from the entity itself.
        manager.use(entity.getPlatformType()).share(activity, entity, listener);
    }

    public static void login(Activity activity, PlatformType type, LoginListener listener) {
        manager.use(type).login(activity, listener);
    }
}
