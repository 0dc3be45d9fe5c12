/*
 * Forwards room-manager requests to the repository from getRepo and publishes each result in the
 * LiveData field that shares the calling method's name, so a screen calls a method and then
 * observes the matching field. Every field is created lazily on first access, and each new
 * response overwrites the previous value. On failure, getManagerGroupList and groupAdminList set
 * their field to null, so their observers must handle null. getManagerGroup and groupAdmin only
 * log on failure, leaving the last value unchanged.
 */
package com.sellaza.app.outroom.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.sellaza.base.bean.MangerModel
import com.sellaza.base.bean.common.CommonListResult
import com.sellaza.base.bean.common.CommonModel
import com.sellaza.base.bean.common.CommonParseModel
import com.sellaza.base.service.ManagerReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import io.reactivex.functions.Consumer

/**
 * 房间管理员的viewModel
 */
class ManagerViewModel(application: Application) : BaseViewModel(application) {

    val getManagerGroup: MutableLiveData<CommonParseModel<CommonModel>> by lazy {
        MutableLiveData<CommonParseModel<CommonModel>>()
    }

    val groupAdmin: MutableLiveData<CommonParseModel<CommonModel>> by lazy {
        MutableLiveData<CommonParseModel<CommonModel>>()
    }


    fun getManagerGroup(uid:String, adminUid: String, command: String, type: String,dellUid:String,cpi:String) {
        // All six arguments go to the repository unchanged and in the same order, so callers must
        // match that parameter order.
        getRepo(ManagerReposity::class.java).getGroupManage(uid,adminUid,command,type,dellUid,cpi)
            .subscribe(Consumer {
                getManagerGroup.value = it
            }, Consumer {
                LogUtil.d("请求列表失败")
            })

    }

    val getManagerGroupList: MutableLiveData<CommonListResult<MangerModel>> by lazy {
        MutableLiveData<CommonListResult<MangerModel>>()
    }

    /**
     * 获取房间管理员列表
     */
    @SuppressLint("CheckResult")
    fun getManagerGroupList(uid:String, adminUid: String, command: String,type: String, dellUid: String,cpi:String)  {
        getRepo(ManagerReposity::class.java).getGroupManageList(uid,adminUid,command,type,dellUid,cpi)
            .subscribe(Consumer {
                getManagerGroupList.value = it
            }, Consumer { getManagerGroupList.value = null
                LogUtil.d("管理员操作请求失败")
            })

    }

    fun groupAdmin(uid: String,type: String,adminUid: String,cpi:String){
        // The argument order here is uid, type, adminUid, cpi, unlike getManagerGroup, which takes
        // adminUid before command and type.
        getRepo(ManagerReposity::class.java).groupadmin(uid,type,adminUid,cpi).subscribe(Consumer {

            groupAdmin.value=it
        },Consumer {
            LogUtil.d("请求列表失败")
        })
    }

    val groupAdminList: MutableLiveData<CommonListResult<MangerModel>> by lazy {
        MutableLiveData<CommonListResult<MangerModel>>()
    }

    @SuppressLint("CheckResult")
    fun groupAdminList(uid:String, type: String, adminUid: String, cpi: String){
        getRepo(ManagerReposity::class.java).groupadminList(uid,type,adminUid,cpi).subscribe(Consumer {

            groupAdminList.value=it
        },Consumer { groupAdminList.value = null
            LogUtil.d("获取排行榜请求失败")
        })
    }

}
