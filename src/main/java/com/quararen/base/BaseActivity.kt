package com.quararen.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hipi.vm.VmBinding

/**
 * Screen with the layout of getLayoutId. onCreate sets it, fills the @vm fields, then runs
 * initViewData and observeLiveData.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    open fun initViewData() {}

    abstract fun observeLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        VmBinding.bindVm(this)
        initViewData()
        observeLiveData()
    }
}
