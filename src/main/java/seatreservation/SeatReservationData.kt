/*
 * Reservation result pairing a success flag with the nrs-info details, with parcel code generated
 * by @Parcelize.
 */
package seatreservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class SeatReservationData(
    @SerializedName("success") val success: Boolean,
    @SerializedName("nrs-info") val nrsInfo: SeatReservationDataNrsInfo
) : Parcelable
