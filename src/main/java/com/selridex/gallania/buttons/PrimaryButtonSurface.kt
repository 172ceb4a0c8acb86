/*
 * Works like the primary button, but its layout adds a subtitle below the buttons. The three view
 * overrides point the inherited text, enabled, type, padding and click methods at this layout. Its
 * setupAttributes replaces the parent's entirely: it reads a separate styleable and sets the
 * subtitle last.
 */
package com.selridex.gallania.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import databinding.PrimaryButtonSurfaceBinding
import designsystem.AttributeIds
import designsystem.getStyledAttributes

class PrimaryButtonSurface : PrimaryButton {

    private lateinit var binding: PrimaryButtonSurfaceBinding

    @JvmOverloads
    constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setBottomText(bottomText: String?) {
        binding.subtitle.apply {
            // Only null hides the subtitle; an empty string leaves it visible with no text.
            this.visibility = if(bottomText != null) View.VISIBLE else View.GONE
            this.text = bottomText
        }
    }

    override fun inflateBinding() {
        binding = PrimaryButtonSurfaceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override val buttonPrimary: MaterialButton
        get() = binding.button

    override val buttonContainer: ConstraintLayout
        get() = binding.buttonPrimaryConstraintLayout

    override val buttonOutlined: MaterialButton
        get() = binding.button2

    /**
     * Changes only the filled button; the outlined one keeps whatever caps setting its layout
     * gives it.
     */
    fun setTextAllCaps(allCaps: Boolean) {
        binding.button.isAllCaps = allCaps
    }

    override fun setupAttributes(attributeSet: AttributeSet) {
        context.getStyledAttributes(
            attributeSet,
            AttributeIds.primaryButtonSurfaceStyleable
        ) {

            /* Button styling */
            setButtonText(getString(AttributeIds.surfaceButtonText))
            // Defaults to upper case when the attribute is absent.
            setTextAllCaps(getBoolean(AttributeIds.surfaceAllCaps, true))
            setButtonEnabled(getBoolean(AttributeIds.surfaceEnabled, true))
            // A missing type falls back to PRIMARY, code 0.
            setButtonType(
                typeFromValue(
                    getInt(
                        AttributeIds.surfaceButtonType,
                        ButtonType.PRIMARY.code()
                    )
                )
            )
            setButtonPaddingStyle(
                paddingStyleFromValue(
                    getInt(
                        AttributeIds.surfacePaddingStyle,
                        PaddingStyle.DEFAULT.code()
                    )
                )
            )
            // An unset bottom-text attribute that reads as null leaves the subtitle hidden.
            setBottomText(getString(AttributeIds.surfaceBottomText))
        }
    }
}
