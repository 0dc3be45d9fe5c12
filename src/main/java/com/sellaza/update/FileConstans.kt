package com.sellaza.update

import android.content.Context
import java.io.File

/** Where the update keeps its files. */
class FileConstans {

    /** The folder of the downloaded apks, made if missing, with a trailing separator. */
    fun getApkDir(context: Context): String {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "upapk")
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }
}
