/*
 * Holds one user's profile fields as a Serializable bean; every field starts null, except
 * avatarstatus, which starts at 0.
 */
package com.sellaza.base.bean.user

import java.io.Serializable

class MultInfoModel : Serializable {
    var nickname: String? = null
    var sex: String? = null
    var avatar: String? = null
    var level: String? = null
    var age: String? = null
    var occupation: String? = null
    var city: String? = null
    var height: String? = null
    var weight: String? = null
    var constellation: String? = null
    var province: String? = null
    var yy_sign: String? = null
    var yy_sign_seconds: String? = null
    var sign: String? = null
    /**
     * Each entry is a PhotoInfo, which carries a path and a media_id.
     */
    var photo_list: ArrayList<PhotoInfo>? = null
    var interest_tag: ArrayList<String>? = null
    var avatarstatus: Int = 0
}
