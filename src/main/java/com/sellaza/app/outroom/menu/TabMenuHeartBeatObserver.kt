/*
 * Reacts to heartbeat results by user_status: status 2 moves the user to mic position 0, status 3
 * closes the audio room, and other values do nothing.
 */
package com.sellaza.app.outroom.menu

import androidx.lifecycle.Observer
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.been.HeartBeatBean

object TabMenuHeartBeatObserver :
    Observer<HeartBeatBean> {
    override fun onChanged(t: HeartBeatBean) {
        when (t.user_status) {
            2 -> {
                // The guard skips setMicPosition when the position is already 0.
                if (AudioRoomManager.getMicPosition() != 0) {
                    AudioRoomManager.setMicPosition(0)
                }
            }
            3 -> {
                AudioRoomManager.closeRoom()
            }
        }
    }
}
