/*
 * Wraps a MaterialButton inflated from a layout inside a FrameLayout and styles it from XML
 * attributes. The constructor inflates first and reads attributes second. Both steps are open, so
 * subclasses can swap in their own layout. Every setter reaches the inner view through the open
 * button property, so it acts on whichever layout was inflated.
 */
package com.selridex.gallania.buttons

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import databinding.ExternalLinkButtonBinding
import designsystem.AttributeIds
import designsystem.getStyledAttributes
import extensions.resolveThemeAttributeId
import theme.ButtonResources

open class ExternalLinkButton : FrameLayout {

    /**
     * Holds a color resource id, not a color. The setter resolves the id, so assigning a value
     * that is not a color resource makes ContextCompat.getColor throw. The initial 0 never runs
     * the setter.
     */
    @ColorRes
    var buttonTint = 0
        set(value) {
            field = value
            val buttonTintColor = ContextCompat.getColor(context, value)
            button.apply {
                setTextColor(buttonTintColor)
                setStrokeColorResource(value)
                // Relative drawables come as start, top, end and bottom; empty slots are null and
                // are skipped.
                compoundDrawablesRelative.forEach {
                    it?.setColorFilter(buttonTintColor, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }

    private lateinit var binding: ExternalLinkButtonBinding

    @JvmOverloads
    constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Must run before setupAttributes, because attribute handling writes through button, which
        // needs the binding to be set.
        inflateBinding()
        attrs?.let { setupAttributes(it) }
    }

    open fun inflateBinding() {
        binding = ExternalLinkButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    protected open val button: MaterialButton
        get() = binding.button

    fun setButtonClickListener(buttonClickListener: OnClickListener?) {
        button.setOnClickListener(buttonClickListener)
    }

    fun setButtonIcon(icon: Drawable?) {
    }

    fun setButtonText(text: String?) {
        button.text = text
    }

    open fun setupAttributes(attributeSet: AttributeSet) {
        context.getStyledAttributes(
            attributeSet,
            AttributeIds.externalLinkButtonStyleable
        ) {

            /* Button styling */

            if (isInEditMode) {
                // The layout editor preview gets fixed placeholder text instead of the attribute
                // value.
                setButtonText("ButtonText")
            } else {
                setButtonText(getString(AttributeIds.buttonText))
            }
            // With no buttonTint attribute, this falls back to the resource that the theme's
            // default tint attribute points to.
            buttonTint = getResourceId(
                AttributeIds.buttonTint,
                context.resolveThemeAttributeId(ButtonResources.defaultTint)
            )

            setButtonIcon(getDrawable(AttributeIds.buttonIcon))
        }
    }
}
