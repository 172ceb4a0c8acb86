/*
 * A FrameLayout that shows one header line, optionally followed by a styled suffix. Its init block
 * calls the open initBinding and then, only when an attribute set is given, the open
 * setupAttributes. Subclasses override both to inflate their own layout and read their own
 * attributes, and override headerTextView to point at their own header. The header setters all
 * write through headerTextView, so they act on whichever layout the subclass inflated.
 */
package com.selridex.gallania.headers

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import extensions.resolveThemeAttributeId
import gallania.AttributeIds
import gallania.ColorResources
import gallania.StyledAttributesHelper
import databinding.SubHeaderSingleLineBinding

open class SubHeaderSingleLine @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Only set when this class's own initBinding runs; subclasses that override initBinding leave
     * it uninitialised, so shared code must reach the header through headerTextView.
     */
    private lateinit var binding: SubHeaderSingleLineBinding

    open val headerTextView: TextView
        get() = binding.headerText

    /**
     * Runs during construction, before any subclass property initialisers, so overrides of these
     * two methods run on a partly built subclass.
     */
    init {
        initBinding()
        if (attributeSet != null) {
            setupAttributes(attributeSet)
        }
    }

    open fun initBinding() {
        binding = SubHeaderSingleLineBinding.inflate(LayoutInflater.from(context), this, true)
    }

    open fun setupAttributes(attrs: AttributeSet) {
        StyledAttributesHelper.useStyledAttributes(context, attrs, AttributeIds.SubHeaderSingleLine) {
            // No suffix is passed, so the header is set as plain text.
            setHeaderTextWithSuffix(getString(AttributeIds.singleLineHeaderText))
        }
    }

    open fun setHeaderText(@StringRes headerStringResource: Int?) {
        // A null resource id clears the header text.
        headerTextView.text = headerStringResource?.let { resources.getString(it) }
    }

    private fun setHeaderTextSize(pixelSize: Int) {
        headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize.toFloat())
    }

    /**
     * With a suffix, the text becomes the header, a space, then the suffix. Three spans cover only
     * the suffix: a thin sans-serif typeface, the theme's suffix colour and a normal-weight style.
     * All three start indices are read after the space, so for header "Total" and suffix "(3)" the
     * text is "Total (3)" and each span covers indices 6 to 9.
     */
    open fun setHeaderTextWithSuffix(headerText: CharSequence?, suffixText: CharSequence? = null) {
        suffixText?.apply {
            val stringBuilder = SpannableStringBuilder(headerText)
                .append(" ")
            val styleSpan = StyleSpan(Typeface.NORMAL)
            val styleSpanStart = stringBuilder.length

            val colorSpan =
                ForegroundColorSpan(context.getColor(context.resolveThemeAttributeId(ColorResources.suffixColorAttr)))
            val colorSpanStart = stringBuilder.length

            val typefaceSpan = TypefaceSpan("sans-serif-thin")
            val spanStartIndex = stringBuilder.length
            stringBuilder.append(suffixText)
            // INCLUSIVE_EXCLUSIVE means text inserted at a span's start takes its style, while
            // text inserted at its end does not.
            stringBuilder.setSpan(typefaceSpan, spanStartIndex, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(colorSpan, colorSpanStart, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(styleSpan, styleSpanStart, stringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            headerTextView.text = stringBuilder
        } ?: kotlin.run { headerTextView.text = headerText }
    }
}
