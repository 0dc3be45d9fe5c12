/*
 * Full-height, non-cancelable dialog that shows a bitmap obtained from bitMapGetCallBack. If
 * animCallBack yields a target view, one second after the view is created it shrinks, fades and
 * moves the image container toward that view, then dismisses itself when the animation ends. Both
 * callbacks must be set before init() and onViewCreated run.
 */
package com.sellaza.app.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.sellaza.app.R
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum
import kotlinx.android.synthetic.main.dialog_shot_room.*

/**
 * @类名：ShotRoomDialog
 */
class ShotRoomDialog : BaseDialogFragment() {

    init {
        applyGravityStyle(GravityEnum.HeightFullScreen)
        applyCancelable(false)
    }


    // A null return leaves ivShowImg without an image.
    var bitMapGetCallBack: ((Unit) -> (Bitmap?))? = null

    // Returns the view the image flies toward, and a null return skips the animation.
    var animCallBack: ((Unit) -> (View?))? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animCallBack?.invoke(Unit)?.let {
            // The one-second delay is posted on ivShowImg, so the image stays visible for that
            // time before the animation starts.
            ivShowImg.postDelayed(object : Runnable {
                override fun run() {
                    startAnima(it)
                }
            }, 1000)
        }

    }




    /**
     * 开启动画
     * @param targetView
     */
     fun startAnima(targetView: View) {
        //点击的坐标位置，距屏幕左上角的距离
         var location = IntArray(2)
         targetView.getLocationOnScreen(location)
        //图片最终位置，距屏幕左上角的距离
         var e = IntArray(2)
        flIvContent.getLocationOnScreen(e)

        //计算x，y方向移动距离
        val mX = location[0] - e[0]
        // Screen offset from the container's top-left corner to the target's: a target at
        // (900,200) and a container at (0,300) give mX=900, mY=-100.
        val mY = location[1] - e[1]

        val translateAnimation: TranslateAnimation =  TranslateAnimation(
            0F,
            mX.toFloat(), 0F, mY.toFloat()
        )

        // Shrinks to a tenth on both axes; this constructor pivots at the view's top-left corner.
        val scaleAnimation: ScaleAnimation =  ScaleAnimation(
            1F,
            .1f, 1F, .1f
        )
        val alphaAnimation: AlphaAnimation =AlphaAnimation(1.0F,0.0F)
        // Passing true makes the three child animations share one interpolator.
        val animationSet: AnimationSet =  AnimationSet(true)

        translateAnimation.duration = 1000;
        scaleAnimation.duration = 1000;
        alphaAnimation.duration = 1000;

        //添加到动画集合
        animationSet.addAnimation(scaleAnimation)
        // All three animations run together over the same second.
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(alphaAnimation)

        //设置时间
        animationSet.duration = 1000

        //执行动画
        flIvContent.startAnimation(animationSet)

        // Attached right after startAnimation; the animation begins only on a later frame, so
        // onAnimationEnd still fires.
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            // Dismissal happens only here, so the dialog closes itself only when a target view was
            // supplied.
            override fun onAnimationEnd(animation: Animation?) {
                //关闭图片放大对话框
                this@ShotRoomDialog.dismiss()
            }
        })


    }

    override fun init() {
        bitMapGetCallBack?.invoke(Unit)?.let {
            ivShowImg.setImageBitmap(it)
        }

    }



    override fun onDestroyView() {
        super.onDestroyView()
    }


    // This layout provides the ivShowImg and flIvContent views used above.
    override fun getViewLayoutId(): Int {
        return R.layout.dialog_shot_room
    }

}
