/*
 * Fills a grid of search-browse tiles, each sized to a third of the screen width. Each tile shows
 * a cover and an anchor name taken from the item's live data, plus a live badge driven by the
 * item's status.
 */
package com.sellaza.app.outroom.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.base.bean.SearchBroweModel
import com.sellaza.base.utils.ScreenUtils

class BrowseAdapter : BaseQuickAdapter<SearchBroweModel, BaseViewHolder>(R.layout.griditem_search_browe, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: SearchBroweModel) {
        var lp = helper.itemView.layoutParams
        // The integer division runs before the multiply. A 1080px width gives 360 × 1.2 = 432px,
        // and a 1000px width gives 333 × 1.2 = 399.6, which truncates to 399px.
        lp.height = (ScreenUtils.getScreenWidth(mContext) / 3 * 1.2).toInt()
        helper.itemView.layoutParams = lp

        val tvAnchorName = helper.itemView.findViewById<TextView>(R.id.tvAnchorName)
        val ivOnLive = helper.itemView.findViewById<ImageView>(R.id.ivOnLive)
        val ivCover = helper.itemView.findViewById<ImageView>(R.id.ivCover)

        // Only status 1 shows the live badge. Both branches set the visibility, so a recycled tile
        // never keeps the badge from an earlier item.
        if (item.status==1){
            ivOnLive.visibility = View.VISIBLE
        }else{
            ivOnLive.visibility = View.GONE
        }
        // Cover and anchor name come from the live data; without it they are cleared.
        if (item.livedata!=null){
            var livedata = item.livedata!!
            GlideHelper.loadCorner(ivCover, livedata.host.avatar, 10)
            tvAnchorName.text = livedata.host.username
        }else{
            GlideHelper.loadCorner(ivCover, null, 10)
            tvAnchorName.text = ""
        }
    }
}
