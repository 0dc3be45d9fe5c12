/*
 * Shows a bottom sheet with one row per relation string. Tapping a row passes that string to the
 * callback and closes the sheet, and the cancel text only closes it. The same list feeds both the
 * adapter and the click lookup, so a row position maps straight to the chosen string.
 */
package com.sellaza.base.dialog

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.base.R
import com.quararen.base.BaseBottomDialog

/**
 * 关系选择
 */
class RelationSelectDialog(private var list: List<String>, private var callback: OnSelectedClickListener?) : BaseBottomDialog() {

    /** For the fragment manager's re-creation on restore: no options and no callback, closed by cancel. */
    constructor() : this(emptyList(), null)

    private var adapter: RelationSelectAdapter? = null

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_relation_select
    }

    override fun initViewData() {
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        // The adapter is built here, once the view exists, from the list given to the constructor;
        // with the no-argument constructor the list is empty and no rows show.
        adapter = RelationSelectAdapter(list)
        requireView().findViewById<RecyclerView>(R.id.rv_relation).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_relation).layoutManager = LinearLayoutManager(context)
        // Position indexes the constructor list, which is also the adapter's data, so it stays in
        // range; a null callback still closes the sheet.
        adapter?.setOnItemClickListener { _, _, position ->
            callback?.onSelected(list[position])
            dismiss()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    class RelationSelectAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_relation_select, data) {
        override fun convert(helper: BaseViewHolder, bean: String) {
            helper.itemView.findViewById<TextView>(R.id.tv_relation).text = bean
            // 最后一项隐藏分割线
            helper.itemView.findViewById<View>(R.id.line).visibility =
                if (helper.position == mData.size - 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * The caller implements this and passes it to the constructor to receive the chosen row text.
     */
    interface OnSelectedClickListener{
        fun onSelected(text: String)
    }
}
