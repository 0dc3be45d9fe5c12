/*
 * Shows one of three lists for a group administrator: the blacklist (position 1), blocked words
 * (position 2) or the admin list (position 3). It supports pull-to-refresh, paged load-more and
 * deleting a row. initData reads the position and admin uid from the arguments, and loadData picks
 * the ViewModel request by position, passing the page held in ONREFRESH. The list observers append
 * or replace the adapter data according to isLoadMore, then store the next page index from npi.
 * clickFollow sends a delete, and a successful result reloads the list from page 1, as onResume
 * also does.
 */
package com.sellaza.app.outroom.manager

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sellaza.app.R
import com.sellaza.app.funaction.HttpFunction
import com.sellaza.app.outroom.viewmodel.ManagerViewModel
import com.sellaza.app.utils.ToastUtils
import com.sellaza.base.BaseFragment
import com.sellaza.base.bean.MangerModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.helper.UserInfoManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 管理员   黑名单   屏蔽词
 */
class MineManagerFragment : BaseFragment<ManagerViewModel>(), MineManagerAdapter.FollowStateListenr {

    /**
     * Stores the position under "position", the same key as ARG_POSITION that initData reads, and
     * the uid under "fragmentData", which becomes adminUid.
     */
    companion object {
        fun newInstance(position: Int, uid: String): MineManagerFragment {
            val fragment = MineManagerFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putString("fragmentData", uid)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val ARG_POSITION = "position"
    private lateinit var adapter: MineManagerAdapter

    private var position = 0
    /**
     * Assigned only in the position 1 and 2 branches of loadData and clickFollow, just before it
     * is sent; the position 3 requests never read it.
     */
    private lateinit var command: String  //控制是从黑名单还是屏蔽词那里拿数据。
    private lateinit var adminUid: String

    /**
     * A missing position falls back to 0, and with 0 neither loadData nor clickFollow sends any
     * request, since they only handle positions 1, 2 and 3.
     */
    override fun initData(argments: Bundle) {
        //将创建的的实例化的值，拿到
        position = argments.getInt(ARG_POSITION, 0)
        adminUid = argments.getString("fragmentData", "")
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_manager
    }

    /**
     * Page index sent with every request; it starts at 1 and is overwritten by each list
     * response's npi.
     */
    private var ONREFRESH = 1
    /**
     * Read by the list observers when a response arrives: true appends the page to the adapter,
     * false replaces the whole list.
     */
    private var isLoadMore = false
    private var mDatas: List<MangerModel>? = null
    private var isRefresh = false

    /**
     * Looks up views through requireView, so it must run after the fragment's view has been
     * created.
     */
    override fun initView(rootView: View?) {
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        adapter = MineManagerAdapter(this)

        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        //初始化rcy

        requireView().findViewById<SmartRefreshLayout>(R.id.srManager).setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(p0: RefreshLayout) {
                // Resetting to 1 before loadData makes the refresh ask for the first page.
                ONREFRESH = 1

                loadData()

                isLoadMore = false
                isRefresh = true
                requireView().findViewById<SmartRefreshLayout>(R.id.srManager)
                    .setNoMoreData(false)
                // Closes the refresh header at once rather than waiting for the response.
                p0.finishRefresh()
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.srManager).setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(p0: RefreshLayout) {
                // a page index of -1 means there is no further page
                if (ONREFRESH == -1) {
                    ONREFRESH = 1
                    isLoadMore = false

                    ToastUtils.showToast(context, "沒有更多了")
                    requireView().findViewById<SmartRefreshLayout>(R.id.srManager)
                        .setNoMoreData(false)
                    p0.finishLoadMoreWithNoMoreData()
                    return
                }

                isLoadMore = true
                loadData()

                requireView().findViewById<SmartRefreshLayout>(R.id.srManager)
                    .setNoMoreData(false)
                isRefresh = false
                // Closes the load-more footer after a 2000 ms delay, whether or not the response
                // has arrived.
                p0.finishLoadMore(2000)
            }
        })
    }

