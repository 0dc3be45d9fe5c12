/*
 * Receives progress for the SenseAR licence download. Once progress reports done, it records the
 * licence's version under sensearlic_version in the resources store, which is the key
 * TabMenuResourcesObserver compares against, and then calls initBeauty on the observer's activity.
 */
package com.sellaza.app.outroom.menu

import android.util.Log
import com.sellaza.base.bean.ResourcesModel
import com.quararen.renovace2.request.download.DownloadListener
import com.quararen.ut.SpUtil

class TabMenuSensearlicDownloadListener(private val observer: TabMenuResourcesObserver,
                                         private val sensearlic: ResourcesModel.SensearlicBean) : DownloadListener{
    override fun onStart() {
        Log.d("sensearlicDown2", "onStart}")
    }

    override fun onProgress(currentLength: Long, total: Long, done: Boolean) {
        if (done){
            Log.d("sensearlicDown2", "completed currentOffset}")
            SpUtil.getInstance("resources").put("sensearlic_version", sensearlic.version)
            observer.activity.initBeauty()
        }
    }

    /**
     * An error is only logged; the version is not saved and initBeauty is not called.
     */
    override fun onError(throwable: Throwable?) {
        Log.d("sensearlicDown2", "onError currentOffset}")
    }
}
