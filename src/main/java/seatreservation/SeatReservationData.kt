package seatreservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * nrsInfo is required here, unlike the nullable fields inside it.
 */
@Parcelize
data class SeatReservationData(
    @c_2("success") val success: Boolean,
    @c_2("nrs-info") val nrsInfo: SeatReservationDataNrsInfo
) : Parcelable
