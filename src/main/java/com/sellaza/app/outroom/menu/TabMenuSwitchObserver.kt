/*
 * Implements a LiveData observer of parsed SwitchModel results; its onChanged takes no action on
 * the value it receives.
 */
package com.sellaza.app.outroom.menu

import androidx.lifecycle.Observer
import com.sellaza.base.bean.SwitchModel
import com.sellaza.base.bean.common.CommonParseModel

object TabMenuSwitchObserver : Observer<CommonParseModel<SwitchModel>> {
    override fun onChanged(t: CommonParseModel<SwitchModel>) {
    }

}
