package com.quararen.living.callback

import com.quararen.base.been.UserInfo

/**
 * Shows a user's card (e.g. a tapped rank row).
 */
interface ShowUserCardListener {
    fun onShowUserCard(bean: UserInfo)
}
