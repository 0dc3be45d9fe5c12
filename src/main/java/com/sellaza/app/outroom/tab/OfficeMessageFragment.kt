/*
 * Shows one kind of official message in a pull-to-refresh list. Every request goes through load,
 * which records the page number before asking the view model for it. The single LiveData observer
 * then uses that recorded page to decide whether the answer replaces the list or is appended to
 * it. The observer also closes both refresh indicators and turns load-more off once a page comes
 * back empty.
 */
package com.sellaza.app.outroom.tab

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sellaza.app.R
import com.sellaza.app.outroom.viewmodel.MessageViewModel
import com.sellaza.base.BaseFragment
import com.sellaza.base.bean.OfficeMsgListModel

/**
 * The official messages of one kind (argument fragmentType: 1 system, 2 activity), a page at a
 * time: pull to reload, scroll on for the next page.
 */
class OfficeMessageFragment : BaseFragment<MessageViewModel>() {
    /**
     * Falls back to 1 when the fragmentType argument is missing or there are no arguments at all.
     */
    private var type = 1
    /**
     * The page most recently requested, not the page most recently received; the observer relies
     * on this value to choose between replacing and appending.
     */
    private var page = 1
    private lateinit var refresh: SmartRefreshLayout
    private val adapter = object :
        BaseQuickAdapter<OfficeMsgListModel, BaseViewHolder>(R.layout.item_office_message, mutableListOf()) {
        override fun convert(holder: BaseViewHolder, item: OfficeMsgListModel) {
            holder.setText(R.id.tvOfficeTime, item.time)
            holder.setText(R.id.tvOfficeTitle, item.title)
            holder.setText(R.id.tvOfficeContent, item.content)
        }
    }

    override fun requestLayoutId(): Int = R.layout.fragment_message_recyclerview

    override fun initData(arguments: Bundle?) {
        type = arguments?.getInt("fragmentType", 1) ?: 1
    }

    override fun initView(rootView: View?) {
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerview)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        refresh = requireView().findViewById(R.id.srTabLayout)
        // Pulling down always restarts from page 1; loading more asks for the page after the last
        // one requested.
        refresh.setOnRefreshListener { load(1) }
        refresh.setOnLoadMoreListener { load(page + 1) }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        load(1)
    }

    override fun observeLiveData() {
        viewModel.officeMsgListLiveData.observe(this) {
            val items = it.data ?: emptyList()
            // Page 1 replaces the rows and any later page is appended. For example, pulling while
            // on page 3 calls load(1), so the answer replaces the list.
            if (page == 1) adapter.setNewData(items.toMutableList()) else adapter.addData(items)
            refresh.finishRefresh()
            refresh.finishLoadMore()
            // An empty or null page disables load-more. The next pull reloads page 1 and turns it
            // back on if that page has rows.
            refresh.setEnableLoadMore(items.isNotEmpty())
        }
    }

    private fun load(page: Int) {
        // Must be set before the request goes out, because the observer reads it when the answer
        // arrives.
        this.page = page
        viewModel.sysPageInfo(type, page)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): OfficeMessageFragment {
            val fragment = OfficeMessageFragment()
            fragment.arguments = Bundle().apply { putInt("fragmentType", type) }
            return fragment
        }
    }
}
