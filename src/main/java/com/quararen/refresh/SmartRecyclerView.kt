/*
 * Holds a RecyclerView, a centred progress bar and an optional empty view. setUp wires the
 * adapter, the caller's fetcher and, if asked, the scroll listener. Each fetch marks loading,
 * records the page and calls the fetcher; the caller answers with setData, which clears loading,
 * records noMore, and replaces or appends the rows. While a page is loading, or after noMore,
 * scrolling requests nothing.
 */
package com.quararen.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A list that fetches its pages itself: startRefresh asks for page 0, scrolling to the end for the
 * next page (when load-more is on); setData hands a page back. Shows the empty view without rows.
 */
class SmartRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val recyclerView = RecyclerView(context)
    private val progress = ProgressBar(context).apply { visibility = View.GONE }
    /**
     * Cast to Any? so that setData can pass List<*>; the caller must hand back items of the
     * adapter's own type.
     */
    private var adapter: BaseQuickAdapter<Any?, *>? = null
    private var fetcher: ((Int) -> Unit)? = null
    private var emptyView: View? = null
    private var page = 0
    private var noMore = false
    private var loading = false

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    @Suppress("UNCHECKED_CAST")
    fun setUp(layoutManager: RecyclerView.LayoutManager, adapter: BaseQuickAdapter<*, *>, fetcher: (Int) -> Unit,
              empty: IEmptyView?, loadMore: Boolean) {
        this.adapter = adapter as BaseQuickAdapter<Any?, *>
        this.fetcher = fetcher
        // Added at index 0, below the list and the progress bar, and shown only by setData.
        emptyView = (empty as? View)?.also { it.visibility = View.GONE; addView(it, 0) }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        if (loadMore) recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom. The loading check keeps the many
                // scroll events there from requesting the same page again.
                if (!loading && !noMore && !rv.canScrollVertically(1)) fetch(page + 1)
            }
        })
    }

    fun showLoading(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Does not clear noMore; only the next setData resets it.
     */
    fun startRefresh() = fetch(0)

    private fun fetch(p: Int) {
        loading = true
        // page is set before the fetcher runs, so setData can tell whether the answer is for page
        // 0.
        page = p
        fetcher?.invoke(p)
    }

    /** One page: refresh replaces the rows, else they are appended; noMore stops further pages. */
    fun setData(data: List<*>?, refresh: Boolean, noMore: Boolean = false) {
        loading = false
        this.noMore = noMore
        showLoading(false)
        val a = adapter ?: return
        // Page 0 replaces the rows even when refresh is false. After fetch(0), setData(list,
        // false) replaces them; after scrolling to page 1, it appends. Null data counts as empty.
        if (refresh || page == 0) a.setNewData(ArrayList(data ?: emptyList<Any?>())) else a.addData(data ?: emptyList<Any?>())
        // The empty view follows the adapter's whole row count after each page, not just the last
        // page.
        emptyView?.visibility = if (a.data.isEmpty()) View.VISIBLE else View.GONE
    }
}
