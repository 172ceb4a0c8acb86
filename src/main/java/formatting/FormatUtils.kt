package formatting

import java.util.Locale

/** Money and count texts as the screens show them: prices in pounds from pence, e.g. 1250 → "£12.50". */
object FormatUtils {

    /** A price in pence written in pounds with two decimals; a negative amount keeps its sign ("-£12.50"). */
    @JvmStatic
    fun formatPrice(pence: Int): String = formatPounds(pence / 100.0)

    /** A price already in pounds, e.g. 12.5 → "£12.50". */
    @JvmStatic
    fun formatPrice(pounds: Double): String = formatPounds(pounds)

    @JvmStatic
    fun formatPence(pence: Int): String = formatPrice(pence)

    @JvmStatic
    fun formatPence(pence: Long): String = formatPounds(pence / 100.0)

    /** A count as plain digits. */
    @JvmStatic
    fun format(value: Int): String = value.toString()

    /** The passengers of a search, e.g. "2 adults, 1 child" (see formatPassengerCount). */
    @JvmStatic
    fun format(resources: android.content.res.Resources, adults: Int, children: Int, railcards: Int): String =
        formatPassengerCount(resources, adults, children, railcards)

    private fun formatPounds(pounds: Double): String =
        if (pounds < 0) "-£" + String.format(Locale.UK, "%,.2f", -pounds) else "£" + String.format(Locale.UK, "%,.2f", pounds)
}
