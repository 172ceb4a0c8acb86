/*
 * Collects the resource ids read by the small list item and sub-header views, grouped by kind:
 * styleables with their attribute indices, theme colour attributes, a text style, drawables, view
 * ids and a placeholder string. StyledAttributesHelper obtains the TypedArray, runs a reading
 * block on it and recycles it afterwards.
 */
package gallania

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.avantiwestcoast.R

/** The styleables and attributes the small list item and the sub-header views read. */
object AttributeIds {
    /**
     * The ListItemView names point at the ListItemSmallView styleable: the first is the array, and
     * the rest are indices into it.
     */
    val ListItemView = R.styleable.ListItemSmallView
    val ListItemView_actionEnd = R.styleable.ListItemSmallView_actionEnd
    val ListItemView_actionLabel = R.styleable.ListItemSmallView_actionLabel
    val ListItemView_actionLabelColor = R.styleable.ListItemSmallView_actionLabelColor
    val ListItemView_actionLabelPosition = R.styleable.ListItemSmallView_actionLabelPosition
    val ListItemView_iconStart = R.styleable.ListItemSmallView_iconStart
    val ListItemView_labelColor = R.styleable.ListItemSmallView_labelColor
    val ListItemView_labelText = R.styleable.ListItemSmallView_labelText
    val ListItemView_lottieAnimation = R.styleable.ListItemSmallView_lottieAnimation
    val ListItemView_showLoading = R.styleable.ListItemSmallView_showLoading

    /**
     * Each sub-header group has the same shape: the styleable array, then its attribute indices.
     */
    val SubHeaderCheckboxView = R.styleable.SubHeaderCheckboxView
    val checkboxHeaderText = R.styleable.SubHeaderCheckboxView_checkboxHeaderText
    val checkboxBodyText = R.styleable.SubHeaderCheckboxView_checkboxBodyText
    val checkboxHeaderTextRight = R.styleable.SubHeaderCheckboxView_checkboxHeaderTextRight
    val checkboxBodyTextRight = R.styleable.SubHeaderCheckboxView_checkboxBodyTextRight
    val checkboxChecked = R.styleable.SubHeaderCheckboxView_checkboxChecked
    val checkboxEnabled = R.styleable.SubHeaderCheckboxView_checkboxEnabled

    val SubHeaderSingleLine = R.styleable.SubHeaderSingleLine
    val singleLineHeaderText = R.styleable.SubHeaderSingleLine_singleLineHeaderText

    val SubHeaderView = R.styleable.SubHeaderView
    val surfaceHeaderText = R.styleable.SubHeaderView_surfaceHeaderText
    val surfaceBodyText = R.styleable.SubHeaderView_surfaceBodyText
    val surfacePriceText = R.styleable.SubHeaderView_surfacePriceText
    val surfacePriceColor = R.styleable.SubHeaderView_surfacePriceColor
}

/** Theme attributes for the list item and sub-header colours. */
object ColorResources {
    /**
     * These are theme attribute ids, not colours. They must be resolved against a theme before
     * use, for example with resolveThemeAttributeId. Four of them share colorPrimary, so changing
     * that attribute changes all four.
     */
    val actionLabelColor = R.attr.colorPrimary
    val chevronColor = R.attr.colorPrimary
    val labelColor = R.attr.colorOnSurface
    val priceColorAttr = R.attr.colorPrimary
    val radioButtonColor = R.attr.colorPrimary
    val suffixColorAttr = R.attr.colorSecondary
}

object DefaultValues {
    val actionLabelTextAppearance = R.style.TextAppearance_Rail_ActionLabel
}

/**
 * Holds the checked and unchecked checkbox drawables and the chevron, not divider drawables.
 */
object DividerDrawableIds {
    val checkboxChecked = R.drawable.ui_checkbox_checked
    val checkboxUnchecked = R.drawable.ui_checkbox_unchecked
    val chevron = R.drawable.ui_ic_chevron
}

object IdResources {
    val alignedContent = R.id.alignedContent
    val alignmentAnchor = R.id.alignmentAnchor
}

object StringResources {
    val labelPlaceholder = R.string.ui_placeholder
}

/** Reads the styled attributes into block and recycles the array afterwards. */
object StyledAttributesHelper {
    fun useStyledAttributes(context: Context, attributeSet: AttributeSet, styleable: IntArray, block: TypedArray.() -> Unit) {
        // Passes zero for both the default style attribute and the default style resource, so
        // values come from the XML tag, any style it names, and the theme.
        val typedArray = context.obtainStyledAttributes(attributeSet, styleable, 0, 0)
        try {
            typedArray.block()
        } finally {
            // Recycled in finally, even when block throws. The TypedArray is not valid after this
            // call.
            typedArray.recycle()
        }
    }

    /**
     * Forwards unchanged to useStyledAttributes.
     */
    fun useWith(context: Context, attributeSet: AttributeSet, styleable: IntArray, block: TypedArray.() -> Unit) =
        useStyledAttributes(context, attributeSet, styleable, block)
}
