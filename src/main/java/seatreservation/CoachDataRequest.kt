package seatreservation

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both direction and leg are nullable, so either may be left unset.
 */
data class CoachDataRequest(
    @c_2("direction") val direction: String?,
    @c_2("leg") val leg: Int?
)
