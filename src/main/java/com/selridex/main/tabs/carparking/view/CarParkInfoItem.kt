/*
 * Compound view that shows a label, a value and a separator line from item_car_park_info. The
 * initial label text and the separator's visibility come from XML attributes, and setters can
 * change all three at runtime.
 */
package com.selridex.main.tabs.carparking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.avantiwestcoast.R
import kotlinx.android.synthetic.main.item_car_park_info.view.*

class CarParkInfoItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Must run before label and separator are used below, because they are children of this
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.item_car_park_info, this, true)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CarParkInfoItem, 0, 0)

        // Styleable index 1 holds a string resource for the label; if it is missing, the
        // total-spaces label is used.
        label.text = resources.getString(
            attributes.getResourceId(
                1,
                R.string.car_parking_occupancy_total_spaces_label
            )
        )

        // Index 0 controls the separator and defaults to visible.
        setSeparatorVisibility(attributes.getBoolean(0, true))

        // The TypedArray must be recycled once read.
        attributes.recycle()
    }

    fun setLabel(labelValue: String) {
        label.text = labelValue
    }

    fun setValue(infoValue: String) {
        value.text = infoValue
    }

    fun setSeparatorVisibility(isVisable: Boolean) {
        // INVISIBLE keeps the separator's space in the layout, so rows line up whether or not a
        // separator shows.
        separator.visibility = if (isVisable) View.VISIBLE else View.INVISIBLE
    }
}
