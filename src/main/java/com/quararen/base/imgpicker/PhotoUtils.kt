package com.quararen.base.imgpicker

import android.app.Application
import com.quararen.ut.AppCache

/**
 * Start-up of the image picking helpers: they work with the application context.
 */
object PhotoUtils {
    fun init(application: Application) {
        AppCache.setContext(application)
    }
}
