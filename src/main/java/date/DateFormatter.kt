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

    /** A moment written in a pattern, as UK wall-clock time. */
    @JvmStatic
    fun format(date: java.util.Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.UK).apply { timeZone = TimeZone.getTimeZone("Europe/London") }.format(date)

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
    /** The pattern calling points show their planned time in. */
    @JvmField val inputFormat = TIME_FORMAT
    /** The pattern calling points show their expected or actual time in. */
    @JvmField val displayFormat = TIME_FORMAT

    /** A server date-time text in a pattern (the time as the server wrote it); "" when it can't be read. */
    @JvmStatic
    fun format(text: String?, pattern: String): String =
        parseDateTime(text)?.format(org.threeten.bp.format.DateTimeFormatter.ofPattern(pattern, Locale.UK)) ?: ""

    @JvmStatic
    fun formatTime(text: String?, pattern: String): String = format(text, pattern)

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

    private fun utc(pattern: String) = SimpleDateFormat(pattern, Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") }

    // Refund screens: dates as the refund summary and confirmation show and send them.
    /** A validity day, e.g. "03 Jun 2024". */
    const val VALIDITY_DATE_FORMAT = "dd MMM yyyy"
    const val DISPLAY_FORMAT = DISPLAY_DATE_FORMAT
    const val SERVER_DATE_FORMAT = INPUT_FORMAT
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
}
