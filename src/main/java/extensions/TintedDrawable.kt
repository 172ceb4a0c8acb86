package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.ui.extensions.getTintedDrawableFromColorRes as tinted

/** [drawable] tinted with the colour resource [colorRes]. */
fun getTintedDrawableFromColorRes(context: Context, @DrawableRes drawable: Int, @ColorRes colorRes: Int): Drawable =
    context.tinted(drawable, colorRes)
