package com.sellaza.base.bean.user

/**
 * Not Serializable, unlike the other user models here, so it cannot be passed as a Serializable
 * extra.
 */
class AutoLoginModel {
    /**是否联合登陆 0:否,1:是  */
    var is_wx = false

    /**是否是代理 0:否,1:是  */
    var isIsagent = false

    /**是否有权限派送福袋 0:否 1:是  */
    var isIsmanager = false

    /**用户token  */
    var token: String? = null

    /**签名信息  */
    var sig: String? = null

    /** 声优平台房间类型  */
    var goodnum_type = 0

    /** 有派单权限的展示的需要的权限  */
    var havesendgrab: String? = null

    /** 用户类别  */
    var utype: String? = null
}
