package datepicker

import c30.e_2
import c30.f_2
import c30.q_2
import com.selridex.app.model.UnavailableDatesData
import com.selridex.app.provider.model.UnconfirmedTimeTableSearchFixedDates
import date.DateFormatter
import java.text.SimpleDateFormat
import java.util.Calendar

fun UnconfirmedTimeTableSearchFixedDates?.findFixedDateMessage(calendar: Calendar): String? {
    // Returns the first entry matching the calendar's day, or null when nothing matches or the
    // receiver is null.
    return this?.firstOrNull {
        f_2.n0(it.date, e30.b_2.h((DateFormatter.DATE_FORMAT as SimpleDateFormat).toPattern())).E(
            e_2.F(calendar.time.time)
                .u(q_2.A())
                .F()
        )
    }?.message
}

fun UnavailableDatesData?.isDateUnavailable(calendar: Calendar): Boolean {
    // A null receiver or a null date list counts as available.
    return this?.unavailableDates?.any {
        f_2.n0(it, e30.b_2.h(DateFormatHolder.format.toPattern())).E(
            e_2.F(calendar.time.time)
                .u(q_2.A())
                .F()
        )
    } ?: false
}

fun Int.matchesDayOfWEek(calendar: Calendar): Boolean {
    return e_2.F(calendar.time.time)
        .u(q_2.A())
        .F()
        .A(
            f_2.h0()
                .t0(this)
        )
}
