/*
 * A reserved coach and seat passed through Parcel as two strings, coach first, in the order
 * createFromParcel reads them.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A reserved seat on a leg: coach and seat. */
data class Reservation(
    @SerializedName("coach")
    val coach: String,

    @SerializedName("seat")
    val seat: String
) : Parcelable {

    /**
     * Zero: the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(coach)
        out.writeString(seat)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = object : Parcelable.Creator<Reservation> {
            // orEmpty keeps both properties non-null, giving an empty string where the parcel
            // holds a null.
            override fun createFromParcel(source: Parcel): Reservation =
                Reservation(source.readString().orEmpty(), source.readString().orEmpty())
            override fun newArray(size: Int): Array<Reservation?> = arrayOfNulls(size)
        }
    }
}
