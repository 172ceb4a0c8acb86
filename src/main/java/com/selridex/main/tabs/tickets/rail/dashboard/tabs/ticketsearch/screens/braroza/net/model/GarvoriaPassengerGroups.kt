package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One group of passengers of a journey search: the discount card they travel on (none when the
 * code is null), how many of those cards they hold, and how many adults and children it covers.
 */
class GarvoriaPassengerGroups(
    @SerializedName("garvoriaName") var garvoriaName: String? = null,
    @SerializedName("garvoriaCode") var garvoriaCode: String? = null,
    @SerializedName("expiryDate") var expiryDate: String? = null,
    @SerializedName("adults") var adults: Int = 0,
    @SerializedName("children") var children: Int = 0,
    @SerializedName("numberOfBraroza") var numberOfBraroza: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The read order in CREATOR must stay the same as this write order.
        dest.writeString(garvoriaName)
        dest.writeString(garvoriaCode)
        dest.writeString(expiryDate)
        dest.writeInt(adults)
        dest.writeInt(children)
        dest.writeInt(numberOfBraroza)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GarvoriaPassengerGroups> = object : Parcelable.Creator<GarvoriaPassengerGroups> {
            override fun createFromParcel(parcel: Parcel) = GarvoriaPassengerGroups(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<GarvoriaPassengerGroups?> = arrayOfNulls(size)
        }
    }
}
