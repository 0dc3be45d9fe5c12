/*
 * Reads the room from the "data" extra. On send, it checks that the flowers and count fields are
 * filled, then passes the room id, both values as raw text, and the words to RoomVm.sendRedPacket.
 * The LifeCircleCallBack, bound to this activity's lifecycle, finishes the activity when it fires.
 */
package com.quararen.living.redPacket

import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.fenrinor.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.BaseActivity
import com.quararen.base.been.ChatRoomInfo
import com.quararen.living.R
import com.quararen.living.RoomVm

/**
 * Sends a red packet to the room (route /liveroomm/sendRedPacket, extra data: the room): flowers,
 * number of shares and words; the flowers come from the sender's balance.
 */
class SendRedPacketActivity : BaseActivity() {

    @vm
    lateinit var roomVm: RoomVm

    override fun getLayoutId() = R.layout.chatting_activity_send_red_packet

    override fun initViewData() {
        val room = intent.getParcelableExtra<ChatRoomInfo>("data")
        findViewById<TextView>(R.id.tv_red_send).setOnClickListener {
            val diamonds = findViewById<EditText>(R.id.et_red_diamonds).text.toString()
            val count = findViewById<EditText>(R.id.et_red_count).text.toString()
            // Only emptiness is checked: the values are not parsed, so "0" goes on as it is. A
            // missing room shows the same fill-in prompt.
            if (room == null || diamonds.isEmpty() || count.isEmpty()) {
                Toast.makeText(this, "请填写花朵数和红包个数", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Empty words fall back to a default greeting.
            val say = findViewById<EditText>(R.id.et_red_say).text.toString().ifEmpty { "恭喜发财" }
            roomVm.sendRedPacket(room.roomId, diamonds, count, say, LifeCircleCallBack(lifecycle) { finish() })
        }
    }

    override fun observeLiveData() {}
}
