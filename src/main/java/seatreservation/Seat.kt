package seatreservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every property has a default, so Seat() can be built with no arguments.
 */
@Parcelize
data class Seat(
    @c_2("id") var id: String = "",
    @c_2("placeId") var placeId: String? = null,
    @c_2("type") var type: String? = null,
    @c_2("dataInventoryClass") var dataInventoryClass: String? = null,
    @c_2("dataSeatProperties") var dataSeatProperties: String? = null
) : Parcelable
