/*
 * Receives the result of the IM login call. Errors are only logged, with no retry. On success it
 * logs, calls ImEngine's applyJoinBigGroup, quits the voice big group by its configured id, and
 * then schedules TabMenuActivityOnSuccessRunnable. That runnable reads back this callback's
 * activity field.
 */
package com.sellaza.app.outroom.menu

import com.sellaza.base.env.EnvironmentConfig
import com.sellaza.imengine.ImEngine
import com.quararen.base.helper.im.ImHelper
import com.quararen.logger.LogUtil
import com.quararen.ut.MainThreadHelper
import com.tencent.imsdk.v2.V2TIMCallback

class TabMenuActivityTimCallBack(val activity: TabMenuActivity) : V2TIMCallback {

    override fun onError(i: Int, s: String) {
        LogUtil.withTag("IMLOG:  ").print("onimLoginError responce")
    }

    override fun onSuccess() {
        LogUtil.withTag("IMLOG:  ").print("onimLoginSuccess responce")

        ImEngine.getInstance().applyJoinBigGroup()
        ImHelper.quitImBigGroup(EnvironmentConfig.IMSDK_VOICE_BIGGROUDID)

        // refresh the message tab shortly after login
        MainThreadHelper.postDelayed(TabMenuActivityOnSuccessRunnable(this), 500L)
    }

}
