/*
 * Edits a background image address. The field starts with the intent's url extra and shows its
 * preview, and the preview button reloads the image from whatever is typed. Saving returns the
 * typed text as the url extra with RESULT_OK, and the room screen's onActivityResult applies it.
 */
package com.quararen.living

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.quararen.base.BaseActivity
import com.quararen.base.utils.ImgUtil

/**
 * The room's background (route /liveroomm/switchRoomBg, extra url): preview an image address and
 * hand it back to the room's settings.
 */
class SwitchRoomBgActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.chatting_activity_switch_bg

    override fun initViewData() {
        val input = findViewById<EditText>(R.id.et_bg_url)
        val preview = findViewById<ImageView>(R.id.iv_bg_preview)
        input.setText(intent.getStringExtra("url"))
        ImgUtil.loadImage(this, input.text.toString(), preview)
        findViewById<TextView>(R.id.tv_bg_preview).setOnClickListener { ImgUtil.loadImage(this, input.text.toString(), preview) }
        findViewById<TextView>(R.id.tv_bg_save).setOnClickListener {
            // The typed text is returned as it stands, even when it is empty.
            setResult(RESULT_OK, Intent().putExtra("url", input.text.toString()))
            finish()
        }
    }

    override fun observeLiveData() {}
}
