/*
 * Shows one paged list of users, either the ones an admin user follows or that user's fans, and
 * lets the viewer follow or unfollow people from the fans list. The fragment starts the first page
 * request in initView, and each load-more pull asks for the page held in ONREFRESH. Both list
 * observers write into the same FollowAndFansAdapter and set ONREFRESH from the result's npi. A
 * button tap in a row goes through the NewFollowListener callback to setFollow, which flips that
 * row's isFollow flag, redraws it and sends the follow or cancel request to the view model.
 */
package com.sellaza.base.fragment.follow

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.base.BaseFragment
import com.sellaza.base.R
import com.sellaza.base.activity.UserDetailActivity
import com.sellaza.base.bean.CpncernModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.helper.UserInfoManager
import com.sellaza.base.utils.GlideHelper
import com.sellaza.app.outroom.viewmodel.FollowAndFansViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

/**
 * Implements NewFollowListener so the nested adapter can hand button taps back to this fragment by
 * row position.
 */
class UserFollowAndFansFragment : BaseFragment<FollowAndFansViewModel>(), NewFollowListener {

    // Next page to request; -1 means there are no more pages
    private var ONREFRESH = 1
    /**
     * Read from the fragment arguments in initData and passed as the first argument of every list
     * request.
     */
    private lateinit var adminUserId: String
    /**
     * "follow" selects the follow list, its title and its request; any other value selects the
     * fans list.
     */
    private lateinit var type: String
    /**
     * Created in initView, so setFollow and both list observers rely on initView having run first.
     */
    private lateinit var mAdapter: FollowAndFansAdapter

    /**
     * The result arrives through viewModel.addFollow, which observeLiveData turns into a toast;
     * the list itself is not reloaded.
     */
    private fun addFollow(uid: String) {
        viewModel.addFollow(UserInfoManager.userIdtoString, uid, "follow", "")
    }

    private fun cancelFollow(uid: String) {
        viewModel.cancelFollow(UserInfoManager.userIdtoString, uid, "cancel", "")
    }

    /**
     * Updates the row locally without waiting for the server, so the button changes even if the
     * request later fails. notifyItemChanged rebinds only this row, and convert then redraws the
     * button from the new isFollow value.
     */
    override fun setFollow(uid: String, type: String, pos: Int) {
        if (type == "follow") {
            mAdapter.data[pos].isFollow = true
            addFollow(uid)
        } else {
            cancelFollow(uid)
            mAdapter.data[pos].isFollow = false
        }
        mAdapter.notifyItemChanged(pos)
    }


    override fun initData(argments: Bundle?) {
        // The !! throws when either key is missing, so the fragment has to be built through
        // newInstance or given both keys some other way.
        adminUserId = argments?.getString("adminUserId")!!
        type = argments?.getString("type")!!
    }

    override fun setViewData(savedInstanceState: Bundle?) {
    }

    override fun requestLayoutId(): Int {
        return R.layout.common_recyclerview_loading
    }

