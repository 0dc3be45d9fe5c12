/*
 * On an RxJava error, tells the optional viewer listener that the stored LiveModel's anchor is
 * offline, then prints the stack trace.
 */
package com.sellaza.app.room.viewmodel

import com.sellaza.app.room.fragment.BaseRoomLiveFragment
import com.sellaza.base.bean.live.LiveModel
import io.reactivex.functions.Consumer

//进入房间失败的回调
internal class GetEnterRoomErrorConsumer(
    private val onViewerFragmentListener: BaseRoomLiveFragment.OnViewerFragmentListener?,
    private val liveModel: LiveModel
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // A null listener skips this block, leaving only the stack trace printout.
        onViewerFragmentListener?.apply {
            onViewerFragmentListener.isAnchorOnLine(liveModel, false)
        }
        t.printStackTrace()
    }

}
