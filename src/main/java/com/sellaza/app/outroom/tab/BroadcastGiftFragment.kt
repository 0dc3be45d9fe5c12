/*
 * Shows a paged list of broadcast entries in a RecyclerView inside a SmartRefreshLayout, and
 * tapping a row joins the room named by that row's room_id. initData loads page 1. setViewData
 * wires pull-to-refresh to reset the page to 1 and load-more to advance it, and both go through
 * getGiftBroadcastList. That method replaces the list on page 1 or appends on later pages, then
 * ends the matching refresh or load-more. Every request is kept in one CompositeDisposable that
 * onDestroyView clears.
 */
package com.sellaza.app.outroom.tab

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sellaza.app.R
import com.sellaza.base.SimpleBaseFragment
import com.sellaza.base.service.TabReposity
import com.quararen.base.been.room.BroadcastBean
import com.quararen.base.helper.RoomJoinOpt
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.disposables.CompositeDisposable

@SuppressLint("CheckResult")
class BroadcastGiftFragment : SimpleBaseFragment() {
    override fun requestLayoutId(): Int {
        return R.layout.fragment_tab_list
    }

    /**
     * Built lazily on first use, so the click listener is attached exactly once; the clicked item
     * is cast to BroadcastBean to read its room_id.
     */
    private val broadcastGiftAdapter by lazy {
        BroadcastGiftAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                RoomJoinOpt.joinRoom(mContext, (adapter.data[position] as BroadcastBean).room_id)
            }
        }
    }

    /**
     * Last page requested: refresh sets it to 1, load-more increments it before requesting, and a
     * failed load-more steps it back, e.g. 3 fails and becomes 2.
     */
    private var page: Int = 1

    /** The pending requests, disposed of when the view is destroyed. */
    private val requests = CompositeDisposable()

    /**
     * The parameter shadows the field, so both callbacks see the page this request was made for,
     * even if the field has moved on since.
     */
    private fun getGiftBroadcastList(page: Int = 1) {
        // The first argument is always the fixed string "2"; the page number is sent as text.
        requests.add(ReposityManager.getInstance().obtainReposity(TabReposity::class.java).broadcastList("2", page.toString()).subscribe({
            if (page == 1) {
                // The empty view depends only on the first page: a null or empty page 1 shows it,
                // and later pages never hide or show it.
                if (it.data == null || it.data.isEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.llEmptysView).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llEmptysView).visibility = View.GONE
                }
                broadcastGiftAdapter.setNewData(it.data)
                requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout).finishRefresh()
            } else {
                // A null later page is appended as an empty list, so the rows stay unchanged but
                // the load-more spinner still ends.
                broadcastGiftAdapter.addData(it.data ?: emptyList())
                requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout).finishLoadMore()
            }
        }, {
            // Failures are printed and end the refresh or load-more; the list keeps its current
            // rows, and a failed page is asked for again by the next load-more.
            it.printStackTrace()
            if (page == 1) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout).finishRefresh()
            } else {
                // Written through this. so the field, not the shadowing parameter, is rolled back.
                this.page = page - 1
                requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout).finishLoadMore()
            }
        }))
    }


    override fun initData(argments: Bundle?) {
        getGiftBroadcastList()

    }

    override fun initView(rootView: View?) {
        // Fills the shared empty-view layout with this tab's icon and text.
        requireView().findViewById<ImageView>(R.id.ivEmptyIcon).setImageResource(R.drawable.default_icon_live_none)
        requireView().findViewById<TextView>(R.id.tvEmptyText).text = "暂无消息哦～"
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(this@BroadcastGiftFragment.context)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
            adapter = broadcastGiftAdapter
        }
        // Resets the page before requesting, so a refresh always starts again from page 1.
        requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout).setOnRefreshListener(OnRefreshListener { page = 1;getGiftBroadcastList(page) })
        requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout).setEnableLoadMore(true)
        // The page is incremented before the request is sent; the failure callback undoes it.
        requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout).setOnLoadMoreListener(OnLoadMoreListener { page++;getGiftBroadcastList(page) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes pending requests so their callbacks cannot run requireView() after the view is
        // gone, where it would throw.
        requests.clear()
    }

}
