/*
 * Context helpers for theme attribute lookup, string lookup by name, and tinted drawables. The
 * color-resource variant converts through getColorCompat before delegating to getTintedDrawable.
 */
package app.ui.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.resolveThemeAttributeId(@AttrRes attribute: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    // The result of resolveAttribute is ignored, so this stays 0 when the theme lacks the
    // attribute.
    return typedValue.resourceId
}

fun Context.getTintedDrawable(@DrawableRes drawable: Int, @ColorInt colorInt: Int?): Drawable {
    // mutate() keeps the tint from reaching other drawables that share the same constant state.
    val drawableRes = resources.getDrawable(drawable, theme).mutate()
    colorInt?.let { drawableRes.setTint(it) }
    // Bounds are set to the intrinsic size so the drawable can be drawn without a layout pass.
    drawableRes.setBounds(0, 0, drawableRes.intrinsicWidth, drawableRes.intrinsicHeight)
    return drawableRes
}

fun Context.getStringResourceByName(key: String?): String? {
    // getIdentifier gives 0 for an unknown name, which is mapped to null just like a null key.
    val resourceId: Int = key?.let { resources?.getIdentifier(it, "string", packageName) }?.takeIf { it != 0 } ?: return null
    return resources?.getString(resourceId)
}

@ColorInt
fun Context.getColorCompat(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Context.getTintedDrawableFromColorRes(@DrawableRes drawable: Int, @ColorRes colorRes: Int?): Drawable {
    return getTintedDrawable(drawable, colorRes?.let { getColorCompat(it) })
}
