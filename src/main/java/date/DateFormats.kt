package date

/** The day as ticket cards show it, e.g. "03 Jun 2024". */
const val DEFAULT_DATE_FORMAT = "dd MMM yyyy"

/** A server date-time text in the given pattern; null when there is no text. */
fun String?.toFormattedString(pattern: String): String? = this?.let { DateFormatter.format(it, pattern) }
