package com.quararen.living.dialog

import com.sellaza.base.bean.GiftModel
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment
import com.quararen.living.R
import com.quararen.living.view.ChatHtmlGameView
import kotlinx.android.synthetic.main.dialog_html_game_chat.*

class ChatHtmlGameDialog(private var url: String) : BaseDialogFragment() {

    // html_game is found through the dialog's view, so call this only after the view is created.
    fun sendResult(result: String) {
        html_game.onMessage2(result)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_html_game_chat
    }

    override fun init() {
        // Only the close event is handled; the other game actions do nothing in this dialog.
        html_game.setOnHtmlGameListener(object : ChatHtmlGameView.OnHtmlGameListener {
            override fun onOpenWebView(url: String?) {
            }

            override fun onCollect() {
            }

            override fun onSendGift(model: GiftModel?) {
            }

            override fun onExchange() {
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
