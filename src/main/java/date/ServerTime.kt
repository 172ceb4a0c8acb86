package date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The Calendar of a server time text ("yyyy-MM-dd'T'HH:mm:ss'Z'", UTC). Like SimpleDateFormat, it
 * throws ParseException on text of another shape.
 */
fun String.toCalendar(): Calendar {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") }
    return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = format.parse(this@toCalendar)!! }
}
