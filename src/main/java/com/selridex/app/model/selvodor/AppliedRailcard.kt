/*
 * Holds a railcard description plus adult and child counts, mapped from hyphenated JSON keys by
 * Gson and flattened into a Parcel as one string followed by two ints.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey

data class AppliedRailcard(
        @JsonKey("garvoria-description")
        var railcardDescription: String? = null,

        @JsonKey("number-of-adults")
        var numberOfAdults: Int = 0,

        @JsonKey("number-of-children")
        var numberOfChildren: Int = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(railcardDescription)
        out.writeInt(numberOfAdults)
        out.writeInt(numberOfChildren)
    }

    class Creator : Parcelable.Creator<AppliedRailcard> {
        /**
         * Reads string, int, int in exactly the order writeToParcel wrote them; swapping the two
         * readInt calls would silently exchange the adult and child counts.
         */
        override fun createFromParcel(parcel: Parcel): AppliedRailcard {
            return AppliedRailcard(
                    railcardDescription = parcel.readString(),
                    numberOfAdults = parcel.readInt(),
                    numberOfChildren = parcel.readInt())
        }

        override fun newArray(size: Int): Array<AppliedRailcard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppliedRailcard> = Creator()
    }
}
