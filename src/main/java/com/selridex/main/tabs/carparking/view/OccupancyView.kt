/*
 * Inflates an occupancy layout into itself; setOccupancy writes the parked count and the total,
 * picks the count's text colour from how the parked cars compare with the spaces, and passes both
 * numbers to an ArcView.
 */
package com.selridex.main.tabs.carparking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.avantiwestcoast.R.id as ViewIds
import com.avantiwestcoast.R

class OccupancyView constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_occupancy_arc, this, true)
    }

    fun setOccupancy(spaces: Int, carsParked: Int) {

        findViewById<TextView>(ViewIds.occupancyCount)!!.apply {
            text = carsParked.toString()

            val color = when {
                carsParked == 0 -> R.color.occupancyEmpty
                // The thresholds use float division, so odd totals are not rounded down. With
                // spaces 5, carsParked 3 meets 2.5 and takes occupancyLow. With spaces 100, 30
                // misses 50 but meets 25 and takes occupancyMedium.
                carsParked >= spaces / 2f -> R.color.occupancyLow
                carsParked >= spaces / 4f -> R.color.occupancyMedium
                else -> R.color.occupancyHigh
            }

            setTextColor(
                ContextCompat.getColor(
                    this@OccupancyView.context,
                    color
                )
            )
        }

        findViewById<TextView>(ViewIds.occupancyTotal)!!.text = "of $spaces"
        findViewById<ArcView>(ViewIds.arcView)!!.setProgress(spaces, carsParked)
    }
}
