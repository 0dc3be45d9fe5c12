/*
 * Wraps DialogService calls for game rankings, red packets and voice-room user info in
 * SimpleDataSource objects, each built on a net lambda that pipes the service's Observable through
 * onlyFilterHttpCode before fetch() is called. Every data source is typed with the whole
 * CommonParseModel, not just its payload, in line with the filterCommonParseModel = false flag on
 * each service method.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.BeeRankModel
import com.sellaza.base.bean.DogRankModel
import com.sellaza.base.bean.OpenRedPackageModel
import com.sellaza.base.bean.ReceiveUserModel
import com.sellaza.base.bean.RedBagInfoModel
import com.sellaza.base.bean.SendRedPackageModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.onlyFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity

open class DialogReposity : BaseReposity<DialogService>() {

    fun dogGameList(uid: Int, cpi: Int) = SimpleDataSource<CommonParseModel<DogRankModel>>(
        net = { apiService.dogGameList(uid, cpi).onlyFilterHttpCode() }
    ).fetch()

    fun beeGameRank(type: Int) = SimpleDataSource<CommonParseModel<BeeRankModel>>(
        net = { apiService.beeGameRank(type).onlyFilterHttpCode() }
    ).fetch()

    fun getRedBagInfo() = SimpleDataSource<CommonParseModel<RedBagInfoModel>>(
        net = { apiService.getRedBagInfo().onlyFilterHttpCode() }
    ).fetch()

    /**
     * Arguments are forwarded in service order coins, auid, num, type; all four are Int, so a
     * swapped argument still compiles and sends a value under the wrong field.
     */
    fun sendRedPackage(coins: Int, auid: Int, num: Int, type: Int) =
        SimpleDataSource<CommonParseModel<SendRedPackageModel>>(
            net = {
                apiService.sendRedPackage(coins, auid, num, type).onlyFilterHttpCode()
            },
        ).fetch()

    fun receiveUser(uid: Int, auid: Int, type: Int) = SimpleDataSource<CommonParseModel<ReceiveUserModel>>(
        net = { apiService.receiveUser(uid, auid, type).onlyFilterHttpCode() }
    ).fetch()

    /**
     * The auid given here is sent as the form field uid.
     */
    fun openRedPackage(auid: Int, flag: String) = SimpleDataSource<CommonParseModel<OpenRedPackageModel>>(
        net = { apiService.openRedPackage(auid, flag).onlyFilterHttpCode() }
    ).fetch()
}
