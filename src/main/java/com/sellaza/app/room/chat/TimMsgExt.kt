/*
 * Turns a millisecond timestamp into a chat time label by comparing its year and day of year with
 * those of the current time.
 */
package com.sellaza.app.room.chat

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Formats a timestamp relative to today: today, yesterday, earlier this year, or with the full date.
 */
fun getTime(timeMills: Long): String {
    val dateTimeAtCreation = Calendar.getInstance()
    dateTimeAtCreation.timeInMillis = timeMills
    val dateTimeAtCurrent = Calendar.getInstance()
    val yearCreation = dateTimeAtCreation[Calendar.YEAR]
    val dayCreation = dateTimeAtCreation[Calendar.DAY_OF_YEAR]
    val yearCurrent = dateTimeAtCurrent[Calendar.YEAR]
    val dayCurrent = dateTimeAtCurrent[Calendar.DAY_OF_YEAR]
    dateTimeAtCreation.clear()
    dateTimeAtCurrent.clear()
    // Only same-year stamps are split by day difference: 0 is today, 1 is yesterday, and 2 or more
    // is clamped to 2. For example, day 100 seen on day 103 gives 3, which becomes 2 and prints
    // MM/dd HH:mm. A future day in the same year gives a negative difference, which prints the
    // full date like another year.
    val type = if (yearCurrent - yearCreation == 0) {
        val dayDiff = dayCurrent - dayCreation
        if (dayDiff > 1) 2 else dayDiff
    } else {
        -1
    }
    return when (type) {
        0 -> SimpleDateFormat("今天 HH:mm").format(timeMills)
        1 -> SimpleDateFormat("昨天 HH:mm").format(timeMills)
        2 -> SimpleDateFormat("MM/dd HH:mm").format(timeMills)
        -1 -> SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(timeMills)
        else -> SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(timeMills)
    }
}
