/*
 * Shows each search-history string as a tag in a grid cell, writing it straight into the tvTag
 * text view.
 */
package com.sellaza.app.outroom.search

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R

class SearchHistroyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.griditem_search_history, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.itemView.findViewById<TextView>(R.id.tvTag).text = item
    }
}
