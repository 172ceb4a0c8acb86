package viewutils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

/** The resource the theme attribute points to, or 0 when the theme doesn't set it. */
fun Context.resolveThemeAttributeId(attribute: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    return typedValue.resourceId
}

/** The group's direct children, in order. */
fun getChildViews(viewGroup: ViewGroup): List<View> = (0 until viewGroup.childCount).map { viewGroup.getChildAt(it) }
