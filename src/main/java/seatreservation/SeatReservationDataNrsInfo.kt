/*
 * Status, error code, message and reference strings from the nrs-info JSON object. Every field is
 * nullable, so absent keys map to null.
 */
package seatreservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class SeatReservationDataNrsInfo(
    @SerializedName("status") val status: String?,
    @SerializedName("error-code") val errorCode: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("references") val references: ArrayList<String>?
) : Parcelable
