/*
 * Shows one user's gift wall as a four-column grid. A caller starts it through startUserGift,
 * which passes the user id under the "adminUid" extra. setViewData reads that id, requests page 1
 * from the view model and attaches the adapter. Each giftWallList result that the view model emits
 * is then appended to that adapter, and a load-more listener raises the page number and requests
 * the next page.
 */
package com.sellaza.base.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sellaza.base.BaseActivity
import com.sellaza.base.R
import com.sellaza.base.bean.GiftWallModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.app.outroom.viewmodel.FollowAndFansViewModel
import kotlinx.android.synthetic.main.activity_user_gift.*

class UserGiftActivity : BaseActivity<FollowAndFansViewModel>() {

    companion object {
        /**
         * Stores the id under the "adminUid" key that setViewData reads back, so both places must
         * use the same key.
         */
        fun startUserGift(context: Context, uid: String) {
            val intent = Intent(context, UserGiftActivity::class.java)
            val bundle = Bundle()
            bundle.putString("adminUid", uid)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    // Page number sent to getGiftWallList; it starts at 1 and only goes up, so each request asks
    // for the page after the previous one.
    private var page = 1
    private lateinit var AdminUserId: String
    private lateinit var adapter: UserDetailActivity.GiftWallAdapter
    override fun observeLiveData() {
        // The result is appended rather than replacing the list, so each page that arrives adds to
        // the gifts already shown.
        viewModel.giftWallList.observe(this, Observer<CommonListResult<GiftWallModel>> {
            adapter.addData(it.data)
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_user_gift
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        title = "礼物墙"
        val bundle = this.intent
        if (bundle.extras != null) {
            AdminUserId = this.intent.getStringExtra("adminUid")
        }

        srTabLayout.setEnableLoadMore(false)     //上啦加载更多
        viewModel.getGiftWallList(AdminUserId, page)

        val linearLayoutManager = GridLayoutManager(this, 4)
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        recyclerGiftWall.layoutManager = linearLayoutManager
        adapter = UserDetailActivity.GiftWallAdapter()
        recyclerGiftWall.adapter = adapter
        // finishLoadMore is called right after the request is sent, not when its data arrives.
        srTabLayout.setOnLoadMoreListener {
            page++
            viewModel.getGiftWallList(AdminUserId, page)
            srTabLayout.finishLoadMore()
        }
    }


}
