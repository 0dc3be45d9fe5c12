/*
 * Shows live entries in a two-column grid, lifting the first entry of each first page into a
 * full-width header card above it. Pull-to-refresh and load-more both call
 * viewModel.getXxLiveList, and observeLiveData applies each result to the header, the adapter and
 * parcelableArrayList. ONREFRESH carries the paging state between them: 1 marks a first-page load,
 * any other value is sent as the page to fetch, and -1 stops paging. Each response's npi becomes
 * the next ONREFRESH, so load-more depends on the previous result having arrived.
 */
package com.sellaza.app.outroom.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.sellaza.app.R
import com.sellaza.app.funaction.HttpFunction
import com.sellaza.app.outroom.viewmodel.TabViewModel
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.app.utils.ToastUtils
import com.sellaza.app.view.GridTwoItemHeadDecoration
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.live.LiveModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.utils.ScreenUtils
import com.quararen.ut.ViewUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_tab_list.*

import java.util.ArrayList

class HomeStarFragemnt: BaseHomeFragment<TabViewModel>() {

    lateinit var header: View
    /**
     * Set by the observer from the first entry of a first page, and read by the header's click
     * handler.
     */
    lateinit var currLiveModel: LiveModel

    lateinit var ivCover: ImageView
    lateinit var tvAnchorName: TextView
    lateinit var tvAnchorLocation: TextView

    companion object {
        fun newInstance(): HomeStarFragemnt = HomeStarFragemnt().apply {

        }
    }

    override fun setViewData(bundle: Bundle?) {

    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_tab_list
    }

    override fun initData(argments: Bundle?) {


    }

    override fun initView(rootView: View)  {
        gzAdapter = LiveListStarAdapter()

        val manager = GridLayoutManager(getContext(), 2)
        manager.orientation = GridLayoutManager.VERTICAL

        recyclerview.layoutManager = manager
        recyclerview.addItemDecoration(GridTwoItemHeadDecoration())
        recyclerview.adapter = gzAdapter
        recyclerview.layoutManager = manager
        // The adapter's data lacks the header entry, so positions here count from the first grid
        // cell.
        gzAdapter.setOnItemClickListener { adapter, view, position ->
            clickListItem(position, gzAdapter.data)  }

        // The first live entry is shown as a large header above the grid
        val rootView: View = LayoutInflater.from(getActivity()).inflate(R.layout.item_live_new_guanzhu, activity?.findViewById(android.R.id.content) as ViewGroup, false);
        this.header = rootView
        ivCover = header.findViewById(R.id.ivCover)
        tvAnchorName = header.findViewById(R.id.tvAnchorName)
        tvAnchorLocation = header.findViewById(R.id.tvAnchorLocation)

        val params = header.layoutParams
        // Header height follows the screen width less ViewUtil.dp2px(20F), so it scales with the
        // device rather than using the layout's height.
        params.height = ScreenUtils.getScreenWidth(mContext) - ViewUtil.dp2px(20F)
        header.layoutParams = params

        header.setOnClickListener {
            // The list is rebuilt with the header entry at index 0, so that clickListItem(0, …)
            // opens that entry and the grid entries follow in order.
            val tmp = ArrayList<LiveModel>()
            tmp.addAll(gzAdapter.data)
            tmp.add(0, currLiveModel)
            clickListItem(0, tmp)
        }

        gzAdapter.addHeaderView(header)
        // The header stays hidden until a non-empty first page arrives.
        header.visibility = View.GONE

        srTabLayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Marks the coming result as a first page, which is why this request always asks
                // for page "1".
                ONREFRESH = 1
                viewModel.getXxLiveList(UserInfoManager.getUserIdtoString(), "xx", limit.toString() , "2", "1")
                srTabLayout.setEnableLoadMore(true)
            }
        })
        srTabLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // -1 comes from the last response's npi and means there is no further page.
                if (ONREFRESH == -1) {
                    ToastUtils.showToast(this@HomeStarFragemnt.getActivityContext(), "沒有更多了")
                    srTabLayout.setEnableLoadMore(false)
                    refreshLayout.finishLoadMore()
                } else {
                    viewModel.getXxLiveList(UserInfoManager.getUserIdtoString(), "xx", limit.toString() , "2", ONREFRESH.toString())
                    // The spinner closes after 2000 ms whether or not a response has arrived by
                    // then.
                    refreshLayout.finishLoadMore(2000)
                }
            }
        })

        // Starts the first load through onRefresh.
        srTabLayout.autoRefresh()

    }

    override fun observeLiveData() {
        super.observeLiveData()
        com.quararen.logger.LogUtil.d("Home observeLiveData")
        viewModel.getXxLiveList.observe(this, object : Observer<CommonListResult<LiveModel>> {
            override fun onChanged(it: CommonListResult<LiveModel>?) {

                // Refresh finishes on every callback, including null or failed results.
                srTabLayout.finishRefresh()
                if (it != null) {
                    if (HttpFunction.isSuc(it.code.toString())) {
                        // Empty-state visibility is decided only for first pages, and later pages
                        // leave it as it is.
                        if (ONREFRESH == 1 && it.data.size == 0) {
                            header.visibility = View.GONE
                            llEmptysView.visibility  = View.VISIBLE
                        } else if (ONREFRESH == 1) {
                            header.visibility = View.VISIBLE
                            llEmptysView.visibility  = View.GONE
                        }
                        when(ONREFRESH) {
                            1 -> {
                                // The copy is taken before removeAt(0), so parcelableArrayList
                                // keeps the header entry while the adapter does not.
                                parcelableArrayList.clear()
                                parcelableArrayList.addAll(it.data)
                                if (it.data.isNotEmpty()) {
                                    currLiveModel = it.data[0]
                                    GlideHelper.loadCorner(ivCover, currLiveModel.host.avatar, 10)
                                    tvAnchorName.text = currLiveModel.host.username
                                    if (currLiveModel.lbs.address.isNullOrEmpty()) {
                                        tvAnchorLocation.text = "未知"
                                    } else {
                                        tvAnchorLocation.text = currLiveModel.lbs.address
                                    }
                                    // Stops the header entry from also appearing in the grid: a
                                    // first page of 5 entries gives the header 1 and the grid 4.
                                    it.data.removeAt(0)
                                }
                                gzAdapter.setNewData(it.data)
                            }
                            else -> {
                                parcelableArrayList.addAll(it.data)
                                gzAdapter.addData(it.data)
                            }
                        }
                        // The response's npi becomes the page number for the next load-more, and
                        // -1 ends paging. A failed response leaves ONREFRESH unchanged.
                        ONREFRESH = it!!.npi
                    }  else {
                        ToastUtils.showToast(this@HomeStarFragemnt.getActivityContext(), it.message)
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy();
    }

    override fun onResume() {
        super.onResume()
        recyclerview.clearAnimation();
    }

}
