package com.quararen.living

import android.widget.ImageView
import android.widget.TextView
import com.quararen.base.BaseActivity
import com.quararen.base.utils.ImgUtil

/**
 * Shown to the owner after closing the room (route /liveroomm/roomClosing): the room's host and a way back.
 */
class RoomClosingActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.chatting_activity_room_closing

    override fun initViewData() {
        findViewById<TextView>(R.id.tv_closing_name).text = intent.getStringExtra("name")
        ImgUtil.loadImage(this, intent.getStringExtra("icon"), findViewById<ImageView>(R.id.iv_closing_avatar))
        findViewById<TextView>(R.id.tv_closing_back).setOnClickListener { finish() }
    }

    override fun observeLiveData() {}
}
