/*
 * Dispatches incoming gift animations to a list of IgiftView tracks through three queues worked by
 * one coroutine on the main dispatcher. onNewAnimaArrive queues a model and starts the loop if
 * none is running. Each pass hands one new model to busy views already showing that gift or moves
 * it to the play queue. It then tries to place the play-queue head on a view, parking it in a
 * pending queue (merged with a matching entry) if no view takes it, and retries the pending head.
 * The loop waits trackSpan ms between passes and stops when drained or after onDestroy.
 */
package com.sellaza.base.widget

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.sellaza.base.IgiftView
import com.sellaza.base.bean.GiftAnimationModel
import com.quararen.logger.LogUtil

import java.util.LinkedList

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 播放逻辑、播放队列管理
 */

class AnimationFactory : LifecycleObserver {

    //待处理轨道队列
    private val trackUndealModeQueue = LinkedList<GiftAnimationModel>()
    /**
     * Milliseconds between loop passes; with the default 10, five queued new models need at least
     * five passes, about 50 ms, to drain.
     */
    var trackSpan = 10L
    //新轨道队列，用来找去重
    private val trackNewModeQueue = LinkedList<GiftAnimationModel>()
    //播放轨道队列，等待View
    private val trackModeQueue = LinkedList<GiftAnimationModel>()
    /**
     * Kept by reference, so addTrackView and onDestroy also change the list the caller passed in.
     */
    private val giftViews: MutableList<IgiftView>
    /**
     * Running loop, or null when idle; onNewAnimaArrive launches a loop only while this is null,
     * and the loop sets it back to null once drained.
     */
    private var job: Job? = null
    /**
     * 是否用过生命周期方法
     *
     */
    private var isOnDestroy = false

    constructor(giftViews: MutableList<IgiftView>) {
        this.giftViews = giftViews
    }

    /**
     * 对每个view进行处理，判断是否轨道在进行同任务，
     * true时，实现叠加功能
     * false时，进入下一级判断
     *
     */

    private fun dealTrack(giftTrackMode: GiftAnimationModel): Boolean {
        // First pass: every busy view already showing this gift receives it, so more than one
        // matching view can get the same model.
        var isAdd = false
        for (giftView in giftViews) {
            if (giftView.isBusy() && giftView.isShowAnima(giftTrackMode)) {
                giftView.onNewAnimaArrive(giftTrackMode)
                Log.d("TrackManager2", "在处理同一个礼物" + giftTrackMode.name)
                isAdd = true
            }
        }

        // Only when no busy view matched is the model given to the first idle view; isAdd stops
        // the search after one takes it. The result is false when every view is busy with other
        // gifts.
        if (!isAdd) {
            for (giftView in giftViews) {
                if (!isAdd) {
                    if (!giftView.isBusy()) {
                        giftView.onNewAnimaArrive(giftTrackMode)
                        Log.d("TrackManager", "空闲礼物" + giftTrackMode.name)
                        isAdd = true
                    }
                }
            }
        }
        return isAdd
    }

    /**
     * 队列数据管理
     * 新进轨道->遍历view，判断是否有view在处理同礼物，有则交给该view，没有则加入播放队列
     */

