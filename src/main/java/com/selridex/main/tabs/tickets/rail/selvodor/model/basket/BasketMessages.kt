/*
 * Carries the server's basket messages and parcels them by hand as a count followed by each
 * message's type and text. BasketMessage itself is not Parcelable, so its two strings are written
 * inline.
 */
package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** Messages the server attaches to a basket (e.g. a delivery change), each with its type code. */
class BasketMessages(
    @SerializedName("messages") var messagesList: List<BasketMessage>? = null
) : Parcelable {

    /** One basket message: its type code ("DELIVERY_002", …) and text. */
    class BasketMessage(
        @SerializedName("type") var type: String? = null,
        @SerializedName("message") var message: String? = null
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        val list = messagesList
        // A count of -1 marks a null list, so null and empty lists stay distinct after a round
        // trip.
        out.writeInt(list?.size ?: -1)
        list?.forEach {
            out.writeString(it.type)
            out.writeString(it.message)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketMessages> = object : Parcelable.Creator<BasketMessages> {
            override fun createFromParcel(source: Parcel): BasketMessages {
                val size = source.readInt()
                // Each message reads its type and then its text, matching the write order, and a
                // negative count rebuilds null.
                return BasketMessages(if (size < 0) null else List(size) { BasketMessage(source.readString(), source.readString()) })
            }
            override fun newArray(size: Int): Array<BasketMessages?> = arrayOfNulls(size)
        }
    }
}
