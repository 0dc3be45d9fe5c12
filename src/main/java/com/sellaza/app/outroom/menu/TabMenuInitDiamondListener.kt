/*
 * Receives the Tencent live SDK licence-loaded callback and only logs its result code and reason.
 */
package com.sellaza.app.outroom.menu

import com.quararen.logger.LogUtil
import com.tencent.rtmp.TXLiveBaseListener

class TabMenuInitDiamondListener : TXLiveBaseListener() {

    override fun onLicenceLoaded(result: Int, reason: String?) {
        LogUtil.i("onLicenceLoaded", "onLicenceLoaded: result:$result, reason:$reason")
    }
}
