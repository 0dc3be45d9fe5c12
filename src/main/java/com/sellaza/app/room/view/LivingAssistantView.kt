/*
 * A floating panel for the streamer that shows five live-session figures and can fold away its
 * last three rows. The two-argument constructor inflates the layout, binds every child view, fills
 * the rows with the zero defaults and wires the fold toggle. setAssistantData later replaces the
 * cached figures and rewrites the rows. Touch dispatch stops the parent from intercepting a
 * gesture until it ends, so the gesture stays with this view.
 */
package com.sellaza.app.room.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sellaza.app.R
import com.sellaza.base.bean.AssistantModel
import com.sellaza.base.utils.Utility
import com.sellaza.base.utils.numberFormat
import com.sellaza.base.widget.MarqueTextView
import com.imuxuan.floatingview.FloatingMagnetView

/**
 * 主播工具箱
 *
 */
class LivingAssistantView : FloatingMagnetView {
    private lateinit var conAssLayout: ConstraintLayout
    private lateinit var tvTipMore: TextView
    private lateinit var tvTipMarque: MarqueTextView
    private lateinit var tvTitle1: TextView
    private lateinit var tvTitle2: TextView
    private lateinit var tvTitle3: TextView
    private lateinit var tvTitle4: TextView
    private lateinit var tvTitle5: TextView
    private lateinit var tvContent1: TextView
    private lateinit var tvContent2: TextView
    private lateinit var tvContent3: TextView
    private lateinit var tvContent4: TextView
    private lateinit var tvContent5: TextView
    private lateinit var layout1: RelativeLayout
    private lateinit var layout2: RelativeLayout
    private lateinit var layout3: RelativeLayout
    private lateinit var layout4: RelativeLayout
    private lateinit var layout5: RelativeLayout

    //直播时长
    private var timeSpan: Int = 0

    //观众数量
    private var visitorsNum: Int = 0

    //新增粉丝
    private var followNum: Int = 0

    //直播收益
    private var estimateNum: String = "0"
    //花朵数量
    private var shell_remain: String = "0"



    /**
     * Writes the fixed titles and the cached figures into the five rows. It reads only fields, so
     * it shows whatever setAssistantData last stored, or the zero defaults before that. The two
     * counts are shown as plain integers, the estimate goes through numberFormat and the flower
     * count is shown unchanged.
     */
    private fun setData() {
        tvTitle1.text = "今日直播时长"
        tvContent1.text = Utility.secToTime(timeSpan)
        tvTitle2.text = "今日游客数量"
        tvContent2.text = "$visitorsNum"
        tvTitle3.text = "今日新增关注"
        tvContent3.text = "$followNum"
        tvTitle4.text = "今日直播预收入"
        tvContent4.text = estimateNum.numberFormat()
        tvTitle5.text = "花朵数量"
        tvContent5.text = shell_remain
    }

    /**
     * Fills the rows once, then makes tvTipMore a fold toggle whose isSelected flag records
     * whether the panel is expanded.
     */
    private fun setTipsRecyclerView() {
        setData()

        val up = ContextCompat.getDrawable(context, R.drawable.studio_unfoldx_btn_n)
        val down = ContextCompat.getDrawable(context, R.drawable.studio_unfold_btn_n)
        // setCompoundDrawables draws a drawable only within its own bounds, so without these
        // bounds the arrow icons would not appear.
        up!!.setBounds(0, 0, up.minimumWidth, up.minimumHeight) // 设置边界
        down!!.setBounds(0, 0, down.minimumWidth, down.minimumHeight) // 设置边界
        tvTipMore.setOnClickListener {
            // Example: on a new view the flag is false, so the first tap takes the else branch,
            // shows rows 3 to 5 and labels the button 收起. The second tap folds them again. Rows 1
            // and 2 are never hidden here.
            if (tvTipMore.isSelected) {
                tvTipMore.isSelected = false
                tvTipMarque.visibility = View.GONE
                layout3.visibility = View.GONE
                layout4.visibility = View.GONE
                layout5.visibility = View.GONE
                tvTipMore.text = "展开"
                conAssLayout.setBackgroundResource(R.drawable.studio_assistant_img_n)
                tvTipMore.setCompoundDrawables(null, null, up, null) // 设置右图标
            } else {
                layout3.visibility = View.VISIBLE
                layout4.visibility = View.VISIBLE
                layout5.visibility = View.VISIBLE
                tvTipMarque.visibility = View.GONE
                tvTipMore.isSelected = true
                tvTipMore.text = "收起"
                conAssLayout.setBackgroundResource(R.drawable.studio_assistantc_img_n)
                tvTipMore.setCompoundDrawables(null, null, down, null) // 设置右图标
            }
        }
    }

    constructor(context: Context) : super(context)
    /**
     * Only this constructor binds the views. setAssistantData writes to them, so instances must
     * come through this constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Inflating with a null root returns the layout's root unattached, and addView at the end
        // adds it as this view's child.
        val view = inflate(getContext(), R.layout.live_room_assistant, null)
        conAssLayout = view.findViewById(R.id.conAssLayout)
        tvTipMore = view.findViewById(R.id.tvTipMore)
        tvTipMarque = view.findViewById(R.id.tvTipMarque)
        tvTitle1 = view.findViewById(R.id.tvTitle1)
        tvTitle2 = view.findViewById(R.id.tvTitle2)
        tvTitle3 = view.findViewById(R.id.tvTitle3)
        tvTitle4 = view.findViewById(R.id.tvTitle4)
        tvTitle5 = view.findViewById(R.id.tvTitle5)
        tvContent1 = view.findViewById(com.sparrow.tv.live.R.id.tvContent1)
        tvContent2 = view.findViewById(com.sparrow.tv.live.R.id.tvContent2)
        tvContent3 = view.findViewById(R.id.tvContent3)
        tvContent4 = view.findViewById(R.id.tvContent4)
        tvContent5 = view.findViewById(R.id.tvContent5)

        layout1 = view.findViewById(R.id.layout1)
        layout2 = view.findViewById(R.id.layout2)
        layout3 = view.findViewById(R.id.layout3)
        layout4 = view.findViewById(R.id.layout4)
        layout5 = view.findViewById(R.id.layout5)

        // Runs only after every view is bound, since it writes to them and sets the click
        // listener.
        setTipsRecyclerView()
        addView(view)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // While a press or drag is in progress, the parent is asked not to intercept,
                    // so a scrolling container cannot take the gesture from this draggable view.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_UP -> {
                    // On release or cancel, interception is allowed again and the parent gets back
                    // normal touch handling.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }

            }
            return super.dispatchTouchEvent(event)
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
            return false
        }
    }

    /**
     * Caches every figure from the model and sets the marquee tip text directly, then redraws the
     * rows through setData.
     */
    fun setAssistantData(model: AssistantModel){

        timeSpan = model.time_span
        visitorsNum = model.visitors_num
        followNum = model.follow_num
        estimateNum = model.estimate_num
        shell_remain = model.shell_remain
        tvTipMarque.text = model.tips

        setData()
    }
}
