/*
 * Treats the download, image-cache and app-cache directories as the app's cache. clearCache
 * empties their contents, getCacheSize adds up their sizes, and getCacheSizeFormat turns that
 * total into a KB or MB label.
 */
package com.sellaza.app.utils

import com.sellaza.base.ext.floatFormat
import com.quararen.ut.FileUtil
import com.quararen.ut.constans.FileConstants
import java.io.File

class CacheUtils{
    //清除缓存
    fun clearCache() {
        // deleteContents is applied to each directory, so the directories themselves stay in
        // place.
        FileUtil.deleteContents(File(FileConstants.downloadDir))
        FileUtil.deleteContents(File(FileConstants.imageCacheDir))
        FileUtil.deleteContents(File(FileConstants.appCacheDir))
    }

    //获取缓存大小
    fun getCacheSize(): Long {
        // The three sizes are added as Long, so the total is the sum of all three directories.
        var cacheSize = 0L
        cacheSize += FileUtil.getSize(FileConstants.downloadDir)
        cacheSize += FileUtil.getSize(FileConstants.imageCacheDir)
        cacheSize += FileUtil.getSize(FileConstants.appCacheDir)
        return cacheSize
    }

    //获取缓存大小转为String
    fun getCacheSizeFormat(): String {
        // Integer division drops the partial KB, for example 3,000,000 gives 2929. The MB branch
        // starts only above 1024, so exactly 1024 still reads 1024KB, while 2929 gives about
        // 2.86MB.
        val cacheSize: Long = getCacheSize() / 1024
        return if (cacheSize > 1024) {
            // Divide as a Double so the fraction of a MB reaches floatFormat, e.g. 1500 KB as about 1.46.
            floatFormat(cacheSize / 1024.0, 2) + "MB"
        } else {
            "${cacheSize}KB"
        }

    }
}
