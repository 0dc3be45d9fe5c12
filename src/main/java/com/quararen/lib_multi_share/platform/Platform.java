package com.quararen.lib_multi_share.platform;

import android.app.Activity;
import android.content.Intent;

import com.quararen.lib_multi_share.IcedShareEntity;
import com.quararen.lib_multi_share.LoginListener;
import com.quararen.lib_multi_share.ShareListener;

/** One third-party app that shares and logs in through its SDK. */
public abstract class Platform {

    public abstract void share(Activity activity, IcedShareEntity entity, ShareListener listener);

    public abstract void login(Activity activity, LoginListener listener);

    /** Hands the SDK the answer its app sent back to the activity. */
    public void onActivityResult(Activity activity, Intent data, int requestCode, int resultCode) {
    }
}
