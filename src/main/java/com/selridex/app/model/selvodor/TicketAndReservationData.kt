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

    /** The add-ons offered with the journey (bike spaces, the two bus tickets, travelcards). */
    @SerializedName("is-bike-space-enabled")
    var isBikeSpaceEnabled: Boolean = false

    @SerializedName("is-caltaren-enabled")
    var isCaltaRenEnabled: Boolean = false

    @SerializedName("is-first-bus-enabled")
    var isFirstBusEnabled: Boolean = false

    @SerializedName("is-travelcards-enabled")
    var isTravelcardsEnabled: Boolean = false

    /** The seat reservation rule of each direction, for legs that carry none of their own. */
    @SerializedName("outward-seat-reservation")
    var outwardSeatReservation: SeatReservationType? = null

    @SerializedName("return-seat-reservation")
    var returnSeatReservation: SeatReservationType? = null
    @SerializedName("available-bike-spaces")
    var availableBikeSpaces: Int? = null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tripNo)
        out.writeString(journeyType)
        out.writeDouble(totalCost)
        out.writeInt(if (isBikeSpaceEnabled) 1 else 0)
        out.writeInt(if (isCaltaRenEnabled) 1 else 0)
        out.writeInt(if (isFirstBusEnabled) 1 else 0)
        out.writeInt(if (isTravelcardsEnabled) 1 else 0)
        out.writeString(outwardSeatReservation?.name)
        out.writeString(returnSeatReservation?.name)
        out.writeValue(availableBikeSpaces)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketAndReservationData> = object : Parcelable.Creator<TicketAndReservationData> {
            override fun createFromParcel(source: Parcel) = TicketAndReservationData().apply {
                tripNo = source.readInt()
                journeyType = source.readString()
                totalCost = source.readDouble()
                isBikeSpaceEnabled = source.readInt() == 1
                isCaltaRenEnabled = source.readInt() == 1
                isFirstBusEnabled = source.readInt() == 1
                isTravelcardsEnabled = source.readInt() == 1
                outwardSeatReservation = source.readString()?.let { SeatReservationType.valueOf(it) }
                returnSeatReservation = source.readString()?.let { SeatReservationType.valueOf(it) }
                availableBikeSpaces = source.readValue(Int::class.java.classLoader) as Int?
            }

            override fun newArray(size: Int): Array<TicketAndReservationData?> = arrayOfNulls(size)
        }
    }
}
