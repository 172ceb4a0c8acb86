/*
 * Displays a single styled message inside an inflated layout, configured from XML attributes or at
 * runtime through three public setters. Construction inflates the binding first and only then
 * applies attributes, because the message accessor reads through the binding. Text, appearance and
 * color are set independently, so a later call to any setter overrides what the attributes gave.
 */
package com.selridex.gallania.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import design.AttributeIds
import design.DefaultValues
import design.getStyledAttributes
import databinding.EmptyStateBinding
import palette.R

class SimpleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: EmptyStateBinding

    private val container: ConstraintLayout
        get() {
            return binding.simpleTextViewContainer
        }

    /**
     * Read from the binding on each access rather than cached, so it refers to the text view of
     * the currently inflated layout.
     */
    private val message: TextView
        get() {
            return binding.messageText
        }

    init {
        inflateBinding()

        if (attrs != null) {
            setupAttributes(attrs)
        }
    }

    private fun inflateBinding() {
        binding = EmptyStateBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setupAttributes(
        attrs: AttributeSet
    ) {
        context.getStyledAttributes(
            attrs,
            AttributeIds.simpleTextViewAttrs
        ) {
            // No orEmpty here, so an absent messageText attribute passes null, which leaves the
            // text view empty.
            this@SimpleTextView.setMessageText(
                getString(
                    AttributeIds.messageText
                )
            )
            // Appearance is applied before color on purpose. A text appearance can carry its own
            // color, and setting the color afterwards lets the attribute or the palette default
            // win.
            this@SimpleTextView.setMessageTextAppearance(
                getResourceId(
                    AttributeIds.messageTextAppearance,
                    DefaultValues.defaultTextAppearance
                )
            )

            this@SimpleTextView.setMessageTextColor(
                getColor(
                    AttributeIds.messageTextColor,
                    ContextCompat.getColor(this@SimpleTextView.context, R.color.defaultMessageText)
                )
            )
        }
    }

    fun setMessageText(message: CharSequence?) {
        this.message.text = message
    }

    fun setMessageTextAppearance(messageTextAppearance: Int) {
        this.message.setTextAppearance(messageTextAppearance)
    }

    fun setMessageTextColor(messageTextColor: Int) {
        this.message.setTextColor(messageTextColor)
    }
}
