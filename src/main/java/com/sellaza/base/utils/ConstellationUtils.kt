/*
 * Maps a month and day to a name in constellationList by checking fixed month-day ranges.
 */
package com.sellaza.base.utils

val constellationList = listOf<String>(
    "水瓶座",
    "双鱼座",
    "白羊座",
    "金牛座",
    "双子座",
    "巨蟹座",
    "狮子座",
    "处女座",
    "天秤座",
    "天蝎座",
    "射手座",
    "摩羯座")

//根据日期获取所属星座
fun getConstellationStr(month :String, day: String):String{
    // Month "03" and day "05" give 305, which is in 219..320, so index 1; a one-digit day such as
    // "5" gives 35 and falls to else, as do values from 1222 up.
    val date = (month.toInt().toString()+day).toInt()
    return when (date) {
        in 120..218 -> constellationList[0]
        in 219..320 -> constellationList[1]
        in 321..420 -> constellationList[2]
        in 421..520 -> constellationList[3]
        in 521..621 -> constellationList[4]
        in 622..722 -> constellationList[5]
        in 723..822 -> constellationList[6]
        in 823..922 -> constellationList[7]
        in 923..1022 -> constellationList[8]
        in 1023..1121 -> constellationList[9]
        in 1122..1221 -> constellationList[10]
        else -> constellationList[11]
    }
}
