/*
 * Fills three CarParkInfoItem rows with space counts. The total and blue badge values arrive as
 * ready-made strings and are always set, while the special count decides whether its row appears
 * at all.
 */
package com.selridex.main.tabs.carparking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.avantiwestcoast.R.id as ViewIds
import com.avantiwestcoast.R

class SpacesView constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_car_parking_spaces, this, true)
    }

    fun setSpaceCounts(totalValue: String, blueBadgeValue: String, spacesSpecialCount: Int) {
        findViewById<CarParkInfoItem>(ViewIds.spacesTotal)!!
            .setValue(totalValue)
        findViewById<CarParkInfoItem>(ViewIds.blueBadge)!!
            .setValue(blueBadgeValue)

        // A zero count sets GONE, so the extra row takes no layout space. Any other value,
        // negative included, makes the row visible and shows the number.
        if (spacesSpecialCount == 0) {
            findViewById<CarParkInfoItem>(ViewIds.spacesExtra)!!.visibility = View.GONE
        } else {
            findViewById<CarParkInfoItem>(ViewIds.spacesExtra)!!.visibility = View.VISIBLE
            findViewById<CarParkInfoItem>(ViewIds.spacesExtra)!!.setValue(
                spacesSpecialCount.toString()
            )
        }
    }
}
