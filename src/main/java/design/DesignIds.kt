/*
 * Gathers the resource ids the rail views read: styleable arrays beside their attribute indexes,
 * theme colour attributes, default styles and a dimension. A view passes an array to
 * getStyledAttributes and reads its values by the matching indexes. The same object names exist in
 * designkit and designsystem with other ids.
 */
package design

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.avantiwestcoast.R

/** The styleables and attributes the tag, reference card, chevron and simple text views read. */
object AttributeIds {
    /**
     * The indexes below apply only to a TypedArray obtained with tagTextViewAttrs.
     */
    val tagTextViewAttrs = R.styleable.TagTextView
    val text = R.styleable.TagTextView_text
    val textColor = R.styleable.TagTextView_textColor
    val tagBackground = R.styleable.TagTextView_tagBackground

    val referenceCardViewAttrs = R.styleable.ReferenceCardView
    val reference = R.styleable.ReferenceCardView_reference
    val referenceLabel = R.styleable.ReferenceCardView_referenceLabel
    val referenceSubtext = R.styleable.ReferenceCardView_referenceSubtext

    val textsWithChevronAttrs = R.styleable.TextsWithChevron
    val title = R.styleable.TextsWithChevron_title
    val subTitle = R.styleable.TextsWithChevron_subTitle
    val subTitleVisible = R.styleable.TextsWithChevron_subTitleVisible
    val strikeThrough = R.styleable.TextsWithChevron_strikeThrough
    val chevronSize = R.styleable.TextsWithChevron_chevronSize
    val chevronVisible = R.styleable.TextsWithChevron_chevronVisible

    val simpleTextViewAttrs = R.styleable.SimpleTextView
    val messageText = R.styleable.SimpleTextView_messageText
    val messageTextAppearance = R.styleable.SimpleTextView_messageTextAppearance
    val messageTextColor = R.styleable.SimpleTextView_messageTextColor
}

/** Theme attributes for the tag colours. */
object ColorResources {
    /**
     * These are theme attribute ids, not colours: resolve them through the theme before use.
     */
    val tagBackground = R.attr.colorSecondary
    val tagTextColor = R.attr.colorOnSecondary
}

object DefaultValues {
    val defaultStyleRes = R.style.Widget_Rail_View
    val defaultTextAppearance = R.style.TextAppearance_Rail_Body
}

object DividerDimenIds {
    val chevronSize = R.dimen.ui_chevron_size
}

/** Reads the styled attributes into block and recycles the array afterwards. */
fun Context.getStyledAttributes(attributeSet: AttributeSet, styleable: IntArray, block: TypedArray.() -> Unit) {
    // The default style attribute and resource are both 0, so only the XML attributes and the
    // theme supply values.
    val typedArray = obtainStyledAttributes(attributeSet, styleable, 0, 0)
    try {
        typedArray.block()
    } finally {
        // This runs in finally, so the array is freed even if block throws; don't keep it
        // afterwards.
        typedArray.recycle()
    }
}
