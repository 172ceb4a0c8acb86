/*
 * Shows a headline with an optional leading icon above body text. The headline colour comes either
 * from an explicit colour or from one of three themed styles. An explicit colour is remembered in
 * headerColor, and once it is set every later setHeaderStyle call returns without changes, so the
 * explicit colour wins. When the view is built from XML, setupAttributes fills the header, body
 * and icon, then applies the colour before the style.
 */
package com.selridex.gallania.text

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import designsystem.AttributeIds
import designsystem.ColorResources
import designsystem.DefaultValues
import designsystem.StyledAttributesHelper
import databinding.IconHeadlineTextViewBinding
import theme.ButtonResources

class IconHeadlineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = DefaultValues.defaultStyle
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    enum class HeaderStyle(private val value: Int) {
        PRIMARY(0),
        SECONDARY(1),
        TERTIARY(2);

        fun getValue() = value
    }

    private lateinit var binding: IconHeadlineTextViewBinding

    /**
     * Stays null until a non-zero colour is given, and nothing resets it to null afterwards.
     */
    private var headerColor: Int? = null

    init {
        inflateBinding()

        attrs?.let { nonNullAttrs -> setupAttributes(nonNullAttrs) }
    }

    fun setBodyText(bodyText: CharSequence?) {
        binding.body.text = bodyText
    }

    /**
     * Unknown values fall back to SECONDARY, the same default setupAttributes passes when the
     * attribute is absent; for example, 2 gives TERTIARY and 9 gives SECONDARY.
     */
    private fun styleForValue(value: Int): HeaderStyle {
        HeaderStyle.values().forEach {
            if (value == it.getValue()) return it
        }

        return HeaderStyle.SECONDARY
    }

    fun setHeaderColor(color: Int) {
        // A value of 0 is treated as no colour, matching the default setupAttributes passes, so it
        // neither changes the text colour nor stores a value.
        if (color != 0) {
            headerColor = color
            binding.header.setTextColor(color)
        }
    }

    fun setHeaderIcon(drawable: Drawable?) {
        // A null drawable hides the icon with GONE and leaves the previous image in place.
        if (drawable != null) {
            binding.icon.setImageDrawable(drawable)
            binding.icon.visibility = View.VISIBLE
        } else {
            binding.icon.visibility = View.GONE
        }
    }

    fun setHeaderStyle(headerStyle: HeaderStyle) {
        // An explicit header colour takes precedence over the style
        if (headerColor != null) {
            return
        }

        val backgroundColorId = when (headerStyle) {
            HeaderStyle.PRIMARY -> ButtonResources.headlinePrimaryColor
            HeaderStyle.SECONDARY -> ButtonResources.headlineSecondaryColor
            HeaderStyle.TERTIARY -> ColorResources.headlineTertiaryColor
        }

        val typedValue = TypedValue()
        // Passing true makes the theme follow references, and data is then read directly as the
        // colour int.
        context.theme.resolveAttribute(backgroundColorId, typedValue, true)
        @ColorInt val color = typedValue.data

        binding.header.setTextColor(color)

        // Only TERTIARY also colours the body; the other styles leave the body colour as it is.
        if (headerStyle == HeaderStyle.TERTIARY) {
            binding.body.setTextColor(color)
        }
    }

    fun inflateBinding() {
        binding = IconHeadlineTextViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setHeaderText(string: CharSequence) {
        binding.header.text = string
    }

    fun setupAttributes(attributes: AttributeSet) =
        StyledAttributesHelper.getStyledAttributes(context, attributes, AttributeIds.IconHeadlineTextView) {
            // A missing attribute becomes an empty string through orEmpty rather than null.
            val header = this.getString(AttributeIds.IconHeadlineTextView_headerText).orEmpty()
            this@IconHeadlineTextView.setHeaderText(header)

            val body = this.getString(AttributeIds.IconHeadlineTextView_bodyText).orEmpty()
            this@IconHeadlineTextView.setBodyText(body)

            this@IconHeadlineTextView.setHeaderIcon(this.getDrawable(AttributeIds.IconHeadlineTextView_headerIcon))

            // The colour is applied before the style so that a non-zero headerColor attribute
            // blocks the style's colour.
            this@IconHeadlineTextView.setHeaderColor(this.getColor(AttributeIds.IconHeadlineTextView_headerColor, 0))

            this@IconHeadlineTextView.setHeaderStyle(
                styleForValue(
                    this.getInt(
                        AttributeIds.IconHeadlineTextView_headerStyle,
                        HeaderStyle.SECONDARY.getValue()
                    )
                )
            )
        }
}
