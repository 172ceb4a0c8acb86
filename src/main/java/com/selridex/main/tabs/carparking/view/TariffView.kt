/*
 * Hosts the car park tariff list: init inflates the layout and gives its RecyclerView a vertical,
 * non-reversed LinearLayoutManager, and setTariffAdapter later attaches the rows.
 */
package com.selridex.main.tabs.carparking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carpark.ui.CarParkRateAdapter
import com.avantiwestcoast.R.id as ViewIds
import com.avantiwestcoast.R

class TariffView constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    init {
        // With attachToRoot true, inflate returns this view, so the lookup in apply searches the
        // newly added children.
        LayoutInflater.from(context).inflate(R.layout.view_car_parking_tariff, this, true).apply {
            findViewById<RecyclerView>(ViewIds.tariffList)!!.layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        }
    }

    fun setTariffAdapter(adapter: CarParkRateAdapter) {
        findViewById<RecyclerView>(ViewIds.tariffList)!!.adapter = adapter
    }

}
