package date

import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/** A day as the ticket details show it, e.g. "03 Jun 2024". */
const val RAW_DATE_WITH_TIME_ZONE = "dd MMM yyyy"

/** A time of day, e.g. "09:41". */
const val RAW_TIME_FORMAT = "HH:mm"

/** A day with its month written out, e.g. "3 June 2024". */
const val DISPLAY_FULL_MONTH_DATE = "d MMMM yyyy"

private val LONDON: ZoneId = ZoneId.of("Europe/London")

/**
 * Reads a server date-time ("2024-06-03T09:41:00Z", "2024-06-03T09:41:00+01:00",
 * "2024-06-03T09:41:00" or "2024-06-03"); times with an offset are moved to UK time.
 */
private fun parseServerDateTime(text: String?): LocalDateTime? {
    val value = text?.trim().takeUnless { it.isNullOrEmpty() } ?: return null
    return runCatching { OffsetDateTime.parse(value).atZoneSameInstant(LONDON).toLocalDateTime() }.getOrNull()
        ?: runCatching { LocalDateTime.parse(value) }.getOrNull()
        ?: runCatching { LocalDate.parse(value).atStartOfDay() }.getOrNull()
}

/** This server date-time written in [pattern]; "" when it is missing or can't be read. */
fun String?.toFormattedDate(pattern: String): String =
    parseServerDateTime(this)?.format(DateTimeFormatter.ofPattern(pattern, Locale.UK)).orEmpty()

/** Whole minutes from [start] to [end] (server date-times); 0 when either can't be read. */
fun durationBetween(start: String?, end: String?): Long {
    val from = parseServerDateTime(start) ?: return 0L
    val to = parseServerDateTime(end) ?: return 0L
    return Duration.between(from, to).toMinutes()
}
