/*
 * A FrameLayout that inflates a horizontal RecyclerView of rounded banner images. The adapter and
 * its click listener are set up once in init, so setBanner only swaps the data. Tapping an item
 * with a non-empty href opens WebActivity with that href and title packed in a WebTransportModel.
 */
package com.sellaza.app.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellaza.app.R
import com.sellaza.app.activity.WebActivity
import com.sellaza.app.utils.Gilde.GlideHelper
import com.sellaza.base.bean.WebTransportModel
import com.sellaza.base.bean.user.BannerModel

class RecycleBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private var recycleBanner: RecycleBannerAdapter? = null

    init {
        initViewView()
    }


    private fun initViewView() {
        // The layout is inflated unattached and then added explicitly, which lets the findViewById
        // calls below find recyclerBanner.
        addView(LayoutInflater.from(context).inflate(R.layout.view_recycle_banner, this, false))
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recyclerBanner).layoutManager = linearLayoutManager
        recycleBanner = RecycleBannerAdapter()

        findViewById<RecyclerView>(R.id.recyclerBanner).adapter = recycleBanner

        // The listener is attached here once, so it stays valid across later setBanner calls.
        onBannerClick()
    }


    //banner点击事件
    private fun onBannerClick() {
        recycleBanner?.setOnItemClickListener { adapter, view, position ->
            val bannerList = WebTransportModel()
            // The item is looked up again by position at click time, so it reflects the current
            // data after any setBanner.
            bannerList.url = recycleBanner?.data?.get(position)?.href
            bannerList.title = recycleBanner?.data?.get(position)?.title
            // A banner with a null or empty href does nothing when tapped, even if it has a title.
            if (!bannerList.url.isNullOrEmpty()) {
                val startIntent = Intent(context, WebActivity::class.java)
                val bundle = Bundle()
                // The model travels as a Serializable extra, and the receiver has to read it under
                // the key msgBanner.
                bundle.putSerializable("msgBanner", bannerList)
                startIntent.putExtras(bundle)
                context.startActivity(startIntent)
            }
        }
    }


    //加载轮播
    fun setBanner(bannerList: ArrayList<BannerModel>) {
        // Replaces the whole list rather than appending to it.
        recycleBanner?.setNewData(bannerList)
    }

    /**
     * Starts with an empty list, so the banner shows nothing until setBanner is called.
     */
    class RecycleBannerAdapter : BaseQuickAdapter<BannerModel, BaseViewHolder>(R.layout.item_recycle_banner, ArrayList()) {
        override fun convert(helper: BaseViewHolder?, item: BannerModel?) {
            // Loads img with a corner radius of 10 into ivBannerItem.
            GlideHelper.loadCorner(helper?.getView<ImageView>(R.id.ivBannerItem), item?.img, cornerRadius = 10)
        }
    }
}
