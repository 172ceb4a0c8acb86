/*
 * A service-card tag that moves through Parcel by writing, and then reading back, its text and
 * then its colour.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A tag shown on a service card ("Cheapest", "Fastest", …) in its colour. */
data class Flag(
    @SerializedName("message-text")
    var messageText: String = "",

    @SerializedName("colour")
    var colour: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageText)
        out.writeInt(colour)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Flag> = object : Parcelable.Creator<Flag> {
            // orEmpty keeps messageText non-null if the parcel yields a null string.
            override fun createFromParcel(source: Parcel): Flag = Flag(source.readString().orEmpty(), source.readInt())
            override fun newArray(size: Int): Array<Flag?> = arrayOfNulls(size)
        }
    }
}
