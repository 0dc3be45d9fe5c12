/*
 * Creates a new, empty LiveData holding a list result of MemberModel items; observers get nothing
 * until a value is set.
 */
package com.sellaza.app.room.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.MemberModel
import com.sellaza.base.bean.common.CommonListResult

internal object RoomMemberLiveDataInitializer : () -> MutableLiveData<CommonListResult<MemberModel>> {
    override fun invoke() = MutableLiveData<CommonListResult<MemberModel>>()
}
