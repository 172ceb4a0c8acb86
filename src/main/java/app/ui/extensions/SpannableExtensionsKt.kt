package app.ui.extensions

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

/**
 * A String is wrapped in a new SpannableString. A SpannableString is changed in place and
 * returned, so the caller's instance gains the span.
 */
private fun applySpan(subject: CharSequence, what: Any): SpannableString {
    val result = when (subject) {
        is String -> SpannableString(subject)
        is SpannableString -> subject
        else -> SpannableString(subject)
    }
    // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either end is not covered.
    result.setSpan(
        what,
        0,
        result.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return result
}

/**
 * `bold("bold")` will apply a span across the entire length of "bold".
 *
 * @return A SpannableString with an applied BOLD [StyleSpan].
 */
fun bold(s: CharSequence): SpannableString =
    applySpan(
        s,
        StyleSpan(Typeface.BOLD)
    )

/**
 * Same rules as bold, using a foreground color.
 */
fun colored(@ColorInt color: Int, s: CharSequence) =
    applySpan(
        s,
        ForegroundColorSpan(color)
    )
