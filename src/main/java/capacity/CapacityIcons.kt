package capacity

import com.avantiwestcoast.R

/**
 * The capacity icon set of one seat state: one drawable for each known occupancy level of the
 * carriage (low, medium, high).
 */
enum class CapacityIcons(val low: Int, val medium: Int, val high: Int) {
    Available(R.drawable.capacity_available_low, R.drawable.capacity_available_medium, R.drawable.capacity_available_high),
    Limited(R.drawable.capacity_limited_low, R.drawable.capacity_limited_medium, R.drawable.capacity_limited_high),
    Partial(R.drawable.capacity_partial_low, R.drawable.capacity_partial_medium, R.drawable.capacity_partial_high),
    Reserved(R.drawable.capacity_reserved_low, R.drawable.capacity_reserved_medium, R.drawable.capacity_reserved_high)
}
