/*
 * When bind runs, it gives a PrivateGiftFragment a SendGiftVm created with VmType.FROM_NEW.
 */
package com.quararen.gift.fragment

import com.fenrinor.vmannotation.VmType
import com.hipi.vm.createVm
import com.quararen.gift.SendGiftVm

class PrivateGiftFragment_vmBinding {
	fun bind(target: PrivateGiftFragment) {
		target.apply {
			this.sendGiftVm = createVm(this, SendGiftVm::class.java,VmType.FROM_NEW)
		}
	}
}
