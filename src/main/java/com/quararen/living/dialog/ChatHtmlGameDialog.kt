/*
 * Dialog that loads an HTML game from the given url and answers the page's requests. init sets the
 * listener before loadGame, so the page's calls are handled from the start. The listener opens web
 * pages through the router, collects the current voice room, shows the exchange dialog, and
 * dismisses this dialog when the game closes. sendResult passes a string back into the page
 * through the view.
 */
package com.quararen.living.dialog

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.fenrinor.asbroom.audiolive.AudioRoomManager
import com.quararen.base.helper.UserInfoManager
import com.quararen.base.service.room.RoomService
import com.quararen.renovace2.Renovace
import com.sellaza.base.bean.GiftModel
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment
import com.quararen.living.R
import com.quararen.living.view.ChatHtmlGameView
import com.quararen.ut.MainThreadHelper
import kotlinx.android.synthetic.main.dialog_html_game_chat.*
import kotlinx.coroutines.launch

class ChatHtmlGameDialog(private var url: String) : BaseDialogFragment() {

    fun sendResult(result: String) {
        html_game.onMessage2(result)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_html_game_chat
    }

    override fun init() {
        // The page calls these on its own thread. Sending a gift and opening the backpack do nothing in this dialog.
        html_game.setOnHtmlGameListener(object : ChatHtmlGameView.OnHtmlGameListener {
            override fun onOpenWebView(url: String?) {
                // Any other url is used as both the title and the address of the web route.
                if (url.isNullOrEmpty()) return
                ARouter.getInstance().build("/zs/web").withString("web_title", url).withString("web_url", url).navigation(activity)
            }

            // Collects the voice room the user is in.
            override fun onCollect() {
                // Outside a room no request is sent.
                val roomId = AudioRoomManager.roomSession?.roomId ?: return
                // The coroutine runs in the dialog's lifecycle scope and is cancelled when that
                // scope ends.
                lifecycleScope.launch {
                    val answer = runCatching { Renovace.create(RoomService::class.java).collectChat(UserInfoManager.getUid(), roomId) }
                    // runCatching keeps a failed request from throwing into the scope; the toast
                    // shows the server's message on success or the exception's message on failure.
                    Toast.makeText(context, answer.getOrNull()?.message ?: answer.exceptionOrNull()?.message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onSendGift(model: GiftModel?) {
            }

            override fun onExchange() {
                // Showing a fragment needs the main thread, so the call is posted there.
                MainThreadHelper.runOnMainThread { ExchageDialogDialog().show(activity?.supportFragmentManager) }
            }

            override fun onOpenBackPack() {
            }

            override fun onGameClosed() {
                dismiss()
            }
        })
        html_game.loadGame(url, 6)
    }
}
