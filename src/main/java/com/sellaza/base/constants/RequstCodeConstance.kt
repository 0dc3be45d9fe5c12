/*
 * Request code that tells this request's result apart from others.
 */
package com.sellaza.base.constants

object RequstCodeConstance {
    //请求房间动效
    val REQUST_CODE_ROOM_ANIMAL = 0xC89
}
