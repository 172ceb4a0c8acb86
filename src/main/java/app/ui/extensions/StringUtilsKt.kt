/*
 * Skips blank entries, so ["a", " ", "b"] joined with ", " gives "a, b".
 */
package app.ui.extensions

fun Iterable<String>.joinNotBlank(separator: String): String {
    val nonBlankStrings = filter { !it.isBlank() }
    return nonBlankStrings.joinToString(separator = separator)
}
