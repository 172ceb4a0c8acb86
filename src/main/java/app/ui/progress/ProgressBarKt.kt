/*
 * Extension that recolours a progress bar's indeterminate drawable, with SRC_IN keeping the
 * drawable's shape.
 */
package app.ui.progress

import android.graphics.PorterDuff
import android.widget.ProgressBar
import androidx.annotation.ColorInt

fun ProgressBar.setTint(@ColorInt color: Int) {
    indeterminateDrawable.setColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
    )
}
