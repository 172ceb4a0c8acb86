package seatreservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * direction and leg may be null, but seats must always be supplied.
 */
@Parcelize
data class SeatReservationRequest(
    @c_2("direction") val direction: String?,
    @c_2("leg") val leg: Int?,
    @c_2("seats") val seats: List<SeatReservationDataSeat>
) : Parcelable
