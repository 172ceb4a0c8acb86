package app.ui.util

/** A smartcard number as shown to the customer: digits in groups of four, e.g. "6335 9700 1234". */
fun String.formatSmartcardNumber(): String = replace(" ", "").chunked(4).joinToString(" ")
