package util

import android.content.Context
import android.util.TypedValue

/** Converts text sizes between pixels and scaled pixels (sp). */
object TextSizeUtils {

    /** [px] pixels as sp on this screen, for setters such as TextView.textSize that take sp. */
    @JvmStatic
    fun toSp(px: Float, context: Context): Float =
        px / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, context.resources.displayMetrics)
}
