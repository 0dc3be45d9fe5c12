/*
 * Shows the invite code dialog, filled with the relationship options from the static data, but
 * only for a logged-in user whose is_yyNewReg equals 1 and only while
 * ConstantCacha.spInvitationCode is true. A confirmed code goes through TabMenuInviteCodeListener
 * to fillInviteCode.
 */
package com.sellaza.app.outroom.menu

import androidx.lifecycle.Observer
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.StaticDataModel
import com.sellaza.base.dialog.InviteCodeDialog
import com.sellaza.base.env.ConstantCacha
import com.sellaza.base.helper.UserInfoManager

class TabMenuStaticDataObserver(val activity : TabMenuActivity) :
    Observer<CommonParseModel<StaticDataModel>> {
    override fun onChanged(t: CommonParseModel<StaticDataModel>) {
        val userInfo= UserInfoManager.getLoginInfo()
        if (userInfo!=null&&userInfo.is_yyNewReg==1) {
            if (ConstantCacha.spInvitationCode){
                InviteCodeDialog(t.data.yy_relationship)
                    .setOnInviteCodeListener(TabMenuInviteCodeListener(this))
                    .show(activity.supportFM)
            }
        }
    }
}
