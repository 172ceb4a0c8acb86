/*
 * Gathers the resource ids for the segmented control and the service card changes chip: styleable
 * arrays with their attribute indexes, theme colour attributes, styles, dimensions and a drawable.
 * Views read their XML attributes through getStyledAttributes, using an array and its indexes; the
 * other ids are plain resource references. The object names and the helper also exist in the
 * design package with other contents.
 */
package designkit

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.avantiwestcoast.R

/** The styleables and attributes the segmented control and the service card changes chip read. */
object AttributeIds {
    /**
     * Each SegmentedControl_ index is a position within this array and is valid only on a
     * TypedArray that this array produced.
     */
    val SegmentedControl = R.styleable.SegmentedControl
    val SegmentedControl_checkedBackgroundColor = R.styleable.SegmentedControl_checkedBackgroundColor
    val SegmentedControl_checkedRippleColor = R.styleable.SegmentedControl_checkedRippleColor
    val SegmentedControl_checkedTextColor = R.styleable.SegmentedControl_checkedTextColor
    val SegmentedControl_cornerRadius = R.styleable.SegmentedControl_cornerRadius
    val SegmentedControl_layerInset = R.styleable.SegmentedControl_layerInset
    val SegmentedControl_strokeColor = R.styleable.SegmentedControl_strokeColor
    val SegmentedControl_textSize = R.styleable.SegmentedControl_textSize
    val SegmentedControl_uncheckedBackgroundColor = R.styleable.SegmentedControl_uncheckedBackgroundColor
    val SegmentedControl_uncheckedRippleColor = R.styleable.SegmentedControl_uncheckedRippleColor
    val SegmentedControl_uncheckedTextColor = R.styleable.SegmentedControl_uncheckedTextColor

    val ServiceCardChanges = R.styleable.ServiceCardChanges
    val ServiceCardChanges_chipEnabled = R.styleable.ServiceCardChanges_chipEnabled
    val ServiceCardChanges_chipIcon = R.styleable.ServiceCardChanges_chipIcon
    val ServiceCardChanges_chipIconTint = R.styleable.ServiceCardChanges_chipIconTint
    val ServiceCardChanges_chipIconVisible = R.styleable.ServiceCardChanges_chipIconVisible
    val ServiceCardChanges_text = R.styleable.ServiceCardChanges_text
    val ServiceCardChanges_textColor = R.styleable.ServiceCardChanges_textColor
}

/** Theme attributes for the changes chip and the segmented control background. */
object ColorResources {
    /**
     * Both point at the same theme attribute, colorError, so the tint and the text resolve to one
     * colour.
     */
    val changesIconTint = R.attr.colorError
    val changesTextColor = R.attr.colorError
    val segmentedBackgroundColor = R.attr.colorSurface
}

object DefaultValues {
    val segmentedTextAppearance = R.style.TextAppearance_Rail_Segment
    val serviceCardStyle = R.style.Widget_Rail_ServiceCard
}

object DividerDimenIds {
    /**
     * These are dimension resource ids, not pixel values; resolve them through resources before
     * use.
     */
    val segmentedCornerRadius = R.dimen.ui_segmented_corner_radius
    val segmentedLayerInset = R.dimen.ui_segmented_layer_inset
}

object DividerDrawableIds {
    val changesChipIcon = R.drawable.ui_ic_warning
}

/** Reads the styled attributes into block and recycles the array afterwards. */
fun Context.getStyledAttributes(attributeSet: AttributeSet, styleable: IntArray, block: TypedArray.() -> Unit) {
    // Passes 0 for both the default style attribute and the default style resource, so no theme
    // default style is applied.
    val typedArray = obtainStyledAttributes(attributeSet, styleable, 0, 0)
    try {
        typedArray.block()
    } finally {
        // The array is recycled in finally, even when block throws.
        typedArray.recycle()
    }
}
