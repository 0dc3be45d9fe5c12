package com.sellaza.base.bean.user

/**
 * Both fields start null, so check path and media_id before use.
 */
class PhotoInfo {
    var path: String? = null
    var media_id: String? = null
}
