/*
 * Converts dp to pixels using display density and truncates the result, so 1.5 dp at density 1.0
 * gives 1 px.
 */
package app.ui.extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.Px

@Px
fun Context.dpToPx(dp: Float): Int = resources.dpToPxFromResources(dp)

@Px
fun Resources.dpToPxFromResources(dp: Float): Int = TypedValue
    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
    .toInt()
