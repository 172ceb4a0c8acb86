/*
 * One seat and coach pair as strings, used as an item of SeatReservationRequest.seats, and either
 * may be null.
 */
package seatreservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class SeatReservationDataSeat(
    @SerializedName("seat") val seat: String?,
    @SerializedName("coach") val coach: String?
) : Parcelable
