/*
 * One selectable interest tag; pid points to its parent tag and isBigTag defaults to 0.
 */
package com.sellaza.base.bean

class InterestTagItemBean(var tag_id: String, var tag_name: String, var is_select: Int, var pid: String, var isBigTag: Int = 0)
