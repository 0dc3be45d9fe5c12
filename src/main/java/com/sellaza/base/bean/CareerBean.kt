/*
 * Holds one career entry with its list of sub-entries and an integer selection flag.
 */
package com.sellaza.base.bean

import java.util.ArrayList

class CareerBean {
    var text: String = " "                  // 一级标题
    var list: ArrayList<String> = ArrayList()       // 二级标题
    var isSelect:Int = 0
}
