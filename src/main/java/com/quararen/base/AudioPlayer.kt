package com.quararen.base

import android.app.Application

/**
 * The app's player of short sounds, set up once with the application.
 */
class AudioPlayer private constructor() {

    var application: Application? = null
        private set

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        private val instance = AudioPlayer()

        @JvmStatic
        fun getInstance() = instance
    }
}
