package com.quararen.base.utils

import android.content.Context
import android.widget.Toast

/**
 * Short toasts; a null context or empty text shows nothing.
 */
class ToastUtil {
    companion object {
        fun show(context: Context?, text: String?) {
            if (context == null || text.isNullOrEmpty()) return
            Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
        }

        fun showToast(context: Context?, text: String?) = show(context, text)
    }
}
