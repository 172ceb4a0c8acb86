/*
 * Static string helpers callable from Java: case changes, HTML to Spanned, joining lines,
 * replacing a regex's final match and null to empty; several return null for null input.
 */
package date

import android.text.Html
import android.text.Spanned
import kotlin.text.capitalize as n
import java.util.regex.Pattern

object TextUtils2 {

    @JvmStatic
    fun capitalize(input: String?): String? {
        if (input == null) {
            return null
        }
        return when (input.length) {
            0 -> {
                "" // empty string
            }

            1 -> {
                input.uppercase() // single character
            }

            else -> {
                input.substring(0, 1).uppercase() + input.substring(1).lowercase() // first character uppercase, the rest lowercase
            }
        }
    }

    @JvmStatic
    fun fromHtml(htmlString: String?): Spanned {
        return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
    }

    @JvmStatic
    fun joinLines(lines: List<String?>?): String? {
        lines ?: return null
        val result = StringBuilder()
        lines.forEachIndexed { index, line ->
            result.append(line)
            // The separator goes only between items, so [a, b] gives "a\n\nb"; a null entry
            // appends the text "null".
            if (index < (lines.size - 1)) {
                result.append("\n")
                result.append("\n")
            }
        }
        return result.toString()
    }

    // Replaces only the last match of the regex
    @JvmStatic
    fun replaceLast(input: String, regex: String, replacement: String): String {
        val regexPattern = Pattern.compile(regex)
        val matcher = regexPattern.matcher(input)
        if (!matcher.find()) return input
        var lastStart = 0
        // Leaves lastStart at the final match's start: for "a" in "banana", matches at 1, 3, 5 end
        // at 5.
        do {
            lastStart = matcher.start()
        } while (matcher.find())
        // find(int) resets the matcher and searches from lastStart, so appendReplacement copies
        // all text before that final match; "$" and "\" in replacement act as in Matcher.
        matcher.find(lastStart)
        val sb = StringBuffer(input.length)
        matcher.appendReplacement(sb, replacement)
        matcher.appendTail(sb)
        return sb.toString()
    }

    @JvmStatic
    fun normalizeWords(input: String?): String? {
        input ?: return null
        // n is the aliased stdlib capitalize, so "mcDONALD smith" becomes "Mcdonald Smith";
        // splitting on single spaces keeps runs of spaces.
        return input.split(" ").joinToString(separator = " ") { word -> word.lowercase().n() }
    }

    @JvmStatic
    fun orEmpty(input: String?) = input ?: ""
}
