/*
 * Groups interest tag items under one parent tag, which is identified by tag_id.
 */
package com.sellaza.base.bean

import java.util.ArrayList

/**
 * 成长＆发现兴趣标签
 */
class InterestTagBean {
    var tag_id: String = ""
    var tag_name: String = ""                  // 一级标题
    var list: ArrayList<InterestTagItemBean> = ArrayList()       // 二级标题

}
