/*
 * As a data class, its equals, hashCode and copy use all six fields.
 */
package com.sellaza.base.bean

data class PushUserBean(val uid: String, val nickname: String,
                        val age: Int, val demand: String, val auid: String,val relationship: String)
