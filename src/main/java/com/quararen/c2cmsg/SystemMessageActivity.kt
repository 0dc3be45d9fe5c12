/*
 * Hosts the official system-message list by adding OfficeMessageFragment.newInstance(1) into
 * flChat on first set-up. The null check keeps a fragment restored after recreation from being
 * added a second time.
 */
package com.quararen.c2cmsg

import com.quararen.base.BaseActivity
import com.sellaza.app.outroom.tab.OfficeMessageFragment

/**
 * Route /c2cmsg/system: the official system messages.
 */
class SystemMessageActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.fragment_chat_container

    override fun initViewData() {
        if (supportFragmentManager.findFragmentById(R.id.flChat) == null) {
            supportFragmentManager.beginTransaction().add(R.id.flChat, OfficeMessageFragment.newInstance(1)).commit()
        }
    }

    override fun observeLiveData() {
    }
}
