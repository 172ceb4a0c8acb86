/*
 * Immutable request that names a ticket id plus optional outward and return time types and time
 * strings, with Gson key annotations, and implements ChangeOfJourneyRequest and Parcelable.
 * writeToParcel writes the id first. Then, for each direction, it writes a presence int, the enum
 * name when the type is set, and the time string. The Creator reads the same sequence back.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.selridex.app.model.JourneyTimeType
import com.google.gson.annotations.SerializedName as JsonKey

data class ChangeOfJourneyRequestPico(
        @JsonKey("ticket-id")
        val ticketId: String,

        @JsonKey("outward-time-type")
        val outwardTimeType: JourneyTimeType? = null,

        @JsonKey("outward-time")
        val outwardTime: String? = null,

        @JsonKey("return-time-type")
        val returnTimeType: JourneyTimeType? = null,

        @JsonKey("return-time")
        val returnTime: String? = null
) : Parcelable, ChangeOfJourneyRequest {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ticketId)

        // Enum values are stored by name and rebuilt with valueOf, so renaming a JourneyTimeType
        // constant breaks reading parcels written with the old name.
        if (outwardTimeType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(outwardTimeType.name)
        }

        dest.writeString(outwardTime)

        if (returnTimeType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(returnTimeType.name)
        }

        dest.writeString(returnTime)
    }

    class Creator : Parcelable.Creator<ChangeOfJourneyRequestPico> {
        override fun createFromParcel(parcel: Parcel): ChangeOfJourneyRequestPico {
            // ticketId is non-null, so a null string read from the parcel would throw at the !!
            // for that field.
            return ChangeOfJourneyRequestPico(
                    ticketId = parcel.readString()!!,
                    outwardTimeType = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // A marker of 1 means a name string follows; valueOf throws if that name
                        // matches no constant.
                        JourneyTimeType.valueOf(parcel.readString()!!)
                    },
                    outwardTime = parcel.readString(),
                    returnTimeType = if (parcel.readInt() == 0) {
                        null
                    } else {
                        JourneyTimeType.valueOf(parcel.readString()!!)
                    },
                    returnTime = parcel.readString())
        }

        override fun newArray(size: Int): Array<ChangeOfJourneyRequestPico?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeOfJourneyRequestPico> = Creator()
    }
}
