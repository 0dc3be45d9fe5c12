/*
 * Shows a prompt for anti-addiction verification, driven by an auth record fetched per uid and
 * cached in the companion object. As a lifecycle observer, each ON_RESUME refetches that record
 * through checkAddictionFore, and setView hides the prompt when is_auth is "1" and shows it
 * otherwise. Type 101 shows a sliding image and plays a one-time slide-in once checkStartAnimal
 * has run; any other type shows the row layout. Tapping opens AddicationActivity, and
 * checkAddiction lets other code ask for the status, opening that activity for a new user.
 */
package com.sellaza.base.widget.addiction

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sellaza.base.R
import com.sellaza.base.activity.AddicationActivity
import com.sellaza.base.service.RoomReposity
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.ut.helper.ActivityManager

/**
 * 防沉迷
 */
class PreventAddictionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {
    /**
     * While uid is empty, onResume fetches nothing.
     */
    private var uid = ""
    private var type: Int = 101

    init {
        initViewView(attrs)
    }

    private fun initViewView(attrs: AttributeSet?) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PreventAddictionView)
        // Without the attribute, type becomes 100, so the row layout is shown instead of the
        // image.
        type = typedArray.getInt(R.styleable.PreventAddictionView_addiction_type, 100)
        typedArray.recycle()
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.view_addiction_match, this, false)
        addView(view)
        if (type == 101) {
            findViewById<ImageView>(R.id.ivHalf).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llMatch).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.ivHalf).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llMatch).visibility = View.VISIBLE
        }



        view.setOnClickListener {
            // A click does nothing unless the view's context is an Activity and the prompt is
            // visible.
            if (context is Activity && visibility == View.VISIBLE) {
                startEditAddiction(context)
            }

        }
    }

    private var tranx: ObjectAnimator? = null
    private fun setView(addictionModel: AddictionModel) {
        if (addictionModel.is_auth == "1") {
            visibility = View.GONE
        } else {
            // hasShow stays true once set, so each view plays the slide-in at most once.
            if (type == 101 && hasSureAttach && !hasShow) {
                startAnim()
            }
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tvGetCoinTip).text = "点击填写防沉迷认证信息，请尽快完成认证"
    }

    private fun startAnim() {
        // Called from both setView and checkStartAnimal, so it re-checks that a record is loaded
        // and unauthenticated before animating.
        if (visibility == View.VISIBLE && type == 101 && addictionModel != null && addictionModel?.is_auth != "1") {
            // With an image width of 200 px, translationX runs from -200 to 0 over 1000 ms,
            // overshooting slightly before it settles.
            var distance = findViewById<ImageView>(R.id.ivHalf).layoutParams.width.toFloat()
            tranx =
                ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivHalf), "translationX", -distance, 0f)
            tranx?.let {
                it.duration = 1000
                it.interpolator = OvershootInterpolator()
                it.start()
            }
            hasShow = true

        }
    }

    private var hasShow = false

    /**
     * 标记 布局已经加载
     */
    private var hasSureAttach = false
    /**
     * If no record has loaded yet, startAnim does nothing here; setView tries again after the next
     * fetch.
     */
    fun checkStartAnimal() {
        hasSureAttach = true
        startAnim()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        tranx?.cancel()
        // Marks the view destroyed, so a fetch that completes later no longer updates it.
        isDestroy = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

        // Set before the uid check, so a later setUid knows a resume has already happened and
        // fetches at once.
        hasResume = true
        if (TextUtils.isEmpty(uid)) {
            return
        }
        checkAddictionFore(false, uid) { b ->
            if (b == null || isDestroy) {
                return@checkAddictionFore
            }
            b.apply {
                // Reads the shared record the fetch just stored; b only signals success.
                setView(addictionModel = addictionModel!!)
            }
        }

    }

    private var isDestroy = false
    fun resetTranslationX() {
        // Moves the image off to the left; a later startAnim starts it from minus its width.
        findViewById<ImageView>(R.id.ivHalf).translationX = -1000f
    }

    private var hasResume = false
    fun setUid(uid: String) {
        this.uid = uid
        // Drops a record cached for another uid, so that user's status is not shown.
        if (addictionModel?.uid != uid) {
            addictionModel = null
        }
        if (hasResume) {
            onResume()
        }
        // When the cached record matches this uid, it is shown at once while a fetch may still be
        // pending.
        addictionModel?.also {
            setView(addictionModel = it)
        }
    }

    companion object {
        /**
         * Shared by every instance and by checkAddiction; each successful fetch replaces it,
         * whatever the uid.
         */
        var addictionModel: AddictionModel? = null

        @SuppressLint("CheckResult")
        private fun checkAddictionFore(jump:Boolean,uid:String, call: (Boolean?) -> Unit) {
            ReposityManager.getInstance().obtainReposity(RoomReposity::class.java).userAuthInfo(uid).subscribe ({
                if (it.code == 200) {
                    addictionModel = AddictionModel()
                    addictionModel!!.apply {
                        this.uid = uid
                        is_auth = "${it.data.is_auth}"
                        is_new = "${it.data.is_new}"
                        send_coin = "${it.data.send_coin}"
                        // The callback gets true unless the user is new. It runs before any jump.
                        // A non-200 code leaves the cache unchanged and answers null, as a failure.
                        call.invoke(addictionModel?.is_new != "1")
                        // Only checkAddiction passes jump as true, so a view's resume never opens
                        // the activity.
                        if (addictionModel?.is_new == "1"&&jump) {
                            ActivityManager.getInstance().currentActivity()?.apply {
                                startEditAddiction(this)
                            }

                        }
                    }

                } else {
                    call.invoke(null)
                }
            }, {
                Log.d("PreventAddictionView", "err  " + it.message)
                call.invoke(null)
            })
        }

        internal fun startEditAddiction(context: Context) {
            context.startActivity(Intent(context, AddicationActivity::class.java))
        }

        /**
         * For uid "7" with a cached record for "7" where is_new is "0", the callback gets true
         * without a request; otherwise it fetches with jump set.
         */
        fun checkAddiction(uid: String, call: (Boolean?) -> Unit) {

            addictionModel?.also {
                if (it.is_new != "1" && uid == it.uid) {
                    call.invoke(true)
                    return
                }
            }
            checkAddictionFore(true,uid, call)
        }
    }

}
