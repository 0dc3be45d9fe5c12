/*
 * Extension functions that convert between dp and px using the system display density, and shorten
 * large counts with 万 or 亿 suffixes.
 */
package com.sellaza.base.utils

import android.content.res.Resources

//dp to px
fun Float.dp2px(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    // Adding 0.5 before toInt rounds positive results: 10 dp at density 2.75 gives 27.5 + 0.5, so
    // 28 px.
    return (this * displayMetrics.density + 0.5f).toInt()
}

fun Int.dp2px(): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    return (this * displayMetrics.density + 0.5f).toInt()
}

fun Float.px2dp():Int{
    val displayMetrics = Resources.getSystem().displayMetrics
    return (this / displayMetrics.density + 0.5f).toInt()
}

fun Int.px2dp():Int{
    val displayMetrics = Resources.getSystem().displayMetrics
    return (this / displayMetrics.density + 0.5f).toInt()
}

/**
 * 数字格式化
 * 非常大的数字可以转换成xxx亿
 */
fun Int.numberFormat(): String{
    // Integer division drops the remainder: 123456 gives 12万, and values under 10000 or negative
    // stay as digits.
    return when (this) {
        in 10000..99999999 -> "${this / 10000}万"
        in 100000000..Int.MAX_VALUE -> "${this / 100000000}亿"
        else -> this.toString()
    }
}

fun String.numberFormat(): String{
    // Empty text yields "0", non-numeric text throws from toInt, and small numbers return the
    // original text unchanged.
    if(isEmpty()) return "0"

    val number = toInt()
    return when (number) {
        in 10000..99999999 -> "${number / 10000}万"
        in 100000000..Int.MAX_VALUE -> "${number / 100000000}亿"
        else -> this
    }
}
