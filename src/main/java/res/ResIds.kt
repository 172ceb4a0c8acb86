/*
 * Names resource ids of the app's R class for the list item and list summary views, and gives them
 * one way to read their XML attributes. A view passes its AttributeSet and one styleable array to
 * getStyledAttributes, then reads values inside the block using the matching AttributeIds indexes.
 * The TypedArray is recycled whether the block returns or throws.
 */
package res

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.avantiwestcoast.R

/** The styleables and attributes the list item and list summary views read. */
object AttributeIds {
    /**
     * This is the styleable array handed to getStyledAttributes; the ListItemView_ values below
     * are indexes into the resulting TypedArray, not attribute ids.
     */
    val ListItemView = R.styleable.ListItemView
    val ListItemView_listItemViewActionEnd = R.styleable.ListItemView_listItemViewActionEnd
    val ListItemView_listItemViewActionLabelColor = R.styleable.ListItemView_listItemViewActionLabelColor
    val ListItemView_listItemViewActionLabelPosition = R.styleable.ListItemView_listItemViewActionLabelPosition
    val ListItemView_listItemViewActionLabelText = R.styleable.ListItemView_listItemViewActionLabelText
    val ListItemView_listItemViewIconStart = R.styleable.ListItemView_listItemViewIconStart
    val ListItemView_listItemViewIconTint = R.styleable.ListItemView_listItemViewIconTint
    val ListItemView_listItemViewIsLoading = R.styleable.ListItemView_listItemViewIsLoading
    val ListItemView_listItemViewLabelColor = R.styleable.ListItemView_listItemViewLabelColor
    val ListItemView_listItemViewLabelText = R.styleable.ListItemView_listItemViewLabelText
    val ListItemView_listItemViewLine1Text = R.styleable.ListItemView_listItemViewLine1Text
    val ListItemView_listItemViewLine1Width = R.styleable.ListItemView_listItemViewLine1Width
    val ListItemView_listItemViewLine2Text = R.styleable.ListItemView_listItemViewLine2Text
    val ListItemView_listItemViewLine3Text = R.styleable.ListItemView_listItemViewLine3Text
    val ListItemView_listItemViewLoadingMessage = R.styleable.ListItemView_listItemViewLoadingMessage

    /**
     * Each index set belongs to its own array: ListSummaryView_ indexes are only valid in a
     * TypedArray obtained with ListSummaryView.
     */
    val ListSummaryView = R.styleable.ListSummaryView
    val ListSummaryView_listSummaryViewLabelBoldStyleEnabled = R.styleable.ListSummaryView_listSummaryViewLabelBoldStyleEnabled
    val ListSummaryView_listSummaryViewLabelEndText = R.styleable.ListSummaryView_listSummaryViewLabelEndText
    val ListSummaryView_listSummaryViewLabelStartColor = R.styleable.ListSummaryView_listSummaryViewLabelStartColor
    val ListSummaryView_listSummaryViewLabelStartText = R.styleable.ListSummaryView_listSummaryViewLabelStartText

    val ListSummaryCompactView = R.styleable.ListSummaryCompactView
    val ListSummaryCompactView_listSummaryCompactViewLabelBoldStyleEnabled = R.styleable.ListSummaryCompactView_listSummaryCompactViewLabelBoldStyleEnabled
    val ListSummaryCompactView_listSummaryCompactViewLabelEndText = R.styleable.ListSummaryCompactView_listSummaryCompactViewLabelEndText
    val ListSummaryCompactView_listSummaryCompactViewLabelStartColor = R.styleable.ListSummaryCompactView_listSummaryCompactViewLabelStartColor
    val ListSummaryCompactView_listSummaryCompactViewLabelStartText = R.styleable.ListSummaryCompactView_listSummaryCompactViewLabelStartText
}

/** Theme attributes for the list item and summary colours. */
object ColorResources {
    /**
     * These are theme attribute ids, not colours: each must be resolved against the current theme
     * before it yields a colour.
     */
    val defaultActionLabelColor = R.attr.colorPrimary
    val defaultIconTint = R.attr.colorPrimary
    val defaultLabelColor = R.attr.colorOnSurface
    val defaultLabelStartColor = R.attr.colorOnSurface
}

/**
 * These are text appearance style ids; labelStart and labelEnd name the same style, and so do the
 * two compact entries.
 */
object DefaultValues {
    val boldLabel = R.style.TextAppearance_Rail_BoldLabel
    val labelStart = R.style.TextAppearance_Rail_Body
    val labelEnd = R.style.TextAppearance_Rail_Body
    val compactLabelStart = R.style.TextAppearance_Rail_Caption
    val compactLabelEnd = R.style.TextAppearance_Rail_Caption
}

object IdResources {
    val contentEnd = R.id.contentEnd
    val line1Text = R.id.line1Text
}

/** Reads the styled attributes into block and recycles the array afterwards. */
fun Context.getStyledAttributes(attributeSet: AttributeSet, styleable: IntArray, block: TypedArray.() -> Unit) {
    // Both default-style arguments are 0, so only the XML attributes, a style set in that XML and
    // the theme supply values.
    val typedArray = obtainStyledAttributes(attributeSet, styleable, 0, 0)
    try {
        typedArray.block()
    } finally {
        // Recycling in finally returns the array even if block throws, so block must not keep the
        // array for later use.
        typedArray.recycle()
    }
}
