/*
 * Holds a reservation reply that Gson reads from "info" and "basket-messages", and can be written
 * to and read from a Parcel so it can travel in an Intent or Bundle. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.selridex.main.tabs.tickets.rail.screens.reserveseats.model

import android.os.Parcel
import android.os.Parcelable
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketMessages
import com.google.gson.annotations.SerializedName as JsonKey

class MakeReservationData(
    @JsonKey("info") var info: MakeReservationInfo?,
    @JsonKey("basket-messages") var basketMessages: BasketMessages?
) : Parcelable {

    /**
     * info is read with this class's loader. basketMessages follows an int flag, 0 for null and 1
     * otherwise, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        info = parcel.readParcelable(MakeReservationData::class.java.classLoader),
        basketMessages = if (parcel.readInt() == 0) {
            null
        } else {
            BasketMessages.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order written here, info then the flag then the basketMessages body, is the order
        // the constructor reads back.
        parcel.writeParcelable(info, flags)
        val basketMessages = this.basketMessages
        if (basketMessages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            basketMessages.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android framework finds the creator it needs to
     * rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<MakeReservationData> {

        override fun createFromParcel(parcel: Parcel): MakeReservationData {
            return MakeReservationData(parcel)
        }

        override fun newArray(size: Int): Array<MakeReservationData?> {
            return arrayOfNulls(size)
        }
    }
}
