/*
 * Gathers the resource ids used by the list divider, divider chip and empty list views, plus a
 * helper that reads a view's XML attributes. Each field named after a view is a styleable array,
 * and the fields after it are indices into that array. The dimen and drawable objects hold the
 * divider heights and backgrounds.
 */
package g8

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.avantiwestcoast.R

/** The styleables and attributes the list divider, divider chip and empty list views read. */
object AttributeIds {
    /**
     * Passed as the styleable to getStyledAttributes. dividerStyle is then read by index from the
     * resulting TypedArray.
     */
    val listDividerView = R.styleable.ListDivider
    val dividerStyle = R.styleable.ListDivider_dividerStyle

    val listDividerChipView = R.styleable.ListDividerChipView
    val chipText = R.styleable.ListDividerChipView_chipText
    val chipIcon = R.styleable.ListDividerChipView_chipIcon
    val chipWarningEnabled = R.styleable.ListDividerChipView_chipWarningEnabled

    val listEmptyView = R.styleable.ListEmptyView
    val titleTop = R.styleable.ListEmptyView_titleTop
    val image = R.styleable.ListEmptyView_image
    val titleBottom = R.styleable.ListEmptyView_titleBottom
    val subtitleBottom = R.styleable.ListEmptyView_subtitleBottom
    val extraInfo1 = R.styleable.ListEmptyView_extraInfo1
    val extraInfo2 = R.styleable.ListEmptyView_extraInfo2
    val extraInfo3 = R.styleable.ListEmptyView_extraInfo3
    val buttonText = R.styleable.ListEmptyView_buttonText
}

object DividerDimenIds {
    val dividerHeight = R.dimen.ui_divider_height
    val dividerThickHeight = R.dimen.ui_divider_thick_height
}

object DividerDrawableIds {
    val dividerNormal = R.drawable.ui_divider_normal
    val dividerNarrow = R.drawable.ui_divider_narrow
    val dividerThick = R.drawable.ui_divider_thick
    val dividerExtraThick = R.drawable.ui_divider_extra_thick
    val dividerNormalSurface = R.drawable.ui_divider_normal_surface
    val dividerNarrowSurface = R.drawable.ui_divider_narrow_surface
    val dividerThickSurface = R.drawable.ui_divider_thick_surface
    val dividerExtraThickSurface = R.drawable.ui_divider_extra_thick_surface
}

/** Reads the styled attributes into block and recycles the array afterwards. */
fun getStyledAttributes(context: Context, attributeSet: AttributeSet, styleable: IntArray, block: TypedArray.() -> Unit) {
    // Passes zero for both the default style attribute and the default style resource, so values
    // come only from the XML tag, any style it names, and the theme.
    val typedArray = context.obtainStyledAttributes(attributeSet, styleable, 0, 0)
    try {
        typedArray.block()
    } finally {
        // Recycled in finally, so the array is returned even if block throws. It must not be used
        // after block returns.
        typedArray.recycle()
    }
}
