/*
 * Holds a response's self link and passes it between Android components as a Parcelable of one
 * nullable string.
 */
package com.selridex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The links block of a response: the address the data was read from.
 */
data class Links(
    @SerializedName("self") var self: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads back only this string, in the order written; a null self returns as
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(self)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Links> = object : Parcelable.Creator<Links> {
            override fun createFromParcel(parcel: Parcel) = Links(parcel.readString())

            override fun newArray(size: Int): Array<Links?> = arrayOfNulls(size)
        }
    }
}
