/*
 * Fetches the user's flower and luck-coin balances and runs an exchange between them, each through
 * the income repository inside requestWithError, whose error branch toasts the exception's
 * message. getBalance also copies both balances into UserInfoManager's shared gift info before
 * passing the bean on.
 */
package com.quararen.living

import android.app.Application
import android.os.Bundle
import com.hipi.vm.BaseViewModel
import com.hipi.vm.LifeCircleCallBack
import com.quararen.base.been.BaseBean
import com.quararen.base.been.balance.DiamondsBean
import com.quararen.base.ext.getRepo
import com.quararen.base.ext.requestWithError
import com.quararen.base.helper.UserInfoManager
import com.quararen.base.service.income.InComeReposity

/**
 * Exchange between flowers and luck coins: type 0 flowers to luck coins, 1 luck coins to flowers.
 */
class ExchangeCoinVm(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    fun getBalance(callBack: LifeCircleCallBack<DiamondsBean>) {
        requestWithError({
            val bean = getRepo(InComeReposity::class.java).getDiamonds(UserInfoManager.getLoginToken())
            // A missing or non-integer value, such as null or "12.5", is stored as 0 instead of
            // failing the request.
            UserInfoManager.getUserGiftInfo().accountBalance = bean.balance?.toLongOrNull() ?: 0
            UserInfoManager.getUserGiftInfo().accountLuckCoin = bean.luck_coin?.toLongOrNull() ?: 0
            callBack.onSuccess(bean)
        }, { toast(it.message) })
    }

    fun exchangeCoin(number: String, type: Int, callBack: LifeCircleCallBack<BaseBean>) {
        requestWithError({
            callBack.onSuccess(getRepo(InComeReposity::class.java).exchangeCoin(number, type.toString()))
        }, { toast(it.message) })
    }
}
