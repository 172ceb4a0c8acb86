package app.ui.extensions

/**
 * Empty strings never match, whatever the pattern.
 */
fun String.matchesPattern(pattern: Regex) = isNotEmpty() && pattern.c(this)

fun String.isNotEmptyString() = length > 0
