package com.sellaza.base.bean.user

/**
 * A banner of the home page and the live rooms: its image, and the page a tap opens.
 */
class BannerModel {
    var img: String? = null
    var title: String? = null
    var href: String? = null
}
