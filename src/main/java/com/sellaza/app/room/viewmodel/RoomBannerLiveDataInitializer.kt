/*
 * Creates a new, empty LiveData holding a list result of BannerModel items; observers get nothing
 * until a value is set.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.user.BannerModel

internal object RoomBannerLiveDataInitializer : () -> MutableLiveData<CommonListResult<BannerModel>> {
    override fun invoke() = MutableLiveData<CommonListResult<BannerModel>>()
}
