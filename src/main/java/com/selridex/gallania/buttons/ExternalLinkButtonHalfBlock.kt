/*
 * Behaves like the parent external-link button but inflates a half-block layout. Overriding
 * inflateBinding and button makes the parent's constructor, tint setter and text setter work on
 * this layout's button. The parent's own binding is therefore never set and must not be read here.
 * Attributes come from the same styleable, without the editor placeholder text.
 */
package com.selridex.gallania.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.button.MaterialButton
import databinding.ExternalLinkButtonHalfBlockBinding
import designsystem.AttributeIds
import designsystem.getStyledAttributes
import extensions.resolveThemeAttributeId
import theme.ButtonResources

class ExternalLinkButtonHalfBlock : ExternalLinkButton {

    private lateinit var binding: ExternalLinkButtonHalfBlockBinding

    @JvmOverloads
    constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun inflateBinding() {
        binding = ExternalLinkButtonHalfBlockBinding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * This override is required because the parent's getter reads the parent's binding, which is
     * never inflated for this class.
     */
    override val button: MaterialButton
        get() = binding.button

    override fun setupAttributes(attributeSet: AttributeSet) {
        context.getStyledAttributes(
            attributeSet,
            AttributeIds.externalLinkButtonStyleable
        ) {

            /* Button styling */
            setButtonText(getString(AttributeIds.buttonText))
            buttonTint = getResourceId(
                AttributeIds.buttonTint,
                context.resolveThemeAttributeId(ButtonResources.defaultTint)
            )

            setButtonIcon(getDrawable(AttributeIds.buttonIcon))
        }
    }
}
