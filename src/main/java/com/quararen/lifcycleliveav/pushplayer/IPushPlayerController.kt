/*
 * Callback interface a pusher notifies of push events and network status; attachPlayer hands it
 * the pusher it was added to.
 */
package com.quararen.lifcycleliveav.pushplayer

import android.os.Bundle

interface IPushPlayerController {
    fun onPlayEvent(event: Int, param: Bundle?)
    fun onNetStatus(bundle: Bundle)
    fun attachPlayer(livePlayer: IPushPlayer)
}
