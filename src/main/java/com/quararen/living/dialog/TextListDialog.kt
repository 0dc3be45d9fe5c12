/*
 * A subclass gives the title and a suspend load. initViewData shows the title and close button at
 * once, then runs load in the fragment's lifecycle scope and puts its text, or the failure's
 * message, into the content view.
 */
package com.quararen.living.dialog

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.quararen.base.BaseDialogFragment
import com.quararen.base.service.git.GiftReposity
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.living.R
import kotlinx.coroutines.launch

/**
 * A titled text dialog of the gift panel; its text may come from the gift service.
 */
abstract class TextListDialog(private val title: String) : BaseDialogFragment() {

    override fun getViewLayoutId() = R.layout.chatting_dialog_text

    override fun initViewData() {
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        requireView().findViewById<TextView>(R.id.tv_close).setOnClickListener { dismiss() }
        lifecycleScope.launch {
            val text = try {
                load(ReposityManager.getInstance().obtainReposity(GiftReposity::class.java))
            } catch (e: Exception) {
                // A failure shows its message as the content, or blank content when it has none.
                e.message ?: ""
            }
            // Uses view? rather than requireView(): when load returns after the view is gone,
            // nothing is set.
            view?.findViewById<TextView>(R.id.tv_content)?.text = text
        }
    }

    abstract suspend fun load(repo: GiftReposity): String
}
