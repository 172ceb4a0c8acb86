/*
 * Inflates a timing layout into this ConstraintLayout and passes departure time, arrival time,
 * arrival station and platform text, plus the station and platform visibility, through to the
 * bound views.
 */
package com.selridex.gallania.servicecard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ServiceCardTimingBinding
import designkit.DefaultValues

class ViewServiceCardTiming @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = DefaultValues.serviceCardStyle
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    lateinit var binding: ServiceCardTimingBinding

    init {
        initBinding()
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden station frees its space in the layout;
     * setPlatformVisibility does the same.
     */
    fun setArrivalStationVisibility(visible: Boolean) {
        binding.arrivalStation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setPlatformVisibility(visible: Boolean) {
        binding.platform.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun initBinding() {
        binding =
            ServiceCardTimingBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setArrivalStation(station: CharSequence) {
        binding.arrivalStation.text = station
    }

    fun setArrivalTime(time: CharSequence) {
        binding.arrivalTime.text = time
    }

    fun setDepartureTime(time: CharSequence) {
        binding.departureTime.text = time
    }

    fun setPlatform(platform: CharSequence) {
        binding.platform.text = platform
    }
}
