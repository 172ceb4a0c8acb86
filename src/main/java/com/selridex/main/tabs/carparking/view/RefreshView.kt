/*
 * Shows how long ago car parking data was refreshed, as whole minutes in a formatted string; init
 * sets zero so the text is filled before any real time is supplied.
 */
package com.selridex.main.tabs.carparking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.avantiwestcoast.R.id as ViewIds
import com.avantiwestcoast.R

class RefreshView constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_car_parking_refresh, this, true)
        setRefreshTime(0L)
    }

    fun setRefreshTime(refreshTime: Long) {
        // Integer division truncates, so 119999 ms shows 1 minute and anything under 60000 ms
        // shows 0.
        findViewById<TextView>(ViewIds.refreshTime)!!.text =
            context.getString(R.string.car_parking_info_last_refresh, refreshTime.toMinutes())
    }

    // Milliseconds to whole minutes
    private fun Long.toMinutes(): Int = if (this == 0L) 0 else (this / 60 / 1000).toInt()
}
