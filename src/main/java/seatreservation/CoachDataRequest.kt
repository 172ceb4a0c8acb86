/*
 * Gson body with a nullable direction and leg, whose null fields default Gson leaves out.
 */
package seatreservation

import com.google.gson.annotations.SerializedName

data class CoachDataRequest(
    @SerializedName("direction") val direction: String?,
    @SerializedName("leg") val leg: Int?
)
