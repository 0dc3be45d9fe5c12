/*
 * Shows a followed-live list in a three-column grid, using TabViewModel and the adapter, limit,
 * ONREFRESH and clickListItem inherited from BaseHomeFragment. Pull-to-refresh sets ONREFRESH to 1
 * and calls getGzLiveList with "gz", limit, "0" and ONREFRESH, then re-enables load-more.
 * Load-more sends the same request with the current ONREFRESH, unless ONREFRESH is -1. In that
 * case it shows a no-more toast and turns load-more off until the next refresh.
 */
package com.sellaza.app.outroom.tab

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sellaza.app.R
import com.sellaza.app.outroom.viewmodel.TabViewModel
import com.sellaza.app.utils.ToastUtils
import com.sellaza.app.view.GridThreeItemDecoration
import com.sellaza.base.helper.UserInfoManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 类型：关注
 */
class HomeFocusFragemnt : BaseHomeFragment<TabViewModel>() {
    override fun requestLayoutId(): Int {
        return R.layout.fragment_tab_list
    }

    override fun setViewData(bundle: Bundle?) {
    }

    override fun initData(argments: Bundle?) {
    }

    /**
     * All wiring happens here and ends with autoRefresh, so the first load runs through the
     * refresh listener.
     */
    override fun initView(rootView: View) {
        // 创建绑定适配器
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(GridThreeItemDecoration())
        gzAdapter = LiveListFocusAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = gzAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = layoutManager
        // Passes the clicked position together with the adapter's current data to the inherited
        // clickListItem.
        gzAdapter.setOnItemClickListener { adapter, view, i -> clickListItem(i, gzAdapter.data) }
        //下拉刷新
        val srRefresh:SmartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout) as SmartRefreshLayout
        srRefresh.setOnRefreshListener(OnRefreshListener {
            // Set before the request because ONREFRESH is sent as its last argument.
            ONREFRESH = 1
            viewModel.getGzLiveList(UserInfoManager.getUserIdtoString(), "gz", limit.toString(),"0", ONREFRESH.toString())

            (getView()!!.findViewById<View>(R.id.srTabLayout) as SmartRefreshLayout).setEnableLoadMore(true)
        })

        //加载更多
        (getView()!!.findViewById<View>(R.id.srTabLayout) as SmartRefreshLayout).setOnLoadMoreListener(OnLoadMoreListener {
            // -1 marks the list as exhausted: nothing is requested, and load-more stays disabled
            // until a refresh re-enables it.
            if (ONREFRESH == -1) {
                ToastUtils.showToast(getActivityContext(), "沒有更多了")
                (getView()!!.findViewById<View>(R.id.srTabLayout) as SmartRefreshLayout).setEnableLoadMore(false)
                it.finishLoadMore()
            } else {
                viewModel.getGzLiveList(UserInfoManager.getUserIdtoString(), "gz", limit.toString(),"0", ONREFRESH.toString())
                // Ends the spinner after a fixed 2000 ms delay, whether or not the response has
                // arrived.
                it!!.finishLoadMore(2000)
            }
        })
        (getView()!!.findViewById<View>(R.id.srTabLayout) as SmartRefreshLayout).autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        requireView().findViewById<RecyclerView>(R.id.recyclerview).clearAnimation() //清除列表动画
    }

    companion object {
        fun newInstance():HomeFocusFragemnt{
            return HomeFocusFragemnt()
        }
    }
}
