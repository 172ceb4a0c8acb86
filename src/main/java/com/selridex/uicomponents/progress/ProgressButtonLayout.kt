package com.selridex.uicomponents.progress

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import pq.LayoutIds
import pq.ViewIds

/**
 * This layout is designed to toggle a display/hide of a progress bar inline with a button
 * In cases where there is no button the [ProgressLayout] should be used instead.
 */
class ProgressButtonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var actionButton: Button? = null
    private var savedTextColors: ColorStateList? = null

    init {
        if (!isInEditMode) {
            inflate(context, LayoutIds.progressButtonLayout, this)
        }
    }

    /**
     * Returns a snapshot of the direct children, in child order.
     */
    private fun ViewGroup.getChildViews(): List<View> {
        val result = mutableListOf<View>()
        for (i in 0 until childCount) {
            getChildAt(i).let { child ->
                result.add(child)
            }
        }

        return result.toList()
    }

    private fun addClipPadding() {
        clipChildren = false
        clipToPadding = false

        resources.displayMetrics.run {
            // The density is truncated before scaling, e.g. 2.625 becomes 2, giving 16 px rather
            // than 21.
            val padding = 8 * density.toInt()

            // Padding is added only while the bottom padding is below this amount, so repeated
            // attaches do not keep growing it.
            if (paddingBottom < padding) {
                setPadding(
                    paddingLeft + padding,
                    paddingTop + padding,
                    paddingRight + padding,
                    paddingBottom + padding
                )
            }
        }
    }

    private fun elevateProgressBar() {
        findViewById<ProgressBar>(ViewIds.progressBar)?.let { progress ->
            progress.bringToFront()
        }

        findViewById<ProgressBar>(ViewIds.progressBar)?.let { progress ->
            progress.z = 50f
        }

        addClipPadding()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs on every attach; the progress bar only exists when the layout was inflated outside
        // edit mode.
        if (!isInEditMode) elevateProgressBar()
    }

    /**
     * Get a reference to the first [Button] among the direct children of this view.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            // At least one direct child must be a Button, or this cast throws when inflation
            // finishes.
            actionButton = getChildViews()
                .find { it is Button } as Button
        }
    }

    fun setLoading(isActive: Boolean) {
        findViewById<ProgressBar>(ViewIds.progressBar).run {
            // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift when
            // loading toggles.
            visibility = if (isActive) View.VISIBLE else View.INVISIBLE
        }

        // Blocks taps on the button while loading.
        actionButton?.isClickable = !isActive

        // When the progress indicator is visible hide the text
        if (isActive) {
            // Save the text color so we can reset it later. Only do this once, so a repeated
            // call does not save the invisible color
            if (savedTextColors == null) {
                savedTextColors = actionButton?.textColors
            }

            // This makes the text color 0% visible, but still allows the text to have the correct size set so the button layout does not resize
            actionButton?.setTextColor(Color.parseColor("#00ffffff"))
        } else {
            // Remove the invisible text color
            savedTextColors?.let {
                actionButton?.setTextColor(it)
                savedTextColors = null
            }
        }

        invalidate()
    }
}
