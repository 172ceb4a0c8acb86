/*
 * Holds one journey leg that Gson reads from JSON, and parcels it by hand instead of with
 * @Parcelize. writeToParcel writes the eight strings in constructor order, and CREATOR reads them
 * back in that same order. Adding, removing or moving a field therefore means changing both sides
 * together.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One leg of an e-ticket's journey, with the coach and seat held on it. */
data class RestrictionLeg(
    @SerializedName("origin-name") val originName: String? = null,
    @SerializedName("destination-name") val destinationName: String? = null,
    @SerializedName("aimed-departure-time") val aimedDepartureTime: String? = null,
    @SerializedName("aimed-arrival-time") val aimedArrivalTime: String? = null,
    @SerializedName("operator") val operator: String? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("coach") val coach: String? = null,
    @SerializedName("seat") val seat: String? = null
) : Parcelable {

    /**
     * This write order is the contract with createFromParcel. A null field is written as null and
     * read back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(originName)
        out.writeString(destinationName)
        out.writeString(aimedDepartureTime)
        out.writeString(aimedArrivalTime)
        out.writeString(operator)
        out.writeString(mode)
        out.writeString(coach)
        out.writeString(seat)
    }

    /**
     * No file descriptors are carried, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestrictionLeg> = object : Parcelable.Creator<RestrictionLeg> {
            override fun createFromParcel(parcel: Parcel) = RestrictionLeg(
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
            )

            // The array starts filled with nulls for the framework to fill.
            override fun newArray(size: Int): Array<RestrictionLeg?> = arrayOfNulls(size)
        }
    }
}
