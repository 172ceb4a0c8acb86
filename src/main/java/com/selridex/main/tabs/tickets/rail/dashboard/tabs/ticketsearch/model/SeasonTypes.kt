/*
 * Four season-ticket flags, carried both in Gson JSON and through Android parcels, where each flag
 * travels as an int.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** Which season (weekly, monthly, annual) or flexi tickets a search asks for. */
data class SeasonTypes(
    @SerializedName("weekly") val isWeekly: Boolean,
    @SerializedName("monthly") val isMonthly: Boolean,
    @SerializedName("annual") val isAnnual: Boolean,
    @SerializedName("flexi") val isFlexi: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as 1 or 0 in the order weekly, monthly, annual, flexi; createFromParcel must
        // read them in this order.
        dest.writeInt(if (isWeekly) 1 else 0)
        dest.writeInt(if (isMonthly) 1 else 0)
        dest.writeInt(if (isAnnual) 1 else 0)
        dest.writeInt(if (isFlexi) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeasonTypes> = object : Parcelable.Creator<SeasonTypes> {
            override fun createFromParcel(source: Parcel): SeasonTypes =
                SeasonTypes(source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0)
            override fun newArray(size: Int): Array<SeasonTypes?> = arrayOfNulls(size)
        }
    }
}
