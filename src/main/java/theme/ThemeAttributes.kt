package theme

import android.content.Context
import android.util.TypedValue

/** The resource the theme attribute points to, or 0 when the theme doesn't set it. */
fun Context.resolveThemeAttributeId(attribute: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    return typedValue.resourceId
}
