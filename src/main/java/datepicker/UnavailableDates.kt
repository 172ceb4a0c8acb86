/*
 * Extension checks that compare a Calendar's date, taken in the system time zone, against dates
 * given as strings or as a week offset.
 */
package datepicker

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import com.selridex.app.model.UnavailableDatesData
import com.selridex.app.provider.model.UnconfirmedTimeTableSearchFixedDates
import date.DateFormatter
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Returns the message of the first entry whose date, parsed with the DateFormatter pattern, falls
 * on the calendar's day; a null receiver or no match gives null.
 */
fun UnconfirmedTimeTableSearchFixedDates?.findFixedDateMessage(calendar: Calendar): String? {
    return this?.firstOrNull {
        LocalDate.parse(it.date, org.threeten.bp.format.DateTimeFormatter.ofPattern((DateFormatter.DATE_FORMAT as SimpleDateFormat).toPattern())).isEqual(
            Instant.ofEpochMilli(calendar.time.time)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
        )
    }?.message
}

/**
 * Null data or a null list counts as available.
 */
fun UnavailableDatesData?.isDateUnavailable(calendar: Calendar): Boolean {
    return this?.unavailableDates?.any {
        LocalDate.parse(it, org.threeten.bp.format.DateTimeFormatter.ofPattern(DateFormatHolder.format.toPattern())).isEqual(
            Instant.ofEpochMilli(calendar.time.time)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
        )
    } ?: false
}

/**
 * True when the calendar's date is after today plus this many weeks; for example, 2 means later
 * than today + 14 days.
 */
fun Int.matchesDayOfWeek(calendar: Calendar): Boolean {
    return Instant.ofEpochMilli(calendar.time.time)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
        .isAfter(
            LocalDate.now()
                .plusWeeks(this.toLong())
        )
}
