/*
 * Holds the booking reference and instance id for a ticket wallet request. Gson field annotations
 * map them to hyphenated JSON keys. It moves between Android components as a Parcelable, so its
 * write and read sides must stay in step.
 */
package com.selridex.main.tabs.tickets.rail.screens.orderconfirmation.itso.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey

data class TicketWalletRequestModel(@field:JsonKey("booking-reference") var bookingReference: String? = null,
                                    @field:JsonKey("ipe-instance-id") var ipeInstanceId: String? = null): Parcelable {
    override fun describeContents() = 0
    /**
     * Field order here must match the two readString calls in createFromParcel, because Parcel
     * values are read back by position. Swapping one side without the other swaps the two values.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(bookingReference)
        out.writeString(ipeInstanceId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TicketWalletRequestModel> = object : Parcelable.Creator<TicketWalletRequestModel> {
            override fun createFromParcel(parcel: Parcel): TicketWalletRequestModel {
                return TicketWalletRequestModel(parcel.readString(), parcel.readString())
            }

            override fun newArray(i: Int): Array<TicketWalletRequestModel?> {
                return arrayOfNulls(i)
            }
        }
    }
}
