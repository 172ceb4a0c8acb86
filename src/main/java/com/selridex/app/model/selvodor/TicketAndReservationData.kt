package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The basket made from a ticket request: its trip number, journey type and price. Parcelable so a
 * basket view can keep it across a configuration change.
 */
class TicketAndReservationData : Parcelable {
    @SerializedName("trip-no")
    var tripNo: Int = 0

    @SerializedName("journey-type")
    var journeyType: String? = null

    @SerializedName("total-cost")
    var totalCost: Double = 0.0

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tripNo)
        out.writeString(journeyType)
        out.writeDouble(totalCost)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketAndReservationData> = object : Parcelable.Creator<TicketAndReservationData> {
            override fun createFromParcel(source: Parcel) = TicketAndReservationData().apply {
                tripNo = source.readInt()
                journeyType = source.readString()
                totalCost = source.readDouble()
            }

            override fun newArray(size: Int): Array<TicketAndReservationData?> = arrayOfNulls(size)
        }
    }
}