    override fun initView(rootView: View?) {
        // Reset to 1 so the first observer callback replaces the adapter data instead of appending
        // to it.
        ONREFRESH = 1

        // Pull-to-refresh is turned off, so the list only grows through load-more.
        requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout).setEnableRefresh(false)
        var layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = layoutManager
        mAdapter = FollowAndFansAdapter(type, this)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = mAdapter
        if (type == "follow") {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "关注"
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "粉丝"

        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    // Once a response has set ONREFRESH to -1, the next pull stops the spinner and
                    // turns load-more off for good.
                    if (ONREFRESH != -1) {

                        if (type == "follow") {
                            viewModel.getFollowList(
                                adminUserId,
                                UserInfoManager.userIdtoString,
                                ONREFRESH
                            )
                        } else {
                            viewModel.getgetFansList(
                                adminUserId,
                                UserInfoManager.userIdtoString,
                                ONREFRESH
                            )

                        }
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout).finishLoadMore()
                        requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout)
                            .setEnableLoadMore(false)

                    }

                }
            })
        requireView().findViewById<ImageView>(R.id.ivBack)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    activity?.finish()
                }
            })
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val intent = Intent(context, UserDetailActivity::class.java)
                val bundle = Bundle()
                // Passes the tapped row's uid under the "userinfo" key for the detail screen.
                bundle.putSerializable("userinfo", mAdapter.data[position].uid)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
        // The first request always uses page 1, because ONREFRESH was reset at the top of this
        // method.
        if (type == "follow") {
            viewModel.getFollowList(adminUserId, UserInfoManager.userIdtoString, ONREFRESH)
        } else {
            viewModel.getgetFansList(adminUserId, UserInfoManager.userIdtoString, ONREFRESH)
        }

    }

    override fun observeLiveData() {
        // ONREFRESH decides whether the result replaces or extends the list. For example, the
        // first response with npi 2 replaces the data, a pull then requests page 2 and appends it,
        // and a response with npi -1 leaves the next pull to disable load-more.
        viewModel.getFollowList.observe(this, object : Observer<CommonListResult<CpncernModel>> {
            override fun onChanged(result: CommonListResult<CpncernModel>?) {
                if (ONREFRESH == 1) {
                    mAdapter.setNewData(result!!.data)
                } else {
                    mAdapter.addData(result!!.data)
                }
                // The !! throws if the LiveData emits null.
                ONREFRESH = result!!.npi

                mAdapter.notifyDataSetChanged()
                requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout).finishLoadMore()
            }
        })
        // Same paging logic as the follow observer, sharing ONREFRESH. Only one of the two lists
        // is ever requested, so they do not compete.
        viewModel.getFansList.observe(this, object : Observer<CommonListResult<CpncernModel>> {
            override fun onChanged(result: CommonListResult<CpncernModel>?) {
                if (ONREFRESH == 1) {
                    mAdapter.setNewData(result!!.data)
                } else {
                    mAdapter.addData(result!!.data)
                }
                ONREFRESH = result!!.npi
                mAdapter.notifyDataSetChanged()
                requireView().findViewById<SmartRefreshLayout>(R.id.srTabLayout).finishLoadMore()

            }
        })

        // Only shows a toast on a non-null result. The row was already updated in setFollow, so
        // nothing else changes here.
        var getAddFollowSuccessObserver = object : Observer<CommonParseModel<Any>> {
            override fun onChanged(data: CommonParseModel<Any>?) {
                if (data != null) {
                    ToastUtils.showShort("关注成功!")
                }
            }
        }
        var getCancelFollowSuccessObserver = object : Observer<CommonParseModel<Any>> {
            override fun onChanged(data: CommonParseModel<Any>?) {
                if (data != null) {
                    ToastUtils.showShort("取消关注!")
                }
            }
        }
        viewModel.addFollow.observe(this, getAddFollowSuccessObserver)

        viewModel.cancelFollow.observe(this, getCancelFollowSuccessObserver)

    }


    companion object {
        /**
         * The bundle keys must match the ones initData reads.
         */
        fun newInstance(adminUserId: String, type: String): UserFollowAndFansFragment {
            val fragment = UserFollowAndFansFragment()
            val bundle = Bundle()
            bundle.putString("adminUserId", adminUserId)
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }


    }

    /**
     * type controls whether the follow button is shown. mCallBack receives the row's uid, the
     * action and the position when the button is tapped.
     */
    class FollowAndFansAdapter(private val type: String, private var mCallBack: NewFollowListener) :
        BaseQuickAdapter<CpncernModel, BaseViewHolder>(
            R.layout.item_follow_fans,
            ArrayList()
        ) {
        override fun convert(holder: BaseViewHolder?, item: CpncernModel?) {
            GlideHelper.loadCircle(holder?.getView<ImageView>(R.id.ivHeadImg), item?.avatar)
            holder?.setText(R.id.tvName, item?.nickname)
            holder?.setText(R.id.tvSignature, item?.sign)
            val btnFollow = holder?.getView<Button>(R.id.btnFollow)
            // The button is hidden on the follow list and shown on the fans list.
            if (type == "follow") {
                btnFollow?.visibility = View.GONE

            } else {
                btnFollow?.visibility = View.VISIBLE
            }
            // The !! throws if isFollow is null. The flag picks the button's label, background and
            // text colour.
            if (item?.isFollow!!) {
                holder?.setText(R.id.btnFollow, "已关注")
                holder?.setBackgroundRes(R.id.btnFollow, R.drawable.selector_home_followed)
                holder?.setTextColor(R.id.btnFollow, Color.parseColor("#803d3d3d"))
            } else {
                holder?.setText(R.id.btnFollow, "关注")
                holder?.setBackgroundRes(R.id.btnFollow, R.drawable.selector_follow_btn)
                holder?.setTextColor(R.id.btnFollow, Color.parseColor("#3D3D3D"))
            }
            // The listener is set again on every bind, so a recycled view always holds the current
            // item and holder.
            btnFollow?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The action is chosen from the label shown on the button, which the branch
                    // above derives from isFollow, so a row marked followed sends "cancel".
                    if (btnFollow.text.toString() == "已关注") {
                        mCallBack.setFollow(item?.uid!!, "cancel", holder!!.position)
                    } else {
                        mCallBack.setFollow(item?.uid!!, "follow", holder!!.position)
                    }
                }
            })
        }

    }


}
