/*
 * Builds a list row from an inflated ListItemBinding and hands its child views to
 * ListItemSmallView through overridden properties, adding up to three text lines of its own. Every
 * view access goes through the lateinit binding, so inflateBinding must run before any getter,
 * line setter or setupAttributes, or Kotlin throws UninitializedPropertyAccessException.
 * setupAttributes reads the ListItemView XML attributes in one pass and passes each value to a
 * setter.
 */
package com.selridex.gallania.listview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.airbnb.lottie.LottieAnimationView
import databinding.ListItemBinding
import extensions.resolveThemeAttributeId
import res.AttributeIds
import res.ColorResources
import res.IdResources
import res.getStyledAttributes

class ListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ListItemSmallView(context, attrs, defStyleAttr) {

    /**
     * Set only by inflateBinding, which also attaches the inflated layout to this view.
     */
    private lateinit var binding: ListItemBinding

    /**
     * Only 1 gives FULL_WIDTH; 0 or any other number, say 5, falls back to TO_ACTION.
     */
    private fun lineWidthOf(value: Int): LineWidth =
        if (value == LineWidth.FULL_WIDTH.value) LineWidth.FULL_WIDTH else LineWidth.TO_ACTION

    /**
     * Null hides the line with GONE so it takes no space; any non-null text shows it.
     */
    fun setLine1Text(text: String?) {
        if (text != null) {
            binding.line1Text.setText(text)
            binding.line1Text.visibility = View.VISIBLE
        } else {
            binding.line1Text.visibility = View.GONE
        }
    }

    fun setLine1Width(width: LineWidth) {
        if (width == LineWidth.FULL_WIDTH) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.constraintListItem)
            constraintSet.clear(IdResources.line1Text, ConstraintSet.END)
            constraintSet.connect(
                IdResources.line1Text,
                ConstraintSet.END,
                IdResources.contentEnd,
                ConstraintSet.END
            )
            // Writes the copied set back; without it the edits on the copy have no effect.
            constraintSet.applyTo(binding.constraintListItem)
        }
    }

    /**
     * Takes a CharSequence, so spanned text keeps its spans; null hides the line as in
     * setLine1Text.
     */
    fun setLine2Text(text: CharSequence?) {
        if (text != null) {
            binding.line2Text.text = text
            binding.line2Text.visibility = View.VISIBLE
        } else {
            binding.line2Text.visibility = View.GONE
        }
    }

    fun setLine3Text(text: String?) {
        if (text != null) {
            binding.line3Text.text = text
            binding.line3Text.visibility = View.VISIBLE
        } else {
            binding.line3Text.visibility = View.GONE
        }
    }

    override fun inflateBinding() {
        binding = ListItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each of these overrides reads binding on every access, so none may be used before
     * inflateBinding.
     */
    override val constraintContainer: ConstraintLayout get() = binding.constraintListItem

    override val iconStart: ImageView get() = binding.iconStart

    override val labelSpace: Space get() = binding.labelSpace

    override val labelText: TextView get() = binding.labelText

    override val lottieAnimation: LottieAnimationView get() = binding.lottieAnimation

    override val progressIndicator: ProgressBar get() = binding.progressIndicator

    override val rightContentFrame: RelativeLayout get() = binding.rightContent

    override val clickable: FrameLayout get() = binding.clickable

    /** The click area lies over the row and takes its touches, so a listener set on the row goes to it. */
    override fun setOnClickListener(l: OnClickListener?) = setClickListener(l)

    /**
     * When an attribute is absent, the fallback is the second argument of its getter.
     */
    override fun setupAttributes(attributes: AttributeSet) {
        context.getStyledAttributes(attributes, AttributeIds.ListItemView) {
            // Icon start
            setIconStart(getDrawable(AttributeIds.ListItemView_listItemViewIconStart)?.apply {
                // Tint applies only when the attribute is set; if its value is not a resource,
                // getResourceId returns the id from resolveThemeAttributeId for defaultIconTint.
                // SRC_IN keeps the drawable's shape and alpha but paints it in the tint color.
                if (hasValue(AttributeIds.ListItemView_listItemViewIconTint)) {
                    val tintColorId = getResourceId(
                        AttributeIds.ListItemView_listItemViewIconTint,
                        resolveThemeAttributeId(context, ColorResources.defaultIconTint)
                    )

                    colorFilter =
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            ContextCompat.getColor(context, tintColorId),
                            BlendModeCompat.SRC_IN
                        )
                }
            })
            // Loading defaults to off; the message may be null.
            setLoading(
                getBoolean(
                    AttributeIds.ListItemView_listItemViewIsLoading,
                    false
                ),
                getString(AttributeIds.ListItemView_listItemViewLoadingMessage)
            )
            setLabelText(getString(AttributeIds.ListItemView_listItemViewLabelText))
            setLabelColor(getResourceId(
                AttributeIds.ListItemView_listItemViewLabelColor,
                resolveThemeAttributeId(context, ColorResources.defaultLabelColor)
            ))

            // Lines
            setLine1Text(getString(AttributeIds.ListItemView_listItemViewLine1Text))
            // An absent width defaults to TO_ACTION's 0, which leaves the layout untouched.
            setLine1Width(lineWidthOf(getInt(
                AttributeIds.ListItemView_listItemViewLine1Width,
                LineWidth.TO_ACTION.value
            )))
            setLine2Text(getString(AttributeIds.ListItemView_listItemViewLine2Text))
            setLine3Text(getString(AttributeIds.ListItemView_listItemViewLine3Text))

            // Action End
            setActionLabel(getString(AttributeIds.ListItemView_listItemViewActionLabelText))
            setActionLabelColor(getResourceId(
                AttributeIds.ListItemView_listItemViewActionLabelColor,
                resolveThemeAttributeId(context, ColorResources.defaultActionLabelColor)
            ))
            // Absent position and action default to LabelPosition.DEFAULT and ActionType.CHEVRON.
            setActionLabelPosition(
                actionPositionOf(getInt(
                    AttributeIds.ListItemView_listItemViewActionLabelPosition,
                    LabelPosition.DEFAULT.value
                )))
            setActionEnd(
                actionTypeOf(getInt(
                    AttributeIds.ListItemView_listItemViewActionEnd,
                    ActionType.CHEVRON.value
                )))
        }
    }

    /**
     * value is the integer stored in the listItemViewLine1Width XML attribute; lineWidthOf turns
     * it back into a constant.
     */
    enum class LineWidth(val value: Int) {
        FULL_WIDTH(1), // Line 1 fills the available width.
        TO_ACTION(0)
    }
}
