/*
 * Shows a centred list of strings and reports the one tapped. newInstance stores the list under
 * "items". init() copies it into items, binds it through MyAdapter to a vertical RecyclerView, and
 * on a tap passes that string to the default listener's positive callback before dismissing. The
 * class is open, so subclasses can reuse this flow.
 */
package com.sellaza.base.dialog

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.base.R
import com.sellaza.base.dialog.lifecycledialog.BaseDialogFragment
import com.sellaza.base.dialog.lifecycledialog.gravity.GravityEnum

open class ItemListDialog : BaseDialogFragment() {
    init {
        applyGravityStyle(GravityEnum.Center)
    }

    /**
     * Filled from the arguments in init(). It stays empty when no list was passed.
     */
    val items = ArrayList<String>()
    override fun getViewLayoutId(): Int {
        return R.layout.dialog_list
    }

    lateinit var adapter: MyAdapter
    override fun init() {
        // A missing "items" key skips the copy, so the list shows no rows.
        arguments?.getStringArrayList("items")?.let {
            items.addAll(it)
        }

        adapter = MyAdapter()
        requireView().findViewById<RecyclerView>(R.id.dialogList).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.dialogList).adapter = adapter
        adapter.setNewData(items)
        // Here adapter is the lambda parameter, not the field. position indexes the same data
        // given to setNewData, so tapping row 2 sends items[2].
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            mDefaultListener?.onDialogPositiveClick(
                this,
                adapter.data[position]
            )
            dismiss()
        })
    }

    override fun createViewModelAndObserveLiveData() {
    }

    inner class MyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.items_dialog, ArrayList()) {

        /**
         * Each row only sets the string on strItem in items_dialog.
         */
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.itemView.findViewById<TextView>(R.id.strItem).text = item
        }

    }

    companion object {
        fun newInstance(
            items: ArrayList<String>
        ): ItemListDialog {
            val args = Bundle()
            args.putStringArrayList("items", items)
            val fragment = ItemListDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
