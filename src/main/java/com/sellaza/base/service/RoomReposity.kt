package com.sellaza.base.service

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.sellaza.base.bean.BuyFreeGrabModel
import com.sellaza.base.bean.CollectionModel
import com.sellaza.base.bean.EggyGameModel
import com.sellaza.base.bean.EggyHammerModel
import com.sellaza.base.bean.EggyRewardModel
import com.sellaza.base.bean.GetFreeGrabModel
import com.sellaza.base.bean.PropModel
import com.sellaza.base.bean.SmsOverseas
import com.sellaza.base.bean.UserAuthInfoModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.ext.filterHttpCode
import com.sellaza.base.ext.listOnlyFilterHttpCode
import com.sellaza.base.ext.onlyFilterHttpCode
import io.reactivex.Observable

/**
 * The calls of RoomService that the screens make. recognition and userAuthInfo hand on the envelope
 * unchecked: their callers read its code.
 */
@Suppress("UNCHECKED_CAST")
class RoomReposity : BaseReposity<RoomService>() {

    fun bindMobilePhone(uid: String, code: String, cellphone: String, smsid: String, type: String):
            Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.bindMobilePhone(uid, code, cellphone, smsid, type).onlyFilterHttpCode() }.b()

    fun uidBindWeiXin(token: String): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.uidBindWeiXin(token).onlyFilterHttpCode() }.b()

    fun sendSmsOverseas(cellphone: String, type: String, areaCode: String): Observable<SmsOverseas> =
        SimpleDataSource { apiService.sendSmsOverseas(cellphone, type, areaCode).filterHttpCode() }.b()

    fun buyHammer(uid: String, num: String): Observable<CommonParseModel<EggyHammerModel>> =
        SimpleDataSource { apiService.buyHammer(uid, num).onlyFilterHttpCode() }.b()

    fun getCollectionRank(uid: String, type: Int): Observable<CommonListResult<CollectionModel>> =
        SimpleDataSource { apiService.getCollectionRank(uid, type).listOnlyFilterHttpCode() }.b()

    fun propIntroduce(uid: String): Observable<CommonListResult<PropModel>> =
        SimpleDataSource { apiService.propIntroduce(uid).listOnlyFilterHttpCode() }.b()

    fun smashEgg(uid: String, num: String): Observable<CommonParseModel<EggyRewardModel>> =
        SimpleDataSource { apiService.smashEgg(uid, num).onlyFilterHttpCode() }.b()

    fun smashEggPage(uid: String): Observable<CommonParseModel<EggyGameModel>> =
        SimpleDataSource { apiService.smashEggPage(uid).onlyFilterHttpCode() }.b()

    fun buyfreegrab(uid: String, auid: String, grabid: Int, num: Int, round: Int):
            Observable<CommonParseModel<BuyFreeGrabModel>> =
        SimpleDataSource {
            apiService.buyfreegrab(uid, auid, grabid, num, round).onlyFilterHttpCode()
                as Observable<CommonParseModel<BuyFreeGrabModel>>
        }.b()

    fun iscanbuyfreegrab(uid: String): Observable<CommonParseModel<GetFreeGrabModel>> =
        SimpleDataSource {
            apiService.iscanbuyfreegrab(uid).onlyFilterHttpCode() as Observable<CommonParseModel<GetFreeGrabModel>>
        }.b()

    fun recognition(name: String, cardId: String): Observable<CommonParseModel<Any>> =
        SimpleDataSource { apiService.recognition(name, cardId) }.b()

    fun userAuthInfo(uid: String): Observable<CommonParseModel<UserAuthInfoModel>> =
        SimpleDataSource { apiService.userAuthInfo(uid) }.b()
}
