package com.selridex.app.ui.stepper

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A count between a minimum and a maximum, changed one step at a time by its minus and plus
 * buttons (or by increment/decrement); each change is reported to the listener.
 */
class QuantityStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnValueChangedListener {
        fun onValueChanged(quantityStepper: QuantityStepper)
    }

    private var min = 0
    private var max = Int.MAX_VALUE
    private var count = 0
    private var listener: OnValueChangedListener? = null

    private val minusButton = Button(context).apply { text = "-" }
    private val countText = TextView(context).apply { gravity = Gravity.CENTER }
    private val plusButton = Button(context).apply { text = "+" }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(minusButton)
        addView(countText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(plusButton)
        minusButton.setOnClickListener { decrement() }
        plusButton.setOnClickListener { increment() }
        refresh()
    }

    /**
     * Sets the range and the starting count (kept inside the range); no change is reported.
     */
    fun setLimits(min: Int, max: Int, start: Int) {
        this.min = min
        this.max = max
        count = maxOf(min, minOf(start, max))
        refresh()
    }

    fun setOnValueChangedListener(listener: OnValueChangedListener?) {
        this.listener = listener
    }

    fun getCount(): Int = count

    /**
     * Sets the count (kept inside the range) without reporting it.
     */
    fun setCount(value: Int) {
        count = maxOf(min, minOf(value, max))
        refresh()
    }

    fun increment() {
        if (count < max) {
            count++
            refresh()
            listener?.onValueChanged(this)
        }
    }

    fun decrement() {
        if (count > min) {
            count--
            refresh()
            listener?.onValueChanged(this)
        }
    }

    private fun refresh() {
        countText.text = count.toString()
        minusButton.isEnabled = count > min
        plusButton.isEnabled = count < max
    }
}
