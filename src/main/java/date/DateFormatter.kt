package date

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeParseException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Reads and writes the server's date texts. Server times are UTC ("yyyy-MM-dd'T'HH:mm:ss'Z'");
 * a date alone ("yyyy-MM-dd") stands for the start of that day.
 */
object DateFormatter {

    const val INPUT_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val OUTPUT_FORMAT = "yyyy-MM-dd"
    const val DAY_NAME_PATTERN = "EEEE"
    const val MONTH_NAME_PATTERN = "MMMM"
    /** A day as shown to the traveller, e.g. "Mon 03 Jun 2024". */
    const val DISPLAY_DATE_FORMAT = "EEE dd MMM yyyy"
    /** A local date-time as the service lists compare them, e.g. "2024-06-03T09:30:00". */
    const val OUTWARD_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    /** A departure board's chosen time as the bus departures query sends it (local time). */
    const val PATTERN = OUTWARD_TIME_FORMAT
    /** A chosen date-time as the change-of-journey request and the route search send it (server form, UTC). */
    const val DATE_TIME_FORMAT = INPUT_FORMAT
    /** A date alone as the server writes it, e.g. "2024-06-03". */
    @JvmField
    val DATE_FORMAT: java.text.DateFormat = SimpleDateFormat(OUTPUT_FORMAT, Locale.UK)

    /** The current UK wall-clock date-time. */
    @JvmStatic
    fun now(): LocalDateTime = LocalDateTime.now(org.threeten.bp.ZoneId.of("Europe/London"))

    /** A local date-time text (OUTWARD_TIME_FORMAT), or null when it is missing or unreadable. */
    @JvmStatic
    fun parseLocalDateTime(text: String?): LocalDateTime? =
        if (text.isNullOrEmpty()) null else try { LocalDateTime.parse(text) } catch (e: DateTimeParseException) { null }

    /** A date text in the given pattern, or null when it is missing or unreadable. */
    @JvmStatic
    fun parseLocalDate(text: String?, pattern: String): LocalDate? =
        if (text.isNullOrEmpty()) null else try {
            LocalDate.parse(text, org.threeten.bp.format.DateTimeFormatter.ofPattern(pattern))
        } catch (e: DateTimeParseException) { null }

    /** A time text in the given pattern, or null when it is missing or unreadable. */
    @JvmStatic
    fun parseLocalTime(text: String?, pattern: String): org.threeten.bp.LocalTime? =
        if (text.isNullOrEmpty()) null else try {
            org.threeten.bp.LocalTime.parse(text, org.threeten.bp.format.DateTimeFormatter.ofPattern(pattern))
        } catch (e: DateTimeParseException) { null }

    /** A moment written in a pattern, as UK wall-clock time (in UTC for a pattern ending in 'Z'); "" for no moment. */
    @JvmStatic
    fun format(date: java.util.Date?, pattern: String): String =
        date?.let { SimpleDateFormat(pattern, Locale.UK).apply { timeZone = TimeZone.getTimeZone(if (pattern.endsWith("'Z'")) "UTC" else "Europe/London") }.format(it) } ?: ""

    /** A moment written by a given date format; "" for no moment. */
    @JvmStatic
    fun format(date: java.util.Date?, format: java.text.DateFormat): String = date?.let { format.format(it) } ?: ""

    /** The date-time a server text names, or null when it is missing or unreadable. */
    @JvmStatic
    fun parseDateTime(text: String?): LocalDateTime? {
        val value = text?.trim()?.removeSuffix("Z")
        if (value.isNullOrEmpty()) return null
        return try {
            if (value.length <= 10) LocalDate.parse(value).atStartOfDay() else LocalDateTime.parse(value)
        } catch (e: DateTimeParseException) {
            null
        }
    }

    @JvmStatic
    fun parse(text: String?): LocalDateTime? = parseDateTime(text)

    /** A parsed server date-time as the wall-clock date-time it names (it already is one). */
    @JvmStatic
    fun toLocalDateTime(dateTime: LocalDateTime?): LocalDateTime? = dateTime

    /** UTC milliseconds of a server date-time text; null when it is missing or unreadable. */
    @JvmStatic
    fun parseTime(text: String?): Long? = parseDateTime(text)?.let { toMillis(it) }

    /** UTC milliseconds as the UK date-time they fall on; null for null. */
    @JvmStatic
    fun toDateTime(millis: Long?): LocalDateTime? = millis?.let {
        LocalDateTime.ofInstant(org.threeten.bp.Instant.ofEpochMilli(it), org.threeten.bp.ZoneId.of("Europe/London"))
    }

    /** Whole minutes between two server date-times; 0 when either can't be read. */
    @JvmStatic
    fun calculateDuration(start: String?, end: String?): Long = durationBetween(start, end)

