package seatreservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both seat and coach are nullable, so either may be absent.
 */
@Parcelize
data class SeatReservationDataSeat(
    @c_2("seat") val seat: String?,
    @c_2("coach") val coach: String?
) : Parcelable
