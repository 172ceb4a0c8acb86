package app.ui.util

/** A smartcard number as people read it: digits in groups of four, e.g. "6335 9701 2345". */
fun String.formatSmartcardNumber(): String = filterNot { it.isWhitespace() }.chunked(4).joinToString(" ")