    /** UTC milliseconds of a date-time; 0 when there is none. */
    @JvmStatic
    fun toMillis(dateTime: LocalDateTime?): Long = dateTime?.toInstant(ZoneOffset.UTC)?.toEpochMilli() ?: 0L

    /** UTC milliseconds of a server text; 0 when it is missing or unreadable. */
    @JvmStatic
    fun parseMillis(text: String?): Long = toMillis(parseDateTime(text))

    /** The moment a server date-time text names, as a UTC calendar (the epoch when unreadable). */
    @JvmStatic
    fun getCalendarFromTime(text: String?): java.util.Calendar =
        java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = parseMillis(text) }

    /** A time of day as boards show it. */
    const val TIME_FORMAT = "HH:mm"
    /** The patterns the service list headers show a departure's time and day in. */
    const val TIME_PATTERN = TIME_FORMAT
    const val DATE_PATTERN = DISPLAY_DATE_FORMAT
    /**
     * A day's pattern where the wallet's rows read ([inputFormat]) and show ([displayFormat]) a
     * ticket's validity (formatDate); calling points show their times with either (format, "HH:mm").
     */
    class DayPattern(val pattern: String)
    @JvmField val inputFormat = DayPattern(OUTPUT_FORMAT)
    @JvmField val displayFormat = DayPattern(VALIDITY_DATE_FORMAT)
    @JvmStatic fun format(text: String?, pattern: DayPattern): String = format(text, TIME_FORMAT)
    @JvmStatic fun formatDate(date: String?, input: DayPattern, output: DayPattern): String = formatDate(date, input.pattern, output.pattern)
    /** The pattern service cards and journey legs show their times in. */
    @JvmField val timeFormat = TIME_FORMAT

    /** Minutes from one server date-time text to another (0 when either can't be read). */
    @JvmStatic
    fun durationBetween(from: String?, to: String?): Long = getDurationMinutes(from, to)

    /** Minutes from one server date-time text to another (0 when either can't be read). */
    @JvmStatic
    fun getDurationMinutes(from: String?, to: String?): Long {
        val start = parseDateTime(from) ?: return 0L
        val end = parseDateTime(to) ?: return 0L
        return org.threeten.bp.Duration.between(start, end).toMinutes()
    }

    /**
     * A server date-time text in a pattern: a UTC text ("…Z") in the device's time zone, as the
     * date-format overloads show it; a local one as the server wrote it. "" when it can't be read.
     */
    @JvmStatic
    fun format(text: String?, pattern: String): String =
        parseDateTime(text)?.let { if (text!!.trim().endsWith("Z")) LocalDateTime.ofInstant(org.threeten.bp.Instant.ofEpochMilli(toMillis(it)), org.threeten.bp.ZoneId.systemDefault()) else it }
            ?.format(org.threeten.bp.format.DateTimeFormatter.ofPattern(pattern, Locale.UK)) ?: ""

    @JvmStatic
    fun formatTime(text: String?, pattern: String): String = format(text, pattern)

    /** The day a season ticket starts, as the ticket selection shows it. */
    @JvmField
    val SEASON_FORMAT: java.text.DateFormat = SimpleDateFormat("EEE dd MMM yyyy", Locale.UK)

    /** A server date-time text written with a date format (in the device's time zone); "" when it can't be read. */
    @JvmStatic
    fun format(text: String?, format: java.text.DateFormat): String =
        parseDateTime(text)?.let { format.format(java.util.Date(toMillis(it))) } ?: ""

    /** Whether two server texts name the same minute (both unreadable counts as the same). */
    @JvmStatic
    fun isSameTime(first: String?, second: String?): Boolean =
        parseMillis(first) / 60_000 == parseMillis(second) / 60_000

    /** Whole minutes from the scheduled to the expected (or actual) time; negative when early. */
    @JvmStatic
    fun calculateDelay(scheduled: String?, expected: String?): Long {
        if (parseDateTime(scheduled) == null || parseDateTime(expected) == null) return 0
        return (parseMillis(expected) - parseMillis(scheduled)) / 60_000
    }

    @JvmStatic
    fun timeDifference(scheduled: String?, expected: String?): Long = calculateDelay(scheduled, expected)

    /** A season ticket is valid to the end of its last day. */
    @JvmStatic
    fun adjustSeasonEnd(dateTime: LocalDateTime?): LocalDateTime? = dateTime?.toLocalDate()?.atTime(23, 59, 59)

    @JvmStatic
    fun seasonEnd(dateTime: LocalDateTime?): LocalDateTime? = adjustSeasonEnd(dateTime)

    /** Rewrites a date text from one pattern to another (UTC); "" when it can't be read. */
    @JvmStatic
    fun formatDate(date: String?, inputFormat: String, outputFormat: String): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            val parsed = utc(inputFormat).parse(date) ?: return ""
            utc(outputFormat).format(parsed)
        } catch (e: ParseException) {
            ""
        }
    }

    /** A server date-time text (INPUT_FORMAT) rewritten to a pattern; "" when it can't be read. */
    @JvmStatic
    fun formatDate(date: String?, outputFormat: String): String = formatDate(date, INPUT_FORMAT, outputFormat)

    /** A server date-time text written with a date format; "" when it can't be read. */
    @JvmStatic
    fun formatDate(date: String?, format: java.text.DateFormat): String = format(date, format)

    /** A ticket's validity day as the review order shows it, e.g. "05 Mar 2026". */
    @JvmField
    val dateFormat: org.threeten.bp.format.DateTimeFormatter =
        org.threeten.bp.format.DateTimeFormatter.ofPattern(VALIDITY_DATE_FORMAT, Locale.UK)

    /** A server date-time text written with a formatter; null when it is missing or can't be read. */
    @JvmStatic
    fun format(text: String?, formatter: org.threeten.bp.format.DateTimeFormatter): String? =
        parseDateTime(text)?.format(formatter)

    /** Minutes from one server date-time text to another (0 when either can't be read). */
    @JvmStatic
    fun journeyDuration(from: String?, to: String?): Long = durationBetween(from, to)

    private fun utc(pattern: String) = SimpleDateFormat(pattern, Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") }

    // Refund screens: dates as the refund summary and confirmation show and send them.
    /** A validity day, e.g. "03 Jun 2024". */
    const val VALIDITY_DATE_FORMAT = "dd MMM yyyy"
    /** A ticket date on the barcode carousel, e.g. "03 Jun 24". */
    const val DATE_FORMAT_SHORT = "dd MMM yy"
    const val DISPLAY_FORMAT = DISPLAY_DATE_FORMAT
    const val SERVER_DATE_FORMAT = INPUT_FORMAT
    /** The plain date the web pages take (year-month-day). */
    const val SYSTEM_DATE_FORMAT_SERVER = OUTPUT_FORMAT
    const val API_FORMAT = OUTPUT_FORMAT
    const val DEFAULT_PATTERN = OUTPUT_FORMAT

    /** A server date or date-time text (UTC) written in a pattern; "" when it can't be read. */
    @JvmStatic
    fun formatDateFromStringWithFormat(date: String?, outputFormat: String): String =
        parseDateTime(date)?.let { format(java.util.Date(toMillis(it)), outputFormat, "UTC") } ?: ""

    @JvmStatic
    fun formatDateFromStringWithFormat(date: String?, inputFormat: String, outputFormat: String): String =
        formatDate(date, inputFormat, outputFormat)

    @JvmStatic
    fun formatDateFromStringWithFormats(date: String?, inputFormat: String, outputFormat: String): String =
        formatDate(date, inputFormat, outputFormat)

    @JvmStatic
    fun formatDate(date: java.util.Date, outputFormat: String): String = format(date, outputFormat)

    /** UTC milliseconds of a server text, as the add-on filters read it; 0 when unreadable. */
    @JvmStatic
    fun toMillis(text: String?): Long = parseMillis(text)

    /** Now, as the UTC wall-clock time server date-times are compared with. */
    @JvmStatic
    fun clock(): LocalDateTime = LocalDateTime.now(ZoneOffset.UTC)

    /** Reads the leading day ("yyyy-MM-dd") of a server date or date-time text, UTC. */
    @JvmField
    val parser: SimpleDateFormat = utc(OUTPUT_FORMAT)

    private fun format(date: java.util.Date, pattern: String, zone: String): String =
        SimpleDateFormat(pattern, Locale.UK).apply { timeZone = TimeZone.getTimeZone(zone) }.format(date)

    /**
     * The registration form takes a date of birth as "month/year" ("3/1990"); the account stores a
     * whole date, the month's last day in the server's date format ("1990-03-31"). A text that is
     * not a month and year is returned as given (an empty optional field stays empty).
     */
    fun addLastDayOfMonth(monthYear: String): String {
        val parts = monthYear.trim().split("/")
        val month = parts.getOrNull(0)?.toIntOrNull()
        val year = parts.getOrNull(1)?.toIntOrNull()
        if (parts.size != 2 || month == null || year == null || month !in 1..12) return monthYear
        val date = LocalDate.of(year, month, 1)
        return date.withDayOfMonth(date.lengthOfMonth()).toString()
    }

    /**
     * Whole years from a "day/month/year" date ("01/3/1990") to today, as the registration form's
     * age check reads it; a text that is no such date gives -1.
     */
    fun parseDays(dayMonthYear: String): Int {
        val parts = dayMonthYear.trim().split("/").map { it.toIntOrNull() }
        if (parts.size != 3 || parts.any { it == null }) return -1
        val date = try {
            LocalDate.of(parts[2]!!, parts[1]!!, parts[0]!!)
        } catch (e: org.threeten.bp.DateTimeException) {
            return -1
        }
        return org.threeten.bp.Period.between(date, now().toLocalDate()).years
    }
}
