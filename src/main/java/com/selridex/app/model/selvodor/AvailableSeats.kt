/*
 * Flags whether first class, standard premium and standard seats are unavailable, each as a
 * nullable Boolean that defaults to false. writeToParcel and the Creator encode each flag as a
 * presence int, followed by a 0 or 1 value only when the flag is non-null.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey

data class AvailableSeats(
        @JsonKey("first-class-unavailable")
        var firstClassUnavailable: Boolean? = false,

        @JsonKey("standard-premium-unavailable")
        var standardPremiumUnavailable: Boolean? = false,

        @JsonKey("standard-unavailable")
        var standardUnavailable: Boolean? = false) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, the flags null, true, false are written as the ints 0, then 1 1, then 1 0.
        if (firstClassUnavailable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (firstClassUnavailable!!) 1 else 0)
        }

        if (standardPremiumUnavailable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (standardPremiumUnavailable!!) 1 else 0)
        }

        if (standardUnavailable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (standardUnavailable!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<AvailableSeats> {
        override fun createFromParcel(parcel: Parcel): AvailableSeats {
            // A marker of 0 yields null and consumes one int; otherwise the next int gives the
            // value, so the reads must follow the write order to stay aligned.
            return AvailableSeats(
                    firstClassUnavailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    standardPremiumUnavailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    standardUnavailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AvailableSeats?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableSeats> = Creator()
    }
}
