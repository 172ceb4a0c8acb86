/*
 * Renders one line in an inflated MaterialTextView: main text, a separating space, bold action
 * text and an optional trailing icon drawn through an ImageSpan. Every setter stores its value and
 * rebuilds the whole spannable through updateText, so the final text never depends on the order of
 * setter calls. The constructor inflates, applies XML attributes, then turns clickability off;
 * subclasses swap the layout and attribute set by overriding inflateBinding, textView and
 * setupAttributes, which this init block calls.
 */
package com.selridex.gallania.text

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.ui.extensions.resolveThemeAttributeId
import com.selridex.gallania.R
import com.selridex.gallania.databinding.LinkableTextViewBinding
import com.selridex.gallania.getStyledAttributes
import com.google.android.material.textview.MaterialTextView

open class LinkableTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Assigned only by this class's inflateBinding; a subclass overriding that method leaves it
     * unset, so it must also override textView or every rebuild throws.
     */
    private lateinit var binding: LinkableTextViewBinding

    /**
     * 1 selects the body14 dimension; 0 and any other value select body12.
     */
    var textSize: Int = 0
        set(value) {
            field = value
            updateText()
        }

    var mainText: CharSequence? = null
        set(value) {
            field = value
            updateText()
        }

    @ColorRes
    private var textColor: Int? = null

    var actionText: CharSequence? = null
        set(value) {
            field = value
            updateText()
            updateClickable()
        }

    var actionIcon: Drawable? = null
        set(value) {
            field = value
            updateText()
            updateClickable()
        }

    @ColorRes
    private var actionColor: Int? = null

    var actionIconAlignment: Int = ImageSpan.ALIGN_BASELINE
        set(value) {
            field = value
            updateText()
        }

    open val textView: MaterialTextView get() = binding.text

    init {
        inflateBinding()

        if (attributeSet != null) setupAttributes(attributeSet)

        // Runs after setupAttributes, so clickability set by the action setters while reading
        // attributes is undone until a later action setter or setOnClickListener call.
        isClickable = false
    }

    fun setTextColor(@ColorRes color: Int) {
        textColor = color
        updateText()
    }

    fun setActionColor(@ColorRes color: Int) {
        actionColor = color
        updateText()
    }

    private fun updateText() {
        val textSize = resources.getDimensionPixelSize(if (textSize == 1) R.dimen.body14 else R.dimen.body12)
        // Added only when both parts are non-empty, so a lone part gets no stray blank.
        val middleWhiteSpacer = if (mainText.isNullOrEmpty() || actionText.isNullOrEmpty()) "" else " "

        val spannableString = SpannableStringBuilder()

        if (!mainText.isNullOrEmpty()) {
            // Arguments are evaluated left to right, so the start is read before the apply block
            // appends and the end after, making each span cover just the appended text; on an
            // empty builder "Terms" gets spans over 0 to 5.
            spannableString.setSpan(
                AbsoluteSizeSpan(textSize),
                spannableString.length,
                spannableString.apply {
                    textColor?.let { color ->
                        val textColor = ForegroundColorSpan(ContextCompat.getColor(context, color))
                        setSpan(
                            textColor,
                            spannableString.length,
                            spannableString.apply {
                                append(mainText)
                            }.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    } ?: append(mainText)
                }.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        spannableString.append(middleWhiteSpacer)

        if (!actionText.isNullOrEmpty()) {
            // Same pattern for the action: after "Terms " the text "Read" gets size, bold and
            // optional colour spans over 6 to 10.
            spannableString.setSpan(
                AbsoluteSizeSpan(textSize),
                spannableString.length,
                spannableString.apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        spannableString.length,
                        spannableString.apply {
                            actionColor?.let { color ->
                                val actionColor = ForegroundColorSpan(ContextCompat.getColor(context, color))
                                setSpan(
                                    actionColor,
                                    spannableString.length,
                                    spannableString.apply {
                                        append(actionText)
                                    }.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            } ?: append(actionText)
                        }.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        actionIcon?.let {
            // The image span covers only the second appended space, leaving the first as a gap;
            // "Terms Read" grows to length 12 and the icon replaces index 11.
            spannableString.append(SPACES)

            actionColor?.let { color -> actionIcon?.setTint(resources.getColor(color, null)) }

            // Tint and bounds are applied to the drawable held in actionIcon itself; ImageSpan
            // draws within the bounds, hence the intrinsic size.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            spannableString.apply {
                val imageSpan = ImageSpan(it, actionIconAlignment)
                setSpan(
                    imageSpan,
                    spannableString.length - 1,
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // updateClickable also writes isClickable when the action text or icon change, so the
        // latest of those calls decides it.
        isClickable = l != null
        super.setOnClickListener(l)
    }

    private fun updateClickable() {
        isClickable = actionText != null || actionIcon != null
    }

    open fun inflateBinding() {
        binding = LinkableTextViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    open fun setupAttributes(attributes: AttributeSet) {
        // Each assignment rebuilds the text; colours default to the resource ids behind the
        // theme's colorOnSurface and colorTertiaryFixed attributes, and alignment 1 equals
        // ImageSpan.ALIGN_BASELINE.
        context.getStyledAttributes(attributes, R.styleable.LinkableTextView) {
            textSize = getInt(R.styleable.LinkableTextView_body_size, 0)
            mainText = getString(R.styleable.LinkableTextView_main_text)
            setTextColor(getResourceId(R.styleable.LinkableTextView_text_color, resolveThemeAttributeId(context, R.attr.colorOnSurface)))
            actionText = getString(R.styleable.LinkableTextView_action_text)
            actionIcon = getDrawable(R.styleable.LinkableTextView_action_icon)
            setActionColor(getResourceId(R.styleable.LinkableTextView_action_color, resolveThemeAttributeId(context, R.attr.colorTertiaryFixed)))
            actionIconAlignment = getInt(R.styleable.LinkableTextView_action_icon_alignment, 1)
        }
    }

    private companion object {
        const val SPACES = "  "
    }
}
