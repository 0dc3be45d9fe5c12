/*
 * Copies the VIP level from each non-null nob result into the cached user info object. Nothing is
 * written when the result is null or getUserInfo returns null.
 */
package com.sellaza.app.outroom.menu

import androidx.lifecycle.Observer
import com.sellaza.base.bean.NobModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.helper.UserInfoManager

object TabMenuNobObserver :
    Observer<CommonParseModel<NobModel>> {
    override fun onChanged(t: CommonParseModel<NobModel>?) {
        if (t != null)
            UserInfoManager.getUserInfo()?.apply {
                vip_level = t.data.viplevel.vip_level
            }
    }
}
