/*
 * Gson-mapped seat whose parcel code @Parcelize generates. Every field is mutable, id defaults to
 * an empty string and the others default to null.
 */
package seatreservation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Seat(
    @SerializedName("id") var id: String = "",
    @SerializedName("placeId") var placeId: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("dataInventoryClass") var dataInventoryClass: String? = null,
    @SerializedName("dataSeatProperties") var dataSeatProperties: String? = null
) : Parcelable
