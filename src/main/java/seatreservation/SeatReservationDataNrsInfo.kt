package seatreservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable, so callers must handle any one being absent.
 */
@Parcelize
data class SeatReservationDataNrsInfo(
    @c_2("status") val status: String?,
    @c_2("error-code") val errorCode: String?,
    @c_2("message") val message: String?,
    @c_2("references") val references: ArrayList<String>?
) : Parcelable
