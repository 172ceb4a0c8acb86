/*
 * Builds a compact list row with a start slot (icon, progress bar or Lottie animation), a text
 * label and an optional end control chosen from chevron, action text, switch or radio button.
 * Construction inflates the layout, then applies any XML attributes, then installs one click
 * handler on the clickable overlay. That handler reads the current actionType, so setActionEnd
 * decides whether a tap calls the click listener or flips a check control and reports to the check
 * listener. The label position is only stored by its setter and takes effect on the next
 * setActionEnd call, so it must be set first.
 */
package com.selridex.gallania.listview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.switchmaterial.SwitchMaterial
import databinding.ListItemSmallViewBinding
import gallania.AttributeIds
import gallania.ColorResources
import gallania.DefaultValues
import gallania.DividerDrawableIds
import gallania.IdResources
import gallania.StringResources
import gallania.StyledAttributesHelper
import extensions.resolveThemeAttributeId

open class ListItemSmallView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Subclasses can override these accessors together with inflateBinding to supply their own
     * layout; every method below reaches views only through them.
     */
    protected open val clickable: View
        get() = binding.clickable
    protected open val constraintContainer: ConstraintLayout
        get() = binding.constraintListItem
    protected open val iconStart: ImageView
        get() = binding.iconStart
    protected open val labelSpace: Space
        get() = binding.labelSpace
    protected open val labelText: TextView
        get() = binding.labelText
    protected open val lottieAnimation: LottieAnimationView
        get() = binding.lottieAnimation
    protected open val progressIndicator: ProgressBar
        get() = binding.progressIndicator
    protected open val rightContentFrame: RelativeLayout
        get() = binding.rightContent

    /**
     * Assigned in inflateBinding, which init calls first, so later code can read it.
     */
    private lateinit var binding: ListItemSmallViewBinding
    /**
     * Drives both the click handler and setChecked; it is set at the end of setActionEnd.
     */
    private var actionType = ActionType.NONE
    private var actionLabelPosition = LabelPosition.DEFAULT
    private var clickListener: View.OnClickListener? = null
    private var checkChangedListener: OnCheckChangedListener? = null
    /**
     * Only one of toggleSwitch and radioButton is non-null at a time, matching the current
     * actionType; setActionEnd clears both before building the new end view.
     */
    private var toggleSwitch: SwitchMaterial? = null
    private var radioButton: RadioButton? = null
    /**
     * Kept so setActionLabel can change the text in place without rebuilding the end view.
     */
    private var itemLabel: TextView? = null
    private var actionLabel: String? = null
    /**
     * A colour resource id, not a colour value; it is resolved when the label view is built.
     */
    private var actionLabelColor: Int? = null

    init {
        inflateBinding()
        // Without attrs, setActionEnd is never called here, so actionType stays NONE and no end
        // view is added until code sets one.
        if (attrs != null) {
            setupAttributes(attrs)
        }
        // Runs after attributes so the handler sees the end control that setActionEnd created.
        setupClickListener()
    }

    protected open fun inflateBinding() {
        binding = ListItemSmallViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    protected open fun setupAttributes(attrs: AttributeSet) {
        StyledAttributesHelper.useWith(context, attrs, AttributeIds.ListItemView) {
            setIconStart(getDrawable(AttributeIds.ListItemView_iconStart))
            setLoading(
                getBoolean(AttributeIds.ListItemView_showLoading, false),
                getString(AttributeIds.ListItemView_lottieAnimation)
            )
            setLabelText(getString(AttributeIds.ListItemView_labelText))
            setLabelColor(
                getResourceId(
                    AttributeIds.ListItemView_labelColor,
                    resolveThemeAttributeId(context, ColorResources.labelColor)
                )
            )
            setActionLabel(getString(AttributeIds.ListItemView_actionLabel))
            setActionLabelColor(
                getResourceId(
                    AttributeIds.ListItemView_actionLabelColor,
                    resolveThemeAttributeId(context, ColorResources.actionLabelColor)
                )
            )
            // Must come before setActionEnd, because the stored position is only applied inside
            // setActionEnd.
            setActionLabelPosition(
                actionPositionOf(getInt(AttributeIds.ListItemView_actionLabelPosition, LabelPosition.DEFAULT.value))
            )
            // An absent attribute gives CHEVRON, while an unknown number maps to NONE through
            // actionTypeOf.
            setActionEnd(actionTypeOf(getInt(AttributeIds.ListItemView_actionEnd, ActionType.CHEVRON.value)))
        }
    }

    private fun getTintedChevronDrawable(): Drawable? = ContextCompat.getDrawable(context, DividerDrawableIds.chevron)
        ?.apply {
            val chevronColor = resolveThemeAttributeId(context, ColorResources.chevronColor)
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // users of the same chevron resource.
            mutate().setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, chevronColor),
                    BlendModeCompat.SRC_ATOP
                )
            )
        }

    private fun setupClickListener() {
        clickable.setOnClickListener { view ->
            when (actionType) {
                // Tapping these variants forwards the tap; if no listener is set, only a debug
                // line is logged.
                ActionType.NONE, ActionType.CHEVRON, ActionType.LABEL -> {
                    clickListener?.onClick(view) ?: Log.d(TAG, "Tried to invoke click listener, but listener not set.")
                }
                ActionType.TOGGLE_SWITCH -> {
                    // Flips the switch first, then reports the new state, so the listener gets the
                    // value after the toggle.
                    toggleSwitch
                        ?.apply { isChecked = !isChecked }
                        ?.let {
                            checkChangedListener?.onCheckChanged(it.isChecked)
                                ?: Log.d(TAG, "Tried to invoke click listener, but listener not set.")
                        }
                        ?: Log.d(TAG, "Attempted to invoke click listener on a view that does not support it")
                }
                ActionType.RADIO -> {
                    radioButton
                        ?.apply {
                            isChecked = !isChecked
                        }
                        ?.let {
                            checkChangedListener?.onCheckChanged(it.isChecked)
                                ?: Log.d(TAG, "Tried to invoke click listener, but listener not set.")
                        } ?: Log.d(TAG, "Attempted to invoke click listener on a view that does not support it")
                }
            }
        }
    }

    private fun updateClickableVisibility() {
        // With neither listener set the overlay is GONE, so taps on the row are not handled at
        // all.
        clickable.visibility =
            if (clickListener == null && checkChangedListener == null) {
                GONE
            } else {
                View.VISIBLE
            }
    }

    private fun updateLabelSpaceVisibility() {
        // The gap beside the label exists only while one of the three start views shows, keeping
        // the text flush when the slot is empty.
        labelSpace.visibility =
            if (iconStart.isVisible || progressIndicator.isVisible || lottieAnimation.isVisible) {
                View.VISIBLE
            } else {
                GONE
            }
    }

    fun setIconStart(drawable: Drawable?, setTint: Boolean = false) {
        if (drawable != null) {
            iconStart.setImageDrawable(drawable)
            if (setTint) {
                iconStart.imageTintList = null
            }
            iconStart.visibility = View.VISIBLE
        } else {
            iconStart.setImageDrawable(null)
            iconStart.visibility = GONE
        }

        // Setting an icon always hides both loading indicators, so it also ends a loading state.
        progressIndicator.visibility = GONE
        lottieAnimation.visibility = GONE
        updateLabelSpaceVisibility()
    }

    fun setLoading(isLoading: Boolean, lottieAnimationAssetName: String?) {
        if (isLoading) {
            iconStart.visibility = GONE
            // A Lottie asset name wins over the plain progress bar; with null the progress bar is
            // shown.
            if (lottieAnimationAssetName != null) {
                lottieAnimation.setAnimation(lottieAnimationAssetName)
                lottieAnimation.visibility = View.VISIBLE
            } else {
                progressIndicator.visibility = View.VISIBLE
            }
        } else {
            progressIndicator.visibility = GONE
            lottieAnimation.visibility = GONE
            // The icon comes back only if one was set earlier; otherwise the start slot stays
            // empty.
            iconStart.visibility = if (iconStart.drawable != null) View.VISIBLE else GONE
        }
        updateLabelSpaceVisibility()
    }

    /**
     * Maps an attribute integer to an enum, for example 1 gives TOP and 7 falls back to DEFAULT.
     */
    fun actionPositionOf(id: Int): LabelPosition = enumValues<LabelPosition>().firstOrNull { it.value == id } ?: LabelPosition.DEFAULT

    /**
     * For example 3 gives TOGGLE_SWITCH, and any number with no match, such as 9, gives NONE.
     */
    fun actionTypeOf(id: Int): ActionType = enumValues<ActionType>().firstOrNull { it.value == id } ?: ActionType.NONE

    fun setActionEnd(actionType: ActionType) {
        rightContentFrame.visibility = if (actionType != ActionType.NONE) View.VISIBLE else GONE

        var contentView: View? = null
        toggleSwitch = null
        radioButton = null
        // Removing old views before building keeps the frame at no more than one end control.
        rightContentFrame.removeAllViews()

        // Reapplies the vertical constraints for this type using the position stored earlier.
        setActionLabelPosition(actionType)

        when (actionType) {
            ActionType.NONE -> {
                // Nothing
            }
            ActionType.CHEVRON -> {
                contentView = ImageView(rightContentFrame.context).apply {
                    setImageDrawable(getTintedChevronDrawable())
                }
            }
            ActionType.LABEL -> {
                contentView = TextView(rightContentFrame.context).apply {
                    itemLabel = this
                    // With no action label yet, the literal "ACTION" is shown until setActionLabel
                    // replaces it.
                    text = actionLabel ?: run {
                        Log.d(TAG, "Attempted to set the action without setting the action label")
                        "ACTION"
                    }
                    actionLabelColor?.let { setTextColor(ContextCompat.getColor(context, it)) }
                    setTextAppearance(DefaultValues.actionLabelTextAppearance)
                }
            }
            ActionType.TOGGLE_SWITCH -> {
                // The switch and radio button receive this row's own AttributeSet, which may be
                // null.
                contentView = SwitchMaterial(rightContentFrame.context, this.attrs).apply {
                    toggleSwitch = this
                }
            }
            ActionType.RADIO -> {
                contentView = RadioButton(rightContentFrame.context, this.attrs).apply {
                    // SRC_IN paints the button shape in the theme radio colour; the drawable may
                    // be absent, so the call is skipped then.
                    buttonDrawable?.setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            ContextCompat.getColor(
                                context,
                                resolveThemeAttributeId(context, ColorResources.radioButtonColor)
                            ),
                            BlendModeCompat.SRC_IN
                        )
                    )
                    radioButton = this
                }
            }
        }

        contentView?.also { rightContentFrame.addView(it) }
        // Stored last, so the click handler and setChecked only see the new type once its view
        // exists.
        this.actionType = actionType
    }

    fun setActionLabel(label: String?) {
        this.actionLabel = label
        // Before a LABEL end view exists itemLabel is null, and the label is only stored for later
        // use.
        itemLabel?.text = label
    }

    fun setActionLabelColor(@ColorRes colorId: Int?) {
        this.actionLabelColor = colorId
        when (actionType) {
            // The colour is applied only when the label view is built, so a LABEL row is rebuilt
            // to show it.
            ActionType.LABEL -> setActionEnd(ActionType.LABEL)
            else -> {
                // Nothing
            }
        }
    }

    fun setActionLabelPosition(actionPosition: LabelPosition) {
        // Only stores the value; call setActionEnd afterwards for it to affect layout.
        this.actionLabelPosition = actionPosition
    }

    /**
     * Sets the state directly without calling the check listener, which this class only calls from
     * a tap.
     */
    fun setChecked(isChecked: Boolean) {
        when (actionType) {
            ActionType.NONE, ActionType.CHEVRON, ActionType.LABEL -> Log.d(
                TAG,
                "Attempted to set checked on a variant that does not support it"
            )
            ActionType.RADIO -> radioButton?.isChecked = isChecked
            ActionType.TOGGLE_SWITCH -> toggleSwitch?.isChecked = isChecked
        }
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
        updateClickableVisibility()
    }

    /**
     * Takes a colour resource id; null leaves the current text colour in place.
     */
    fun setLabelColor(color: Int?) {
        color?.let {
            labelText.setTextColor(ContextCompat.getColor(labelText.context, color))
        }
    }

    fun setLabelText(label: String?) {
        // A null label shows the placeholder string resource instead of empty text.
        labelText.text = label ?: labelText.resources.getString(StringResources.labelPlaceholder)
    }

    fun setLabelText(label: CharSequence?) {
        labelText.text = label ?: labelText.resources.getString(StringResources.labelPlaceholder)
    }

    /**
     * Setting a check listener also shows the clickable overlay, since switch and radio taps come
     * through it.
     */
    fun setOnCheckChangedListener(checkChangedListener: OnCheckChangedListener) {
        this.checkChangedListener = checkChangedListener
        updateClickableVisibility()
    }

    // Vertically aligns the end content with its anchor view.
    private fun setActionLabelPosition(type: ActionType) {
        // For LABEL it always runs; other types move only when TOP is stored, and both edges of
        // the aligned view are pinned to the anchor's top and bottom with no margin.
        if (actionLabelPosition == LabelPosition.TOP || type == ActionType.LABEL) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintContainer)
            // Old vertical links are cleared first so the new connections replace rather than
            // conflict with them.
            constraintSet.clear(IdResources.alignedContent, ConstraintSet.TOP)
            constraintSet.clear(IdResources.alignedContent, ConstraintSet.BOTTOM)
            constraintSet.connect(
                IdResources.alignedContent,
                ConstraintSet.TOP,
                IdResources.alignmentAnchor,
                ConstraintSet.TOP,
                0
            )
            constraintSet.connect(
                IdResources.alignedContent,
                ConstraintSet.BOTTOM,
                IdResources.alignmentAnchor,
                ConstraintSet.BOTTOM,
                0
            )
            // Changes are made on a copy and only reach the layout here.
            constraintSet.applyTo(constraintContainer)
        }
    }

    /**
     * Called with the control's state after a tap has flipped it.
     */
    interface OnCheckChangedListener {
        fun onCheckChanged(isChecked: Boolean)
    }

    /**
     * The numbers match integer values read from the actionLabelPosition attribute.
     */
    enum class LabelPosition(val value: Int) {
        DEFAULT(0),
        TOP(1),
    }

    /**
     * The numbers match integer values read from the actionEnd attribute.
     */
    enum class ActionType(val value: Int) {
        NONE(0),
        CHEVRON(1),
        LABEL(2),
        TOGGLE_SWITCH(3),
        RADIO(4),
    }

    companion object {
        private val TAG = ListItemSmallView::class.java.simpleName
    }
}
