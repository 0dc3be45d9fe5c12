package com.quararen.base

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.refresh.IEmptyView
import com.quararen.refresh.SmartRecyclerView
import com.sellaza.app.R

/**
 * A fragment showing one paged list: subclasses give the layout manager, the adapter, the page
 * fetcher (page 0 = refresh) and the empty view; pages come back through smartRecyclerView.setData.
 */
abstract class CommonRecyclerFragment<T> : BaseFragment() {
    abstract val layoutManager: RecyclerView.LayoutManager
    abstract val adapter: BaseQuickAdapter<T, *>
    abstract val fetcherFuc: (Int) -> Unit
    open val emptyView: IEmptyView? get() = null

    lateinit var smartRecyclerView: SmartRecyclerView

    override fun getLayoutId(): Int = R.layout.fragment_common_recycler

    open fun isLoadMoreEnable(): Boolean = false

    override fun initViewData() {
        smartRecyclerView = requireView().findViewById(R.id.smartRecyclerView)
        smartRecyclerView.setUp(layoutManager, adapter, fetcherFuc, emptyView, isLoadMoreEnable())
    }

    fun showLoading(show: Boolean) {
        if (::smartRecyclerView.isInitialized) smartRecyclerView.showLoading(show)
    }
}
