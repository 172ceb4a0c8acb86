package app.ui.util

/**
 * A smartcard number as shown to the customer: the ISRN's groups, six digits then three fours, counted
 * from the end so a masked number keeps its last four, e.g. "633597 8189 0000 1051", "**** 1051".
 */
fun String.formatSmartcardNumber(): String =
    replace(" ", "").let { (listOf(it.dropLast(12)) + it.takeLast(12).chunked(4)).filter(String::isNotEmpty).joinToString(" ") }
