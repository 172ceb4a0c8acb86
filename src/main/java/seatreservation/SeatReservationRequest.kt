/*
 * Request body that pairs a nullable direction and leg with a non-null list of seat and coach
 * pairs, parcelled through @Parcelize.
 */
package seatreservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class SeatReservationRequest(
    @SerializedName("direction") val direction: String?,
    @SerializedName("leg") val leg: Int?,
    @SerializedName("seats") val seats: List<SeatReservationDataSeat>
) : Parcelable
