/*
 * When bind runs, it gives a GiftFragment a SendGiftVm and a UserVm, each created with
 * VmType.FROM_NEW and assigned to its field.
 */
package com.quararen.gift.fragment

import com.fenrinor.vmannotation.VmType
import com.hipi.vm.createVm
import com.quararen.base.commonbz.UserVm
import com.quararen.gift.SendGiftVm

class GiftFragment_vmBinding {
	fun bind(target: GiftFragment) {
		target.apply {
			this.sendGiftVm = createVm(this, SendGiftVm::class.java,VmType.FROM_NEW)
			this.userVm = createVm(this, UserVm::class.java,VmType.FROM_NEW)
		}
	}
}
