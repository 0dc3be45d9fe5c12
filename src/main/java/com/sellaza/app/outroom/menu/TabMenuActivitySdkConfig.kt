/*
 * Supplies the IM SDK's account type and app id, read straight from EnvironmentConfig constants.
 */
package com.sellaza.app.outroom.menu

import com.sellaza.base.env.EnvironmentConfig
import com.sellaza.im.SdkConfig

class TabMenuActivitySdkConfig : SdkConfig {
    override fun getAccountType(): Int = EnvironmentConfig.IMSDK_ACCOUNT_TYPE

    override fun getAppId(): Int = EnvironmentConfig.IMSDK_APPID


}
