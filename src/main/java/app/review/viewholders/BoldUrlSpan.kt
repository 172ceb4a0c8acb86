/*
 * A link span drawn like a normal URLSpan, but with the default bold typeface.
 */
package app.review.viewholders

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.URLSpan

class BoldUrlSpan(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.typeface = Typeface.DEFAULT_BOLD
    }
}
