package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The basket made from a ticket request: its trip number, journey type, price and the bike spaces
 * left on its trains. Parcelable so a basket view can keep it across a configuration change.
 */
class TicketAndReservationData : Parcelable {
    @SerializedName("trip-no")
    var tripNo: Int = 0

    @SerializedName("journey-type")
    var journeyType: String? = null

    @SerializedName("total-cost")
    var totalCost: Double = 0.0

    @SerializedName("available-bike-spaces")
    var availableBikeSpaces: Int? = null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tripNo)
        out.writeString(journeyType)
        out.writeDouble(totalCost)
        out.writeValue(availableBikeSpaces)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketAndReservationData> = object : Parcelable.Creator<TicketAndReservationData> {
            override fun createFromParcel(source: Parcel) = TicketAndReservationData().apply {
                tripNo = source.readInt()
                journeyType = source.readString()
                totalCost = source.readDouble()
                availableBikeSpaces = source.readValue(Int::class.java.classLoader) as Int?
            }

            override fun newArray(size: Int): Array<TicketAndReservationData?> = arrayOfNulls(size)
        }
    }
}
