/*
 * Holds a list of unavailable date strings and optional links, which Gson fills from JSON keys and
 * Android passes along as a Parcelable. writeToParcel and CREATOR must keep the same order: a
 * presence flag, then the Links body only when the flag is 1, then the string list.
 */
package com.selridex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.selridex.net.models.BaseRefreshResponse
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

data class UnavailableDatesData(
    @JsonKey("links")
    var links: Links? = null,
    @JsonKey(value = "unavailable-dates")
    var unavailableDates: List<String>? = null
) : BaseRefreshResponse(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // A 0 or 1 flag comes first so that createFromParcel knows whether a Links body
            // follows; reading without it would shift every later field.
            if (links == null) {
                writeInt(0)
            } else {
                writeInt(1)
                links?.writeToParcel(this, flags)
            }
            writeStringList(unavailableDates)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnavailableDatesData> = object : Parcelable.Creator<UnavailableDatesData> {
            override fun createFromParcel(parcel: Parcel): UnavailableDatesData {
                return UnavailableDatesData(
                    if (parcel.readInt() == 0) null else Links.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<UnavailableDatesData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
