/*
 * matchesPattern is false for an empty string even if the regex accepts empty input.
 */
package app.ui.extensions

fun String.matchesPattern(pattern: Regex) = isNotEmpty() && pattern.matches(this)

fun String.isNotEmptyString() = length > 0
