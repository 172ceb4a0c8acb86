/*
 * Sets a TextView's text to a description followed by an underlined link text and a link icon,
 * with link and icon in one color.
 */
package app.ui.spans

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.ui.extensions.getTintedDrawableFromColorRes
import com.avantiwestcoast.R

fun TextView.appendLinkWithIcon(@StringRes description: Int, @StringRes link: Int, @ColorRes colorRes: Int) {
    // If context is null, the text is set to null.
    text = context?.let {
        SpannableStringBuilder(it.getString(description)).apply {
            val color = it.getColor(colorRes)
            val foregroundColorSpan = ForegroundColorSpan(color)
            // Marks where the description ends, so the color starts at the separating space and
            // the description keeps its own color.
            val initialSize = length
            append(" ")
            val underlineSpan = UnderlineSpan()
            val linkStart = length
            append(it.getString(link))
            // The underline covers only the link text, not the space before it.
            setSpan(underlineSpan, linkStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Two spaces are added; the icon span is drawn over the last one, and the first keeps
            // a gap between link and icon.
            append("  ")
            setSpan(ImageSpan(it.getTintedDrawableFromColorRes(R.drawable.ic_web_link, colorRes)), length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Applied last, so the color range reaches the icon; with description "Read" and link
            // "terms", it runs from 4 to the end.
            setSpan(foregroundColorSpan, initialSize, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
