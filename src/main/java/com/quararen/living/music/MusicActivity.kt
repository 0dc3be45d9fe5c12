/*
 * Swaps a MusicFragment into fl_music for a list type: 2 from the hot button and at start, 3 from
 * the mine button. Stop only asks MusicManager, which mixes nothing further.
 */
package com.quararen.living.music

import android.widget.TextView
import com.quararen.base.BaseActivity
import com.quararen.living.R

/**
 * The room's music (route /liveroomm/music): the hot library and the user's own, and stopping the song.
 */
class MusicActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.chatting_activity_music

    override fun initViewData() {
        findViewById<TextView>(R.id.tv_music_hot).setOnClickListener { showList(2) }
        findViewById<TextView>(R.id.tv_music_mine).setOnClickListener { showList(3) }
        findViewById<TextView>(R.id.tv_music_stop).setOnClickListener { MusicManager.getInstance().stop() }
        showList(2)
    }

    private fun showList(type: Int) {
        // replace drops the previous list, so each tap builds a new fragment that loads its songs
        // again.
        supportFragmentManager.beginTransaction().replace(R.id.fl_music, MusicFragment.newInstance(type)).commit()
    }

    override fun observeLiveData() {}
}
