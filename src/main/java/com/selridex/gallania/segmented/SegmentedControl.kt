/*
 * Turns the RadioButton children of a horizontal RadioGroup into equal-width segments with
 * rounded, state-dependent backgrounds, and reports taps to select, reselect and deselect
 * listeners. Colors, text size, inset and corner radius are read once in init, from XML attributes
 * or theme and resource defaults. Buttons are styled and wired only after inflation, in
 * onFinishInflate, and the initial selection is applied then. configure lets callers set
 * properties such as listeners or initialCheckedIndex and then applies the initial selection
 * again. checkedButton and checkedIndex are the control's own record of the selection, changed
 * only by onClick and applyInitialChecked.
 */
package com.selridex.gallania.segmented

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import basetheme.ColorResIds
import basetheme.DimenResIds
import designkit.AttributeIds
import designkit.ColorResources
import designkit.DefaultValues
import designkit.DividerDimenIds
import themes.ColorAttrs
import app.network.requestsize.ClickTracer
import viewutils.getChildViews
import viewutils.resolveThemeAttributeId
import kotlin.math.roundToInt

class SegmentedControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : RadioGroup(context, attrs), View.OnClickListener {

    /**
     * Changed only by onClick and applyInitialChecked, not by RadioGroup's own checked tracking.
     */
    private var checkedButton: RadioButton? = null
    var checkedIndex: Int? = null
        private set

    /**
     * Child position that applyInitialChecked checks after inflation and after each configure
     * call; the default 0 picks the first child, and null leaves the selection untouched.
     */
    var initialCheckedIndex: Int? = 0

    private var selectListener: ((RadioButton) -> Unit)? = null
    private var reselectListener: ((RadioButton) -> Unit)? = null
    private var deselectListener: ((RadioButton) -> Unit)? = null

    private val checkedStateSet = intArrayOf(android.R.attr.state_checked)
    private val uncheckedStateSet = intArrayOf(-android.R.attr.state_checked)


    /**
     * Falls back to -1 when no button is tracked, the same value as View.NO_ID.
     */
    val checkedId: Int
        get() = checkedButton?.id ?: -1

    private val textSize: Int
    private val checkedTextColor: Int
    private val uncheckedTextColor: Int
    private val checkedBackgroundColor: Int
    private val uncheckedBackgroundColor: Int
    private val strokeColor: Int
    private val layerInset: Int
    private val halfInset: Int
    private val cornerRadius: Float
    private val checkedRippleColor: Int
    private val uncheckedRippleColor: Int

    /**
     * Theme color for the rounded control background, used when the XML background is not a plain
     * ColorDrawable.
     */
    private var defaultBackgroundColor: Int = run {
        val value = TypedValue()
        context.theme.resolveAttribute(ColorResources.segmentedBackgroundColor, value, true)
        value.data
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, AttributeIds.SegmentedControl,
            0, 0
        )
        textSize = typedArray.getDimensionPixelSize(
            AttributeIds.SegmentedControl_textSize,
            context.resources.getDimensionPixelSize(DimenResIds.segmentTextSize)
        )
        checkedTextColor = typedArray.getColor(
            AttributeIds.SegmentedControl_checkedTextColor,
            ContextCompat.getColor(context, context.resolveThemeAttributeId(ColorAttrs.segmentTextColor))
        )
        uncheckedTextColor = typedArray.getColor(
            AttributeIds.SegmentedControl_uncheckedTextColor,
            ContextCompat.getColor(context, context.resolveThemeAttributeId(ColorAttrs.segmentTextColor))
        )
        checkedBackgroundColor = typedArray.getColor(
            AttributeIds.SegmentedControl_checkedBackgroundColor,
            ContextCompat.getColor(context, android.R.color.transparent)
        )
        uncheckedBackgroundColor = typedArray.getColor(
            AttributeIds.SegmentedControl_uncheckedBackgroundColor,
            ContextCompat.getColor(context, ColorResIds.uncheckedSegmentBackground)
        )
        strokeColor = typedArray.getColor(
            AttributeIds.SegmentedControl_strokeColor,
            ContextCompat.getColor(context, android.R.color.transparent)
        )

