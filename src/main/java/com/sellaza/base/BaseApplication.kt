package com.sellaza.base

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import com.quararen.prouter.PRouter
import com.quararen.ut.AppCache

/**
 * The app's Application base: the app context for the code that has none at hand (AppCache), routing, then
 * the app's main-process setup (initSDKOnMainProcess), which other processes of the app skip. The running
 * application and its id and channel are at hand through the companion.
 */
abstract class BaseApplication : Application() {

    /** The distribution channel of this build. */
    abstract fun getChanic(): String

    /** The app's id at the backend. */
    abstract fun getAppId(): Int

    /** Setup of the SDKs that run in the app's main process only. */
    abstract fun initSDKOnMainProcess()

    override fun onCreate() {
        super.onCreate()
        application = this
        AppCache.setContext(this)
        PRouter.init(this)
        if (isMainProcess()) {
            initSDKOnMainProcess()
        }
    }

    /** Share platforms take their app keys when a share or login starts; nothing is set up ahead. */
    fun initUShare(app: Application) {
    }

    private fun isMainProcess(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val pid = Process.myPid()
        val name = am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        return name == null || name == packageName
    }

    companion object {
        private lateinit var application: BaseApplication

        fun getInstance(): BaseApplication = application

        val appId: Int
            get() = application.getAppId()

        val chanic: String
            get() = application.getChanic()
    }
}
