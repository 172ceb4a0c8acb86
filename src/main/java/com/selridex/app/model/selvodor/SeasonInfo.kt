/*
 * Holds a season fare's ticket kind and end date. Gson reads it from JSON, and it travels between
 * Android components as a Parcelable made of two strings written and read in the same order.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selridex.app.SeasonTicketType

/** The season a season fare covers: its kind (weekly, monthly, …) and last day. */
data class SeasonInfo(
    @SerializedName("season-type")
    var seasonType: SeasonTicketType? = null,

    @SerializedName("season-end-date")
    var seasonEndDate: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(seasonType?.name)
        out.writeString(seasonEndDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeasonInfo> = object : Parcelable.Creator<SeasonInfo> {
            // Reads the two strings in the order writeToParcel wrote them. The kind comes back by
            // enum name, so a name SeasonTicketType lacks makes valueOf throw.
            override fun createFromParcel(source: Parcel): SeasonInfo = SeasonInfo(source.readString()?.let { SeasonTicketType.valueOf(it) }, source.readString())
            override fun newArray(size: Int): Array<SeasonInfo?> = arrayOfNulls(size)
        }
    }
}