    private fun newJob() {
        // Started LAZY so job is assigned before the body can run and later reset it to null;
        // onNewAnimaArrive calls start.
        job = GlobalScope.launch(Dispatchers.Main, CoroutineStart.LAZY) {
            while (true) {
                // Checked at the top of every pass, so after onDestroy the loop exits on its next
                // pass.
                if (isOnDestroy) {
                    break
                }
                // At most one new model is handled per pass; it is peeked here and popped below
                // whatever the outcome.
                val newissueModel = trackNewModeQueue.peek()
                if (newissueModel != null) {
                    //  遍历view，判断是否在处理同任务
                    var isDoingSame = false

                    for (giftView in giftViews) {

                        if (giftView.isBusy() && giftView.isShowAnima(newissueModel)) {
                            giftView.onNewAnimaArrive(newissueModel)
                            Log.d("TrackManager", "在处理同一个礼物" + newissueModel.name)
                            isDoingSame = true

                        }
                    }
                    //如果没有在处理同任务，则加入播放队列
                    trackNewModeQueue.pop()
                    // A model merged into a busy view is dropped; otherwise it joins the play
                    // queue and is taken up just below in the same pass.
                    if (!isDoingSame) {
                        trackModeQueue.add(newissueModel)
                    }
                }


                val performissueModel = trackModeQueue.peek()

                if (performissueModel != null) {
                    // False means neither a matching busy view nor an idle view accepted the
                    // model.
                    val isRoundDoing = dealTrack(performissueModel)

                    //如果没有在做，则加入待处理队列
                    trackModeQueue.pop()

                    if (!isRoundDoing) {
                        //如果没处理完，则加入待处理队列
                        var isInUndealQueue = false

                        for (gtm in trackUndealModeQueue) {
                            // A pending entry with the same uid, otherUserId and id absorbs the
                            // model: giftAmount is summed and the multiplier strings are added as
                            // integers, empty counting as 0, so "3" and "2" give "5".
                            if (gtm.uid == performissueModel.uid && gtm.otherUserId == (performissueModel.otherUserId) && gtm.id == performissueModel.id) {
                                isInUndealQueue = true
                                gtm.giftAmount = gtm.giftAmount + performissueModel.giftAmount
                                val gtm_giftnumber =
                                    if (TextUtils.isEmpty(gtm.data.getMutil()))
                                        0
                                    else
                                        gtm.data.getMutil().toInt()
                                val p_giftnumber =
                                    if (TextUtils.isEmpty(performissueModel.data.getMutil()))
                                        0
                                    else
                                        performissueModel.data.getMutil().toInt()
                                gtm.data.setMutil((gtm_giftnumber + p_giftnumber).toString())
                            }
                        }
                        // Only unmatched models are appended, so pending holds at most one entry
                        // per uid, otherUserId and id.
                        if (!isInUndealQueue) {
                            trackUndealModeQueue.add(performissueModel)
                        }
                    }
                }
                // Only the pending head is retried and removed once a view accepts it, so later
                // entries wait behind it.
                val undealissueModel = trackUndealModeQueue.peek()
                if (undealissueModel != null) {
                    if (dealTrack(undealissueModel)) {
                        trackUndealModeQueue.pop()
                    }
                }
                //队列全部处理完，结束任务
                if (trackUndealModeQueue.isEmpty() && trackNewModeQueue.isEmpty() && trackUndealModeQueue.isEmpty()) {
                    job = null;
                    break
                }
                // Suspends between passes instead of blocking the main thread.
                delay(trackSpan)
            }

        }
    }


    fun addTrackView(trackView: IgiftView) {
        giftViews.add(trackView)
    }


    /**
     * Drops pending and new models and resets each view; a running loop keeps going and picks up
     * later arrivals.
     */
    fun clear() {
        trackUndealModeQueue.clear()
        trackNewModeQueue.clear()
        for (trackView in giftViews) {
            LogUtil.log(" normalGiftAnimationFactory.clear()3")
            trackView.clear()
        }
    }

    /**
     * 生命周期
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Set before cancelling so the loop also stops at its next check; the views are then reset
        // by clear and the view list emptied.
        isOnDestroy = true
        if (job?.isActive == true){
            job?.cancel()
        }
        clear()
        giftViews.clear()
        trackUndealModeQueue.clear()
        trackNewModeQueue.clear()
    }

    /**
     *通告有新的赛道请求
     */
    fun onNewAnimaArrive(giftTrackMode: GiftAnimationModel) {
        Log.d("TrackManager", "onNewTrackArrive")
        // While a loop is running, the model is only queued and is taken on a later pass.
        trackNewModeQueue.add(giftTrackMode)
        if (job == null) {
            newJob()
            job?.start()
        }

    }

}
