/*
 * Shows a one-line alert on a coloured container, with an optional icon beside a message, in one
 * of two colour schemes. The init block inflates the layout first. Only when XML attributes are
 * given does it then read the style, text and icon, routing each through the same public setters
 * that callers use. Every later call reaches the inner views through the open getters, which read
 * the binding, so the binding must be inflated before any of them runs.
 */
package com.selridex.gallania.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import extensions.resolveThemeAttributeId
import designsystem.AttributeIds
import designsystem.ColorResources
import designsystem.StyledAttributesHelper
import databinding.AlertMessageViewBinding

open class AlertMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each constant carries the integer read from the messageStyle XML attribute, and
     * styleForValue maps that integer back.
     */
    enum class MessageStyle(private val value: Int) {
        PRIMARY(0),
        SECONDARY(1);

        fun getValue() = value
    }

    private lateinit var binding: AlertMessageViewBinding

    init {
        inflateBinding()

        attrs?.let { nonNullAttrs -> setupAttributes(nonNullAttrs) }
    }

    /**
     * Searches the constants linearly for a matching value, and an unknown value falls back to
     * PRIMARY; for example, 1 gives SECONDARY and 7 gives PRIMARY.
     */
    fun styleForValue(value: Int): MessageStyle {
        MessageStyle.values().forEach {
            if (value == it.getValue()) return it
        }

        return MessageStyle.PRIMARY
    }

    open fun setIcon(resId: Int) {
        val imageView = getIcon()
        // A resource id of 0 means no icon: the previous image is left in place, but the view is
        // set to GONE so it takes no space.
        if (resId != 0) {
            imageView.setImageResource(resId)
        }

        imageView.visibility = if (resId != 0) View.VISIBLE else View.GONE
    }

    /**
     * Each resolved id is passed to ContextCompat.getColor, so each theme attribute must point at
     * a colour resource; one content colour tints both the icon and the message so they always
     * match.
     */
    fun setMessageStyle(messageStyle: MessageStyle) {
        val backgroundColorId = when (messageStyle) {
            MessageStyle.PRIMARY -> context.resolveThemeAttributeId(ColorResources.alertPrimaryBackgroundColor)
            MessageStyle.SECONDARY -> context.resolveThemeAttributeId(ColorResources.alertSecondaryBackgroundColor)
        }
        val backgroundColour = ContextCompat.getColor(context, backgroundColorId)

        val iconAndMessageColorId = when (messageStyle) {
            MessageStyle.PRIMARY -> context.resolveThemeAttributeId(ColorResources.alertPrimaryContentColor)
            MessageStyle.SECONDARY -> context.resolveThemeAttributeId(ColorResources.alertSecondaryContentColor)
        }
        val iconAndMessageColour = ContextCompat.getColor(context, iconAndMessageColorId)

        getContainer().setBackgroundColor(backgroundColour)
        getIcon().setColorFilter(iconAndMessageColour)
        getMessage().setTextColor(iconAndMessageColour)
    }

    open fun setMessageText(message: CharSequence?) {
        getMessage().text = message
    }

    open fun inflateBinding() {
        binding = AlertMessageViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    open fun getContainer(): ConstraintLayout = binding.alertContainer

    open fun getIcon(): ImageView = binding.alertIcon

    open fun getMessage(): TextView = binding.alertMessage

    /**
     * The style is applied before the text and icon, and a missing icon attribute yields 0, which
     * hides the icon.
     */
    open fun setupAttributes(attributes: AttributeSet) =
        StyledAttributesHelper.getStyledAttributes(context, attributes, AttributeIds.AlertMessageView) {
            this@AlertMessageView.setMessageStyle(
                styleForValue(this.getInt(AttributeIds.AlertMessageView_messageStyle, MessageStyle.PRIMARY.getValue()))
            )
            val message = this.getString(AttributeIds.AlertMessageView_messageText)
            this@AlertMessageView.setMessageText(message)

            this@AlertMessageView.setIcon(this.getResourceId(AttributeIds.AlertMessageView_icon, 0))
        }
}
