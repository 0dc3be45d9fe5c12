package com.quararen.base.commonbz

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.sellaza.base.R

/**
 * Lets the user pick why they report (the reasons of R.array.report_reasons) about the target of
 * type; the chosen reason's id (its position, from 1) goes to onReportSuccess.
 */
class ReportDialog(context: Context, type: Int, private val callBack: CallBack?) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_report)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        val reasons = findViewById<LinearLayout>(R.id.llReportReasons)!!
        context.resources.getStringArray(R.array.report_reasons).forEachIndexed { i, reason ->
            val item = layoutInflater.inflate(R.layout.item_report_reason, reasons, false) as TextView
            item.text = reason
            item.setOnClickListener {
                dismiss()
                callBack?.onReportSuccess(this, i + 1)
            }
            reasons.addView(item)
        }
        findViewById<TextView>(R.id.tvReportCancel)!!.setOnClickListener {
            dismiss()
            callBack?.onReportCancel(this)
        }
    }

    interface CallBack {
        fun onReportSuccess(dialog: ReportDialog, id: Int)
        fun onReportCancel(dialog: ReportDialog)
    }
}
