/*
 * Mutable, serializable holder for a user's profile, account, verification and role fields. Its
 * authstatus codes are the same numbers that AuthType stores as strings, so a comparison needs a
 * conversion. toString prints only some of the fields.
 */
package com.sellaza.base.bean.user

import java.io.Serializable

class UserInfoModel : Serializable {
    var uid = 0
    var nickname: String? = null
    var avatar: String? = null          // 头像
    var avatarstatus = 0                 // 头像审核状态
    var sex: String? = null
    var fans: String? = null
    var concern: String? = null
    var level: String? = null    //用户等级
    var coin: String? = null
    var shell: String? = null
    var cellphone: String? = null
    var is_agent = false
    var authstatus: Int? = null  //1 未通过，2 审核中，3 未提交，4 通过
    var authName: String? = null //认证名字
    var token: String? = null
    var sign: String? = null
    var vip_level: String? = null
    var room_id = ""
    var is_tourist = 0 //是否是游客账号
    var whichEffect = 0
    var charm_level = ""  //  魅力等级
    var familyname: String? = null
    var is_excellent = false
    var is_viceAgent = false
    var goodnum_type = 0
    var user_type: String? = null                 // 用户类型
    var showid = 0
    var certification = 0   // 1: 须填写防沉迷信息
    var identify_status = 0 // 2: 已填写


    /**
     * Prints the fields up to vip_level only. Avatar state, token, room and role fields are left
     * out. level is printed without quotes.
     */
    override fun toString(): String {
        return "UserInfoModel{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\''.toString() +
                ", avatar='" + avatar + '\''.toString() +
                ", sex='" + sex + '\''.toString() +
                ", fans='" + fans + '\''.toString() +
                ", concern='" + concern + '\''.toString() +
                ", level=" + level +
                ", coin='" + coin + '\''.toString() +
                ", shell='" + shell + '\''.toString() +
                ", cellphone='" + cellphone + '\''.toString() +
                ", is_agent=" + is_agent +
                ", authStatus='" + authstatus + '\''.toString() +
                ", authName='" + authName + '\''.toString() +
                ", sign='" + sign + '\''.toString() +
                ", vip_level='" + vip_level + '\''.toString() +
                '}'.toString()
    }

    companion object {
        /**
         * A fixed ID lets instances serialized earlier still deserialize after compatible edits.
         * Changing it makes those stored instances fail with InvalidClassException.
         */
        private const val serialVersionUID = -7060210544600464481L
    }



}
