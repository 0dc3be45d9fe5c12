/*
 * Loads one page of a guardian ranking through GuardListReposity and hands the outcome to LiveData
 * that the screen observes. A success posts the parsed page. A failure posts only the error
 * message to the toast LiveData inherited from BaseViewModel. Nothing is cached, so each call
 * makes a new request.
 */
package com.sellaza.base.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.BalanceRankModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.service.GuardListReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel

/** A user's guardian (contribution) ranking: one page of it per posi (the list's origin) and type. */
class GuardDetailViewModel(application: Application) : BaseViewModel(application) {
    /**
     * This is created on first read. postValue works from any thread, so it does not matter which
     * thread the subscription delivers on.
     */
    val guardListLiveData by lazy { MutableLiveData<CommonParseModel<BalanceRankModel>>() }

    /**
     * The lint warning is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    fun getGuardListInfo(posi: Int, type: Int, auid: String) {
        // The repository takes auid before type, which is the reverse of this method's parameter
        // order.
        getRepo(GuardListReposity::class.java)
                .getGuardList(posi, auid, type)
                .subscribe({
                    guardListLiveData.postValue(it)
                }, {
                    // Only the message reaches the screen, and it is null for throwables that
                    // carry no message.
                    showToastLiveData.postValue(it.message)
                })
    }
}
