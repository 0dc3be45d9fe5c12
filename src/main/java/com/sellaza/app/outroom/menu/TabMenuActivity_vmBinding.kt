/*
 * Fills TabMenuActivity's miniRoomVm and getGifListVm through createVm; bind must run before the
 * activity reads either field.
 */
package com.sellaza.app.outroom.menu

import com.hipi.vm.createVm

 class TabMenuActivity_vmBinding{
     fun bind( target:TabMenuActivity){
            target.miniRoomVm=createVm(target, com.quararen.living.MiniRoomVm::class.java)
            target.getGifListVm=createVm(target, com.quararen.gift.GetGifListVm::class.java)
     }
 }
