/*
 * Carries the calling-point details of a rail service, read by Gson from hyphenated JSON keys and
 * passed between Android components as a Parcelable. A Parcel is a flat stream with no field
 * names, so writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same
 * order. Adding a field means changing both methods at the same position.
 */
package com.selridex.main.tabs.plan.dalrenia.rail.net.models

import android.os.Parcel
import android.os.Parcelable
import com.selridex.app.model.route.Disruption
import com.google.gson.annotations.SerializedName

data class RailCallingPointsAttributes(@SerializedName("disruptions") val disruptions: List<Disruption>?,
                                       @SerializedName("calling-points") var callingPoints: List<RailCallingPoint>?,
                                       @SerializedName("destination") var destination: RailCallingPoint? = null,
                                       @SerializedName("latest-calling-point") val latestCallingPoint: LastRailCallingPoint?,
                                       @SerializedName("operator-name") val operatorName: String? = "",
                                       @SerializedName("show-service-icon") val showServiceIcon: Boolean?,
                                       @SerializedName("toc-code") val tocCode: String?,
                                       @SerializedName("calling-points-available") var callingPointsAvailable: Boolean? = null
) : Parcelable {

    /**
     * Declared in the body, so it is not written to the parcel and is left out of equals, hashCode
     * and copy; it is null after a parcel round trip.
     */
    var latestCallingPointsList: List<LastRailCallingPoint>? = null

    /**
     * True only for an exact, case-sensitive match, so a null or empty operator name gives false.
     */
    fun isAwcOperator(): Boolean = operatorName == "Avanti West Coast"

    // Each nullable list or boolean is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (disruptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The element count goes before the elements so the reader knows how many to read. Two
            // disruptions write 1, 2, then two parcelables, while an empty list writes 1, 0 and
            // comes back as an empty list, not null.
            dest.writeInt(disruptions.size)
            disruptions.forEach { disruption ->  dest.writeParcelable(disruption, flags) }
        }
        if (callingPoints == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            dest.writeInt(callingPoints!!.size)
            callingPoints!!.forEach { callingPoint ->  dest.writeParcelable(callingPoint, flags) }
        }
        // writeParcelable records a null itself, so these two fields need no presence flag.
        dest.writeParcelable(destination, flags)
        dest.writeParcelable(latestCallingPoint, flags)
        dest.writeString(operatorName)
        if (showServiceIcon == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            // Each boolean takes two ints: null writes 0, true writes 1 then 1, and false writes 1
            // then 0.
            dest.writeInt(if (showServiceIcon) 1 else 0)
        }
        dest.writeString(tocCode)
        if (callingPointsAvailable == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            dest.writeInt(if (callingPointsAvailable!!) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<RailCallingPointsAttributes> {

            // Constructor arguments are evaluated left to right, so each read below consumes the
            // stream in write order. The lists are built with nullable elements and then cast,
            // which is why the unchecked-cast warning is suppressed.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = RailCallingPointsAttributes(
                parcel.readInt().takeIf { it != 0 }?.run {
                    parcel.readInt().let { length ->
                        mutableListOf<Disruption?>().apply {
                            repeat (length) {
                                add(parcel.readParcelable<Disruption?>(RailCallingPointsAttributes::class.java.classLoader))
                            }
                        } as List<Disruption>
                    }
                },
                parcel.readInt().takeIf { it != 0 }?.run {
                    parcel.readInt().let { length ->
                        mutableListOf<RailCallingPoint?>().apply {
                            repeat (length) {
                                add(parcel.readParcelable<RailCallingPoint?>(RailCallingPointsAttributes::class.java.classLoader))
                            }
                        } as List<RailCallingPoint>
                    }
                },
                parcel.readParcelable<RailCallingPoint?>(RailCallingPointsAttributes::class.java.classLoader),
                parcel.readParcelable<LastRailCallingPoint?>(RailCallingPointsAttributes::class.java.classLoader),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<RailCallingPointsAttributes>(size) }
    }
}
