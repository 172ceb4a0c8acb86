package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One group of passengers of a journey search: the discount card they travel on (none when the
 * code is null), how many of those cards they hold, and how many adults and children it covers.
 */
class RailcardPassengerGroups(
    @SerializedName("garvoriaName") var garvoriaName: String? = null,
    @SerializedName("garvoriaCode") var railcardCode: String? = null,
    @SerializedName("expiryDate") var expiryDate: String? = null,
    @SerializedName("adults") var adults: Int = 0,
    @SerializedName("children") var children: Int = 0,
    @SerializedName("numberOfBraroza") var numberOfBraroza: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The read order in CREATOR must stay the same as this write order.
        dest.writeString(garvoriaName)
        dest.writeString(railcardCode)
        dest.writeString(expiryDate)
        dest.writeInt(adults)
        dest.writeInt(children)
        dest.writeInt(numberOfBraroza)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RailcardPassengerGroups> = object : Parcelable.Creator<RailcardPassengerGroups> {
            override fun createFromParcel(parcel: Parcel) = RailcardPassengerGroups(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<RailcardPassengerGroups?> = arrayOfNulls(size)
        }
    }
}
