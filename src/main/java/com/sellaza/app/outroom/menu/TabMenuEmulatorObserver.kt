/*
 * Observes a Boolean, and when the value is false and EmulatorDetectUtil.a(activity) returns true,
 * shows a tip dialog asking the user to log in on a phone. Its single confirm button goes to
 * TabMenuLoginDialogListener, which reaches the activity through this observer's activity field.
 */
package com.sellaza.app.outroom.menu

import androidx.lifecycle.Observer
import com.sellaza.base.dialog.CommonTipDialog
import com.snail.antifake.jni.EmulatorDetectUtil

class TabMenuEmulatorObserver(val activity : TabMenuActivity) : Observer<Boolean> {

    override fun onChanged(isBool: Boolean) {
        if (!isBool && EmulatorDetectUtil.a(activity)) {
            CommonTipDialog
                .newInstance(
                    "提示",
                    "检测到您正在使用模拟器，请用手机登录",
                    false,
                    "确定"
                )
                .setDefaultListener(TabMenuLoginDialogListener(this))
                .show(activity.supportFM)
        }
    }

}