        layerInset = typedArray.getDimensionPixelSize(
            AttributeIds.SegmentedControl_layerInset,
            context.resources.getDimensionPixelSize(DividerDimenIds.segmentedLayerInset)
        )

        cornerRadius = typedArray.getDimensionPixelSize(
            AttributeIds.SegmentedControl_cornerRadius,
            context.resources.getDimensionPixelSize(DividerDimenIds.segmentedCornerRadius)
        ).toFloat()

        checkedRippleColor =
            typedArray.getColor(
                AttributeIds.SegmentedControl_checkedRippleColor,
                ContextCompat.getColor(context, ColorResIds.segmentRipple)
            )
        uncheckedRippleColor =
            typedArray.getColor(
                AttributeIds.SegmentedControl_uncheckedRippleColor,
                ContextCompat.getColor(context, ColorResIds.segmentRipple)
            )
        halfInset = (layerInset / 2.0f).roundToInt()

        // RadioGroup's constructor has already applied any XML background, so a plain color is
        // kept but redrawn with rounded corners; any other background, or none, is replaced by
        // defaultBackgroundColor.
        background = createRoundRectDrawable(
            (background as? ColorDrawable)?.color ?: defaultBackgroundColor, cornerRadius
        )

        orientation = HORIZONTAL
        typedArray.recycle()
    }

    /**
     * With the arguments from styleButton, a checked button shows checkedBackgroundColor inset
     * inside a strokeColor rim. An unchecked button shows uncheckedBackgroundColor in both layers,
     * so it has no visible rim.
     */
    private fun createStateDrawable(
        checkedTopColor: Int,
        checkedBottomColor: Int,
        uncheckedTopColor: Int,
        uncheckedBottomColor: Int
    ): StateListDrawable {
        return StateListDrawable().apply {
            addState(
                uncheckedStateSet,
                createLayerDrawable(checkedBottomColor, uncheckedBottomColor)
            )
            addState(
                checkedStateSet,
                createLayerDrawable(checkedTopColor, uncheckedTopColor)
            )
        }
    }

    // The outer shape shows as a border around the inset inner shape.
    private fun createLayerDrawable(
        topColor: Int,
        bottomColor: Int
    ): LayerDrawable {
        // Layer 0 fills the full bounds and layer 1 is shrunk on every side; with a layerInset of
        // 2 px, a 2 px ring of bottomColor stays visible around topColor.
        return LayerDrawable(
            arrayOf(
                createRoundRectDrawable(bottomColor, cornerRadius),
                createRoundRectDrawable(topColor, cornerRadius)
            )
        ).apply {
            setLayerInset(
                1,
                layerInset,
                layerInset,
                layerInset,
                layerInset
            )
        }
    }

    private fun createRoundRectDrawable(color: Int, cornerRadius: Float): ShapeDrawable {
        return ShapeDrawable().apply {
            val radius = cornerRadius
            val rectF = null
            val innerRect = null
            // The eight values are the x and y radii of the four corners; null outer inset and
            // inner radii make a solid filled shape rather than a ring.
            val radii = FloatArray(8) {
                radius
            }
            shape = RoundRectShape(radii, rectF, innerRect)
            paint.apply {
                isAntiAlias = true
                style = Paint.Style.FILL
                this.color = color
            }
        }
    }

    private fun createTextColorList(
        checkedTextColor: Int,
        uncheckedTextColor: Int
    ): ColorStateList {
        // ColorStateList uses the first state set that matches, and -state_checked matches any
        // state without checked, so unchecked buttons get uncheckedTextColor and checked ones get
        // checkedTextColor.
        return ColorStateList(
            arrayOf(uncheckedStateSet, checkedStateSet),
            intArrayOf(uncheckedTextColor, checkedTextColor)
        )
    }

    private fun styleButton(button: RadioButton): RadioButton {
        return button.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
            setTextAppearance(DefaultValues.segmentedTextAppearance)
            // Set after setTextAppearance so this state list takes the place of any text color the
            // appearance carries.
            setTextColor(createTextColorList(checkedTextColor, uncheckedTextColor))
            // A new drawable chain is built for each button, so no drawable state is shared
            // between segments.
            background = createRippleDrawable(
                createStateDrawable(
                    checkedBackgroundColor,
                    uncheckedBackgroundColor,
                    strokeColor,
                    uncheckedBackgroundColor
                ), checkedRippleColor, uncheckedRippleColor
            )
            // Removes the radio circle so that only the text and the background show.
            buttonDrawable = null
            gravity = android.view.Gravity.CENTER
            // Each button gets weight 1.0 within the horizontal orientation set in init.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                1.0f
            )
        }
    }

    /**
     * An index with no RadioButton child still sets checkedIndex but leaves checkedButton null.
     */
    private fun applyInitialChecked() {
        initialCheckedIndex?.let { index ->
            checkedIndex = index
            checkedButton = (getChildAt(index) as? RadioButton)?.apply {
                isChecked = true
            }
        }
    }

    /**
     * Called only from onFinishInflate, so only children present at that point are styled and
     * routed to onClick.
     */
    private fun setupButtons() {
        getChildViews(this).forEach { child ->
            (child as? RadioButton)?.let { button ->
                button.setOnClickListener(this)
                styleButton(button)
            }
        }
        applyInitialChecked()
    }

    private fun createRippleDrawable(
        stateDrawable: Drawable,
        checkedRippleColor: Int,
        uncheckedRippleColor: Int
    ): RippleDrawable {
        // The state drawable serves as both content and mask, so the ripple stays inside the
        // rounded shape, and its color follows the checked state.
        return RippleDrawable(
            ColorStateList(
                arrayOf(uncheckedStateSet, checkedStateSet),
                intArrayOf(uncheckedRippleColor, checkedRippleColor)
            ),
            stateDrawable,
            stateDrawable
        )
    }

    /**
     * Example: configure { initialCheckedIndex = 2 } runs the block, then applyInitialChecked
     * checks the third child.
     */
    fun configure(callback: SegmentedControl.() -> Unit) {
        this.callback()
        applyInitialChecked()
    }

    override fun onClick(
        view: View?
    ) {
        // The finally block makes ClickTracer.end run even if a listener throws.
        ClickTracer.begin(view)
        try {
            val radioButton = view as? RadioButton
            radioButton?.let {
                val index = indexOfChild(it)
                // With checkedIndex 0, a tap on child 1 calls select for child 1, then deselect
                // for child 0, and only then records index 1. Listeners that read checkedIndex
                // during the call therefore still see the old value. A second tap on child 1 calls
                // only reselect.
                if (checkedIndex != index) {
                    selectListener?.invoke(it)
                    checkedButton?.apply {
                        deselectListener?.invoke(this)
                    }
                    checkedButton = it
                    checkedIndex = index
                } else {
                    reselectListener?.invoke(it)
                }
            }
        } finally {
            ClickTracer.end()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupButtons()
    }

    /**
     * Each setter holds a single listener and replaces the previous one; the wrapper passes this
     * control as the receiver of the callback.
     */
    fun setOnSelectListener(callback: SegmentedControl.(RadioButton) -> Unit) {
        selectListener = { callback(this, it) }
    }

    fun setOnReselectListener(callback: SegmentedControl.(RadioButton) -> Unit) {
        reselectListener = { callback(this, it) }
    }

    fun setOnDeselectListener(callback: SegmentedControl.(RadioButton) -> Unit) {
        deselectListener = { callback(this, it) }
    }
}
