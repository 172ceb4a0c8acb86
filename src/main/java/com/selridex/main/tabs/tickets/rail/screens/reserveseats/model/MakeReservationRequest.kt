/*
 * Request body for reserving seats, sent by the activity through mNetworkManager. Its JSON names
 * come from the private constants, so changing a constant changes the field name the server
 * receives.
 */
package com.selridex.main.tabs.tickets.rail.screens.reserveseats.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * preferencesArray holds the selected seat place ids as received from showSeatOptions, including
 * null.
 */
class MakeReservationRequest(
    @JsonKey(JSON_OUTWARD) val isOutwardJourney: Boolean,
    @JsonKey(JSON_RETURN) val isReturnJourney: Boolean,
    @JsonKey(JSON_NUMBER_OF_BICYCLES) val numberOfBicycles: Int,
    @JsonKey(JSON_NUMBER_OF_WHEEL_CHAIRS) val numberOfWheelChairs: Int,
    @JsonKey(JSON_BICYCLE_RESERVATIONS_ONLY) val isBicycleReservationOnly: Boolean,
    @JsonKey(JSON_PREFERENCES) val preferencesArray: ArrayList<String>?
) {
    companion object {
        private const val JSON_OUTWARD = "outward"
        private const val JSON_RETURN = "return"
        private const val JSON_NUMBER_OF_BICYCLES = "number-of-bicycles"
        private const val JSON_NUMBER_OF_WHEEL_CHAIRS = "number-of-wheel-chairs"
        private const val JSON_BICYCLE_RESERVATIONS_ONLY = "bicycle-reservations-only"
        private const val JSON_PREFERENCES = "preferences"
    }
}
