/*
 * Creates a new MusicVm and assigns it to the dialog's musicVm field when bind is called.
 */
package com.sellaza.app.room.dialog

import com.fenrinor.vmannotation.VmType
import com.hipi.vm.createVm
import com.quararen.living.MusicVm

class MusicLibraryDialog_vmBinding {

    fun bind(target :MusicLibraryDialog){
         target.musicVm = target.createVm(MusicVm::class.java,VmType.FROM_NEW)
    }
}
