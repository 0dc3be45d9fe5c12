/*
 * Loads, opens and sends red packets through DialogReposity, putting each successful result into
 * its own LiveData and any error message into showToastLiveData. Each LiveData comes from a lazy
 * delegate, so it is created on first read.
 */
package com.sellaza.base.viewmodel

import android.annotation.SuppressLint
import android.app.Application

import com.sellaza.base.service.DialogReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.renovace2.RenovaceException

class RedBagViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The shared factory instance is only the initializer; its invoke builds a new MutableLiveData
     * for each ViewModel.
     */
    val openRedPackageLiveData by
        lazy(RedBagViewModelOpenRedPackageLiveData.instance)


    val redBagInfoLiveData by
        lazy(RedBagViewModelRedBagInfoLiveData.instance)

    val sendRedPackageLiveData by
        lazy(RedBagViewModelSendRedPackageLiveData.instance)


    /**
     * 获取红包信息
     */
    @SuppressLint("CheckResult")
    fun getRedBagInfo() {
        getRepo(DialogReposity::class.java).getRedBagInfo()
            .subscribe({
                redBagInfoLiveData.value =it
            },{
               showToastLiveData.value=it.message
            })
    }

    /**
     * 打开红包
     */
    @SuppressLint("CheckResult")
    fun openRedPackage(uid: Int, flag: String) {
        getRepo(DialogReposity::class.java).openRedPackage(uid, flag)
            .subscribe({
                openRedPackageLiveData.value=it
                it.code
            },{

                showToastLiveData.value=it.message
                // A RenovaceException with code 501 also pushes null into openRedPackageLiveData
                // after the toast.
                if (it is RenovaceException) {
                    if (it.getCode() == 501) {
                        openRedPackageLiveData.value = null
                    }
                }
            })

    }

    /**
     * 发送红包
     */
    @SuppressLint("CheckResult")
    fun sendRedPackage(coins: Int, auid: Int, num: Int, type: Int) {
        getRepo(DialogReposity::class.java).sendRedPackage(coins, auid, num, type)
            .subscribe({
                sendRedPackageLiveData.value=it
            },{
                showToastLiveData.value=it.message
            })

    }
}
