/*
 * Wraps EditInfoService profile calls in SimpleDataSource objects whose net lambdas call the
 * service, with fetch() called before each method returns. Single-object replies pass through
 * onlyFilterHttpCode and list replies through listOnlyFilterHttpCode, and in both cases the data
 * source is typed with the whole CommonParseModel or CommonListResult wrapper.
 */
package com.sellaza.base.service

import com.sellaza.base.bean.CareerBean
import com.sellaza.base.bean.InterestTagBean
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.bean.user.MultInfoModel
import com.sellaza.base.bean.user.UserInfoModel
import com.sellaza.base.ext.listOnlyFilterHttpCode
import com.sellaza.base.ext.onlyFilterHttpCode
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity

open class EditInfoReposity : BaseReposity<EditInfoService>() {

    fun getUserInfo(uid: Int, token: String) = SimpleDataSource<CommonParseModel<UserInfoModel>>(
        net = { apiService.getUserInfo(uid, token).onlyFilterHttpCode() }
    ).fetch()

    /**
     * The nine String arguments after uid are forwarded by position, so reordering them here or in
     * the service still compiles but sends values under the wrong form keys.
     */
    fun updateUserInfo(
        uid: Int,
        nickname: String,
        age: String,
        sign: String,
        sex: String,
        province: String,
        city: String,
        height: String,
        weight: String,
        occupation: String,
    ) = SimpleDataSource<CommonParseModel<Any>>(
        net =
            {
                apiService.updateUserInfo(uid,
                    nickname,
                    age,
                    sign,
                    sex,
                    province,
                    city,
                    height,
                    weight,
                    occupation).onlyFilterHttpCode()
            }
    ).fetch()

    /**
     * Sends the same form fields as AlbumReposity.deleteUserMedia, but through the slash-prefixed
     * path in EditInfoService and keeping the CommonParseModel wrapper.
     */
    fun deleteUserMedia(
        type: Int,
        ids: String,
    ) = SimpleDataSource<CommonParseModel<Any>>(
        net = { apiService.deleteUserMedia(type, ids).onlyFilterHttpCode() }
    ).fetch()

    fun getYYSign(uid: String) = SimpleDataSource<CommonListResult<String>>(
        net = { apiService.getYYSign(uid).listOnlyFilterHttpCode() }
    ).fetch()

    fun getOccupationList(uid: String) = SimpleDataSource<CommonListResult<CareerBean>>(
        net = { apiService.getOccupationList(uid).listOnlyFilterHttpCode() }
    ).fetch()

    /**
     * Takes uid as an Int, while getYYSign, getOccupationList and getMultInfo take it as a String.
     */
    fun getUserInterestTag(uid: Int) = SimpleDataSource<CommonListResult<InterestTagBean>>(
        net = { apiService.getUserInterestTag(uid).listOnlyFilterHttpCode() }
    ).fetch()

    fun getMultInfo(uid: String) = SimpleDataSource<CommonParseModel<MultInfoModel>>(
        net = { apiService.getMultInfo(uid).onlyFilterHttpCode() }
    ).fetch()

    /**
     * The tag ids string is sent under the form key tag_ids.
     */
    fun updateUserInterestTag(tagIds: String) = SimpleDataSource<CommonParseModel<Any>>(
        net = { apiService.updateUserInterestTag(tagIds).onlyFilterHttpCode() }
    ).fetch()
}
