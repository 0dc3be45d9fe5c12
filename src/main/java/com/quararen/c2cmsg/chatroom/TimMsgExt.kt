/*
 * Formats a message timestamp for display, choosing a pattern by how many calendar days separate
 * it from now in the default time zone.
 */
package com.quararen.c2cmsg.chatroom

import java.text.SimpleDateFormat
import java.util.Calendar

fun formatMsgTime(timeMills: Long): String {
    var timeString = ""
    var todayLong: Calendar
    var daysLong: Calendar = Calendar.getInstance()
    daysLong.timeInMillis = timeMills
    todayLong = Calendar.getInstance()
    val todayYear = todayLong[Calendar.YEAR]
    val todayDay = todayLong[Calendar.DAY_OF_YEAR]
    val dayYear = daysLong[Calendar.YEAR]
    val dayDay = daysLong[Calendar.DAY_OF_YEAR]

    // Both calendars were already read, so clearing them does not change the result.
    daysLong.clear()
    todayLong.clear()

    // Only same-year stamps get relative labels. With today on day 100, day 99 gives 1 and "昨天
    // HH:mm", and day 95 gives 5, capped to 2 for "MM/dd HH:mm". Any other year gives -1, even
    // yesterday across New Year.
    val distance: Int = if (todayYear - dayYear == 0) {
        val distance = todayDay - dayDay
        if (distance > 1) {
            2
        } else {
            distance
        }
    } else {
        -1
    }
    // A future stamp in the same year gives a negative distance, which falls to else and shows the
    // full date.
    when (distance) {
        0 -> timeString = SimpleDateFormat("今天 HH:mm").format(timeMills)
        1 -> timeString = SimpleDateFormat("昨天 HH:mm").format(timeMills)
        2 -> timeString = SimpleDateFormat("MM/dd HH:mm").format(timeMills)
        -1 -> timeString = SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(timeMills)
        else -> timeString = SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(timeMills)
    }

    return timeString

}
