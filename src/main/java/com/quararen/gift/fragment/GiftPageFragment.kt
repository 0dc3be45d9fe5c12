/*
 * Shows a four-column grid of gifts, filled from whatever list a subclass's load() fetches; load()
 * runs only after initViewData has made the adapter. Every result goes through show(), which
 * refills the shared gifts list, sets the adapter mode and shows or hides the empty label. A
 * tapped gift goes to the parent GiftFragment together with this page's sendType, so a subclass
 * sets sendType in load(), before any pick.
 */
package com.quararen.gift.fragment

import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.vmannotation.vm
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.BaseFragment
import com.quararen.base.been.GiftItemBean
import com.quararen.base.helper.UserInfoManager
import com.quararen.base.service.git.GiftReposity
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.gift.GetGifListVm
import com.quararen.gift.R
import com.quararen.gift.adapter.GiftAdapter
import com.quararen.gift.listener.OnGiftItemClickListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * A page of the gift panel: a grid of gifts of one kind; the gift picked is handed to the panel
 * with the kind's send type (see SendGiftVm.sendGift).
 */
abstract class GiftPageFragment : BaseFragment() {

    @vm
    lateinit var getGifListVm: GetGifListVm

    protected val gifts = ArrayList<GiftItemBean>()
    protected lateinit var adapter: GiftAdapter
    /**
     * Defaults to 1; subclasses overwrite it in load(), e.g. 12 for chests and 4 for the backpack.
     */
    protected var sendType = 1

    override fun getLayoutId() = R.layout.gift_fragment_page

    override fun initViewData() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_gifts)
        rv.layoutManager = GridLayoutManager(context, 4)
        adapter = GiftAdapter(context, gifts, 0)
        adapter.setOnGiftItemClickListener(object : OnGiftItemClickListener {
            override fun onItemClick(gift: GiftItemBean) = onPicked(gift)

            override fun onRefresh() {}
        })
        rv.adapter = adapter
        // Runs last because every load ends in show(), which needs the adapter.
        load()
    }

    override fun observeLiveData() {}

    abstract fun load()

    open fun onPicked(gift: GiftItemBean) {
        (parentFragment as? GiftFragment)?.onGiftPicked(sendType, gift)
    }

    /** Shows list as the page's gifts, drawn in the given GiftAdapter mode. */
    protected open fun show(list: List<GiftItemBean>?, mode: Int) {
        gifts.clear()
        // A null list leaves the page empty, so tv_empty becomes visible.
        list?.let { gifts.addAll(it) }
        adapter.mode = mode
        adapter.notifyDataSetChanged()
        requireView().findViewById<TextView>(R.id.tv_empty).visibility = if (gifts.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
    }

    protected fun callBack(mode: Int) = LifeCircleCallBack<List<GiftItemBean>>(viewLifecycleOwner.lifecycle) { show(it, mode) }

    /** The room's gift lists: normal, lucky and chests. */
    protected fun loadGrabInfo(pick: (com.quararen.base.been.GiftGrabInfoBean) -> List<GiftItemBean>?) {
        // Scoped to the view's lifecycle, so the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val info = ReposityManager.getInstance().obtainReposity(GiftReposity::class.java)
                    .getGiftGrabInfo(UserInfoManager.getUid())
                // With no data, the current list stays as it is.
                info.data?.let { show(pick(it), 0) }
            } catch (e: Exception) {
                // Cancellation is passed on rather than shown as a failure, so a destroyed view is
                // never touched.
                if (e is kotlinx.coroutines.CancellationException) throw e
                // Any other failure empties the page.
                show(null, 0)
            }
        }
    }
}
