/*
 * Stacks a filled and an outlined MaterialButton in one padded container and shows only the one
 * that matches the current type. Text, enabled state and click listener are written to both
 * buttons, so switching type keeps them in sync. Attributes are read once, after inflation, and
 * integer attributes map to enums through code(). Subclasses swap the layout by overriding
 * inflateBinding and the three view properties.
 */
package com.selridex.gallania.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import databinding.PrimaryButtonBinding
import designsystem.AttributeIds
import designsystem.getStyledAttributes

open  class PrimaryButton : FrameLayout {

    enum class ButtonType(private val value: Int) {
        PRIMARY(0),
        OUTLINED(1);

        fun code(): Int {
            return value
        }
    }

    enum class PaddingStyle(private val value: Int) {
        DEFAULT(0),
        TOP_ONLY(1),
        BOTTOM_ONLY(2),
        NO_PADDING(3);

        fun code(): Int {
            return value
        }
    }

    private lateinit var binding: PrimaryButtonBinding

    @JvmOverloads
    constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateBinding()
        attrs?.let { setupAttributes(it) }
    }

    open fun inflateBinding() {
        binding = PrimaryButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    open val buttonPrimary: MaterialButton
        get() = binding.button

    open val buttonContainer: ConstraintLayout
        get() = binding.buttonPrimaryConstraintLayout

    open val buttonOutlined: MaterialButton
        get() = binding.button2

    /**
     * Unknown codes fall back to PRIMARY: 1 gives OUTLINED, while 7 gives PRIMARY.
     */
    fun typeFromValue(value: Int): ButtonType {
        return ButtonType.values().find { value == it.code() } ?: ButtonType.PRIMARY
    }

    /**
     * Unknown codes fall back to DEFAULT: 3 gives NO_PADDING, while -1 gives DEFAULT.
     */
    fun paddingStyleFromValue(value: Int): PaddingStyle {
        return PaddingStyle.values().find { value == it.code() } ?: PaddingStyle.DEFAULT
    }

    fun setButtonEnabled(isEnabled: Boolean) {
        buttonPrimary.isEnabled = isEnabled
        buttonOutlined.isEnabled = isEnabled
    }

    /**
     * Only top and bottom change, and each is either kept or zeroed from its current value, so a
     * zeroed side is never restored. With top and bottom at 16, TOP_ONLY gives 16 and 0, a later
     * BOTTOM_ONLY gives 0 and 0, and DEFAULT leaves the padding as it is.
     */
    fun setButtonPaddingStyle(paddingStyle: PaddingStyle) {
        when (paddingStyle) {
            PaddingStyle.TOP_ONLY -> buttonContainer.setPadding(
                buttonContainer.paddingLeft,
                buttonContainer.paddingTop,
                buttonContainer.paddingRight,
                0
            )

            PaddingStyle.BOTTOM_ONLY -> buttonContainer.setPadding(
                buttonContainer.paddingLeft,
                0,
                buttonContainer.paddingRight,
                buttonContainer.paddingBottom
            )

            PaddingStyle.NO_PADDING -> buttonContainer.setPadding(
                buttonContainer.paddingLeft, 0,
                buttonContainer.paddingRight, 0
            )

            else -> {}
        }
        invalidate()
    }

    fun setButtonText(text: String?) {
        buttonPrimary.text = text
        buttonOutlined.text = text
    }

    fun setButtonType(buttonType: ButtonType) {
        buttonPrimary.visibility = if (buttonType == ButtonType.PRIMARY) VISIBLE else GONE
        buttonOutlined.visibility = if (buttonType == ButtonType.OUTLINED) VISIBLE else GONE
    }

    /**
     * The listener goes to the inner buttons, which receive the touch, and not to this
     * FrameLayout. Both buttons get it, so either type responds.
     */
    override fun setOnClickListener(buttonClickListener: OnClickListener?) {
        buttonPrimary.setOnClickListener(buttonClickListener)
        buttonOutlined.setOnClickListener(buttonClickListener)
    }


    open fun setupAttributes(attributeSet: AttributeSet) {
        context.getStyledAttributes(
            attributeSet,
            AttributeIds.primaryButtonStyleable
        ) {

            /* Button styling */
            if (getBoolean(AttributeIds.primaryButtonNoPadding, false)) {
                // Clears all four sides, including left and right, before the padding style is
                // applied. The later padding style therefore only sees the zeroed values.
                binding.buttonPrimaryConstraintLayout.setPadding(0, 0, 0, 0)
            }
            // Both buttons read the same flag, which defaults to upper case.
            buttonPrimary.isAllCaps = getBoolean(AttributeIds.allCaps, true)
            buttonOutlined.isAllCaps = getBoolean(AttributeIds.allCaps, true)
            setButtonText(getString(AttributeIds.primaryButtonText))
            setButtonEnabled(getBoolean(AttributeIds.primaryButtonEnabled, true))
            setButtonType(
                typeFromValue(
                    getInt(
                        AttributeIds.primaryButtonType,
                        ButtonType.PRIMARY.code()
                    )
                )
            )
            setButtonPaddingStyle(
                paddingStyleFromValue(
                    getInt(
                        AttributeIds.primaryButtonPaddingStyle,
                        PaddingStyle.DEFAULT.code()
                    )
                )
            )
        }
    }
}
