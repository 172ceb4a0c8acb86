package date

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {
    /**
     * Locale.UK keeps day and month names in English whatever the device locale.
     */
    @JvmField
    val TIME_FORMAT = SimpleDateFormat("EEE dd MMM, HH:mm", Locale.UK)

    /**
     * The server's date-time form (DateFormatter.SERVER_DATE_FORMAT, in UTC), as in the search's
     * outward-time, which the service list reads back as a UTC time. Text in another form parses
     * to null: BuyTrainTicketPresenter then leaves the outward date as it is.
     */
    @JvmField
    val SERVER_DATE_FORMAT: SimpleDateFormat = object : SimpleDateFormat(DateFormatter.SERVER_DATE_FORMAT, Locale.UK) {
        override fun parse(source: String): java.util.Date? = parse(source, java.text.ParsePosition(0))
    }.apply {
        timeZone = java.util.TimeZone.getTimeZone("UTC")
    }

    fun formatDate(date: java.util.Date, format: java.text.DateFormat): String = format.format(date)

    /**
     * Copies now's time of day onto the receiver's date, so only the day decides: yesterday is
     * true, today is false.
     */
    internal fun Calendar.isTimeBeforeNow(): Boolean {
        val now = Calendar.getInstance()
        val compare = Calendar.getInstance().apply {
            time = this@isTimeBeforeNow.time
            set(Calendar.MILLISECOND, now[Calendar.MILLISECOND])
            set(Calendar.SECOND, now[Calendar.SECOND])
            set(Calendar.MINUTE, now[Calendar.MINUTE])
            set(Calendar.HOUR_OF_DAY, now[Calendar.HOUR_OF_DAY])
        }
        return compare.time.before(now.time)
    }

    /**
     * Mutates and returns the receiver; seconds and milliseconds are left as they are.
     */
    internal fun Calendar.clearTimeOfDay(): Calendar {
        this[Calendar.HOUR_OF_DAY] = 0
        this[Calendar.MINUTE] = 0
        return this
    }

    /**
     * A null rhs gives false, here and in isBefore.
     */
    fun Calendar.isAfter(rhs: Calendar?): Boolean = rhs?.let { timeInMillis > it.timeInMillis } == true

    fun Calendar.isBefore(rhs: Calendar?): Boolean = rhs?.let { timeInMillis < it.timeInMillis } == true

    fun Long.toCalendar(): Calendar = Calendar.getInstance().also {
        it.timeInMillis = this
    }
}
