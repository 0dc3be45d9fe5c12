/*
 * Serializable photo entry; path and media_id both start null.
 */
package com.sellaza.base.bean.user

import java.io.Serializable

class PhotoInfo : Serializable {
    var path: String? = null
    var media_id: String? = null
}
