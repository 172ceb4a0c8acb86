package datepicker

import org.threeten.bp.Instant as e_2
import org.threeten.bp.LocalDate as f_2
import org.threeten.bp.ZoneId as q_2
import com.selridex.app.model.UnavailableDatesData
import com.selridex.app.provider.model.UnconfirmedTimeTableSearchFixedDates
import date.DateFormatter
import java.text.SimpleDateFormat
import java.util.Calendar

fun UnconfirmedTimeTableSearchFixedDates?.findFixedDateMessage(calendar: Calendar): String? {
    // Returns the first entry matching the calendar's day, or null when nothing matches or the
    // receiver is null.
    return this?.firstOrNull {
        f_2.parse(it.date, org.threeten.bp.format.DateTimeFormatter.ofPattern((DateFormatter.DATE_FORMAT as SimpleDateFormat).toPattern())).isEqual(
            e_2.ofEpochMilli(calendar.time.time)
                .atZone(q_2.systemDefault())
                .toLocalDate()
        )
    }?.message
}

fun UnavailableDatesData?.isDateUnavailable(calendar: Calendar): Boolean {
    // A null receiver or a null date list counts as available.
    return this?.unavailableDates?.any {
        f_2.parse(it, org.threeten.bp.format.DateTimeFormatter.ofPattern(DateFormatHolder.format.toPattern())).isEqual(
            e_2.ofEpochMilli(calendar.time.time)
                .atZone(q_2.systemDefault())
                .toLocalDate()
        )
    } ?: false
}

fun Int.matchesDayOfWeek(calendar: Calendar): Boolean {
    return e_2.ofEpochMilli(calendar.time.time)
        .atZone(q_2.systemDefault())
        .toLocalDate()
        .isAfter(
            f_2.now()
                .plusWeeks(this.toLong())
        )
}