    fun newInstance(position: Int, uid: String): MineManagerFragment {
        val fragment = MineManagerFragment()
        val bundle = Bundle()
        bundle.putInt(ARG_POSITION, position)
        bundle.putString("fragmentData", uid)
        fragment.arguments = bundle
        return fragment
    }

    override fun observeLiveData() {
        // Worked example: page 1 returns npi 2, so ONREFRESH becomes 2. The next load-more
        // requests "2" and appends the result. A response with npi -1 makes the following
        // load-more show the toast instead of requesting.
        viewModel.getManagerGroupList.observe(this, Observer<CommonListResult<MangerModel>> {
            it?.let {
                if (isLoadMore) {
                    adapter.addData(it.data)
                } else {
                    adapter.setNewData(it.data)
                }
                adapter.notifyDataSetChanged()
                ONREFRESH = it.npi
            }
        })

        viewModel.groupAdminList.observe(this, Observer<CommonListResult<MangerModel>> {
            it?.let {
                // Load-more appends the new page; any other load replaces the whole list.
                if (isLoadMore) {
                    adapter.addData(it.data)
                } else {
                    adapter.setNewData(it.data)
                }
                adapter.notifyDataSetChanged()
                ONREFRESH = it.npi
            }
        })

        // On success the list is reloaded from page 1 in replace mode; on failure the server
        // message is shown in a toast.
        viewModel.getManagerGroup.observe(this, Observer<CommonParseModel<CommonModel>> {
            it?.let {
                if (HttpFunction.isSuc(it.code.toString())) {
                    // After a successful delete the list is fetched again from page 1 in replace
                    // mode.
                    ONREFRESH = 1
                    isLoadMore = false
                    loadData()
                } else {
                    ToastUtils.showToast(context, it.message)
                }
            }
        })

        // Same handling as the blacklist and blocked-word delete result, applied to the admin list
        // delete.
        viewModel.groupAdmin.observe(this, Observer<CommonParseModel<CommonModel>> {
            it?.let {
                if (HttpFunction.isSuc(it.code.toString())) {
                    ONREFRESH = 1
                    isLoadMore = false
                    loadData()
                } else {
                    ToastUtils.showToast(context, it.message)
                }
            }
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()

        // Each resume reloads page 1 in replace mode, so the list shown is rebuilt from the first
        // page.
        ONREFRESH = 1

        isLoadMore = false
        loadData()
    }

    /**
     * Positions 1 and 2 call getManagerGroupList with adminUid, the command, action "get" and an
     * empty uid. Position 3 calls groupAdminList without adminUid. Any other position sends
     * nothing.
     */
    private fun loadData() {
        if (position == 1 || position == 2) {
            if (position == 1) {
                command = "blacklist"   //控制是从黑名单还是屏蔽词那里拿数据。
            } else {
                command = "nowords"
            }
            viewModel.getManagerGroupList(
                UserInfoManager.getUserIdtoString(),
                adminUid,
                command,
                "get",
                "",
                ONREFRESH.toString()
            )
        }
        if (position == 3) {
            viewModel.groupAdminList(
                UserInfoManager.getUserIdtoString(),
                "get",
                "",
                ONREFRESH.toString()
            )
        }
    }

    /**
     * Called by the adapter with the row's uid; it sends a "del" request for the list matching the
     * position, along with the current page index.
     */
    override fun clickFollow(uid: String) {
        if (position == 1 || position == 2) {
            if (position == 1) {
                command = "blacklist"   //控制是从黑名单还是屏蔽词那里拿数据。
            } else {
                command = "nowords"
            }
            viewModel.getManagerGroup(
                UserInfoManager.getUserIdtoString(),
                adminUid,
                command,
                "del",
                uid,
                ONREFRESH.toString()
            )
        }
        // Unlike the blacklist and blocked-word delete, the admin delete takes no adminUid or
        // command.
        if (position == 3) {
            viewModel.groupAdmin(
                UserInfoManager.getUserIdtoString(),
                "del",
                uid,
                ONREFRESH.toString()
            )
        }
    }

}
