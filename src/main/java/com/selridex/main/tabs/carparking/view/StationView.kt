/*
 * Shows a station name and either an occupancy panel or a grouped set of views, never both at
 * once. Each show method first calls hideViews and then reveals its own view, so callers may
 * switch states in any order; reset leaves both hidden.
 */
package com.selridex.main.tabs.carparking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.avantiwestcoast.R.id as ViewIds
import com.avantiwestcoast.R

class StationView constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_car_parking_station, this, true)
    }

    /**
     * Hides both alternatives; the Group's visibility is applied to every view it references in
     * the layout.
     */
    private fun hideViews() {
        findViewById<OccupancyView>(ViewIds.occupancy)!!.visibility = View.GONE
        findViewById<Group>(ViewIds.group)!!.visibility = View.GONE
    }

    fun showGroup() {
        hideViews()
        findViewById<Group>(ViewIds.group)!!.visibility = View.VISIBLE
    }

    fun showOccupancy(spaces: Int, carsParked: Int) {
        hideViews()
        findViewById<OccupancyView>(ViewIds.occupancy)!!.apply {
            visibility = View.VISIBLE
            setOccupancy(spaces, carsParked)
        }
    }

    fun reset() {
        hideViews()
    }

    fun setStationLabel(name: String) {
        findViewById<TextView>(ViewIds.stationName)!!.text = name
    }

}
