package com.sellaza.app.outroom.tab

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.sellaza.base.BaseFragment

/**
 * A pager page that builds its content (initData, initView, observeLiveData, setViewData) only when
 * it is first shown to the user, so the pages beside the current one load nothing until selected.
 */
abstract class BaseLazyFragment<VM : ViewModel> : BaseFragment<VM>() {

    private var loaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    @Deprecated("pager pages are told their visibility this way")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) lazyLoad()
    }

    private fun lazyLoad() {
        @Suppress("DEPRECATION")
        if (loaded || !userVisibleHint || view == null) return
        loaded = true
        initData(arguments)
        initView(requireView())
        observeLiveData()
        setViewData(null)
    }
}
