/*
 * A compound view holding two quantity steppers, adult and child, inflated from a layout into this
 * LinearLayout. The two-argument constructor reads minimum, maximum and start values for each
 * stepper, plus a combined maximum, from styled attributes. It then applies them to the steppers
 * and registers this view as the change listener of both. Every stepper change runs through
 * onValueChanged, which keeps the two counts from both being zero, caps their sum, refreshes the
 * accessibility descriptions and reports both counts to the one registered ValueChangedListener.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.avantiwestcoast.R
import com.selridex.app.ui.stepper.QuantityStepper
import com.avantiwestcoast.R.styleable as StyleableAttrs
import com.avantiwestcoast.R.id as ViewIds

class PassengerSteppers : LinearLayout, QuantityStepper.OnValueChangedListener {

    /**
     * Only one listener is held, so each call to setOnValueChangedListener replaces the previous
     * one.
     */
    private var listener: ValueChangedListener? = null

    private var adultMax = 0
    private var childMax = 0
    /**
     * Caps the sum of adult and child counts, enforced only in onValueChanged; an absent attribute
     * leaves it at 0.
     */
    private var maxTotal = 0
    private var adultStart = 0
    private var childStart = 0
    private var adultMin = 0
    private var childMin = 0

    interface ValueChangedListener {
        fun onCountsChanged(adult: Int, child: Int)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.PassengerSteppers, 0, 0
        ).apply {
            try {
                // Indices into the PassengerSteppers styleable
                adultMax = getInteger(5, 0)
                childMax = getInteger(6, 0)
                maxTotal = getInteger(2, 0)
                adultStart = getInteger(3, 0)
                childStart = getInteger(4, 0)
                adultMin = getInteger(0, 0)
                childMin = getInteger(1, 0)
            } finally {
                // Recycling in finally releases the TypedArray even if a read throws.
                recycle()
            }
        }
        // Runs after the attribute reads so that setLimits receives the values just loaded rather
        // than the field defaults.
        initSteppers(context)
    }

    private fun initSteppers(context: Context) {
        // Inflating with this as the root attaches the steppers as children, which is what lets
        // the findViewById calls below find them.
        LinearLayout.inflate(context, R.layout.view_passenger_steppers, this)
        findViewById<QuantityStepper>(ViewIds.adultQuantityStepper)!!.setLimits(adultMin, adultMax, adultStart)
        findViewById<QuantityStepper>(ViewIds.childQuantityStepper)!!.setLimits(childMin, childMax, childStart)
        findViewById<QuantityStepper>(ViewIds.adultQuantityStepper)!!.setOnValueChangedListener(this)
        findViewById<QuantityStepper>(ViewIds.childQuantityStepper)!!.setOnValueChangedListener(this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initSteppers(context)
    }

    override fun onValueChanged(quantityStepper: QuantityStepper) {
        val adultStepper = findViewById<QuantityStepper>(ViewIds.adultQuantityStepper)!!
        val childStepper = findViewById<QuantityStepper>(ViewIds.childQuantityStepper)!!

        // If the change left both counts at zero, the other stepper is raised instead; e.g. adult
        // 1 and child 0, adult decremented to 0, so child becomes 1.
        if (adultStepper.getCount() == 0 && childStepper.getCount() == 0) {
            if (quantityStepper === adultStepper) {
                childStepper.increment()
            } else {
                adultStepper.increment()
            }
        } else {
            // An over-limit change is undone on the stepper that caused it; e.g. maxTotal 9, adult
            // 5 and child 4, adult raised to 6 gives 10, so adult drops back to 5.
            if (adultStepper.getCount() + childStepper.getCount() > maxTotal) {
                quantityStepper.decrement()
            }
        }

        // Set after any correction above, so the descriptions read the final counts.
        findViewById<ConstraintLayout>(ViewIds.adultContainer)!!.setContentDescription(
            this.context.getString(
                R.string.content_description_ticket_search_adult_label,
                adultStepper.getCount()
            )
        )
        findViewById<ConstraintLayout>(ViewIds.childContainer)!!.setContentDescription(
            this.context.getString(
                R.string.content_description_ticket_search_child_label,
                childStepper.getCount()
            )
        )

        listener?.onCountsChanged(adultStepper.getCount(), childStepper.getCount())
    }

    /**
     * Sets both counts directly; the sum and zero checks in onValueChanged are not applied here.
     */
    fun setCounts(adult: Int, child: Int) {
        findViewById<QuantityStepper>(ViewIds.adultQuantityStepper)!!.setCount(adult)
        findViewById<QuantityStepper>(ViewIds.childQuantityStepper)!!.setCount(child)
    }

    fun setOnValueChangedListener(listener: ValueChangedListener) {
        this.listener = listener
        // The new listener is given the current counts at once, so it starts in step with the
        // steppers.
        this.listener?.onCountsChanged(
            findViewById<QuantityStepper>(ViewIds.adultQuantityStepper)!!.getCount(),
            findViewById<QuantityStepper>(ViewIds.childQuantityStepper)!!.getCount()
        )
    }
}
