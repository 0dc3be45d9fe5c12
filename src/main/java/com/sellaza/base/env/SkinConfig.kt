/*
 * A singleton that holds global, mutable skin settings for the whole app: an on/off flag, image
 * names for default and selected states, room backgrounds and bottom bar colors. Other code reads
 * and assigns the fields directly.
 */
package com.sellaza.base.env

object SkinConfig {
    /**
     * Starts false, and every image field starts as an empty string.
     */
    var isSkin = false
    var msgDefaultImg = ""
    var msgRedDefaultImg = ""
    var rmDefaultImg = ""
    var rmSelectedImg = ""
    var nvyDefaultImg = ""
    var nvySelectedImg = ""
    var nanyDefaultImg = ""
    var nanySelectedImg = ""
    var dcDefaultImg = ""
    var dcSelectedImg = ""
    var qgDefaultImg = ""
    var qgSelectedImg = ""
    var hotDefaultImg = ""
    var hotSelectedImg = ""
    var pkDefaultImg = ""
    var pkSelectedImg = ""
    var xxDefaultImg = ""
    var xxSelectedImg = ""
    var cyDefaultImg = ""
    var cySelectedImg = ""
    var klDefaultImg = ""
    var klSelectedImg = ""

    var meDefaultImg = ""
    var meSelectedWebp = ""

    var homeDefaultImg = ""
    var homeSelectedWebp = ""

    var liveDefaultImg = ""
    var liveSelectedWebp = ""

    var msgSelectedWebp = ""

    /**
     * Starts as an empty list.
     */
    var roomBg = mutableListOf<String>()

    /**
     * Bottom colors are hex strings in #RRGGBB form; unlike the image fields, they start with
     * non-empty values.
     */
    var bottomDefaultColor = "#BEBEBE"

    var bottomSelectedColor = "#5AD497"

}
