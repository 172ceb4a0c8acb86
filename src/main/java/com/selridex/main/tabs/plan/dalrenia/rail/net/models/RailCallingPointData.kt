/*
 * Holds one calling point entry that Gson fills from its type, id and attributes keys, and lets it
 * be written to and rebuilt from a Parcel. writeToParcel and CREATOR must keep one order: two
 * strings, an int flag, then the attributes' fields only when the flag is 1.
 */
package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RailCallingPointData(
        @SerializedName("type")
        var type: kotlin.String?,

        @SerializedName("id")
        var id: kotlin.String?,

        @SerializedName("attributes")
        var attributes: RailCallingPointsAttributes?
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RailCallingPointData> {
            override fun createFromParcel(parcel: Parcel): RailCallingPointData {
                return RailCallingPointData(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().let { flag ->
                            if (flag == 0)
                                null
                            else
                                RailCallingPointsAttributes.CREATOR.createFromParcel(parcel)
                        })
            }

            override fun newArray(parcelSize: Int): Array<RailCallingPointData?> {
                return arrayOfNulls(parcelSize)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)

        out.writeString(id)

        // The 0 or 1 written first tells createFromParcel whether attributes follow; without it
        // the reader could not tell null from present.
        attributes.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }
}
