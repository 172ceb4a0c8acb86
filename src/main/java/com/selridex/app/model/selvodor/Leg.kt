/*
 * Holds one leg of a service as the server describes it, with hand-written Parcel code. The write
 * order in writeToParcel must match the argument order in createFromParcel. Non-null strings are
 * read back with orEmpty and nullable ones as they are. The reservations list keeps null apart
 * from empty with a marker; the notices list has no marker.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One train, bus or walk of a service, with its notices and the seats reserved on it. */
data class Leg(
    @SerializedName("mode")
    var mode: String? = null,

    @SerializedName("uid")
    var uid: String? = null,

    @SerializedName("departure-location")
    var departureLocation: String = "",

    @SerializedName("arrival-location")
    var arrivalLocation: String = "",

    @SerializedName("departure-time")
    var departureTime: String = "",

    @SerializedName("arrival-time")
    var arrivalTime: String = "",

    @SerializedName("operator-name")
    var operatorName: String = "",

    @SerializedName("service-location")
    var serviceLocation: String? = null,

    @SerializedName("duration")
    var duration: Int = 0,

    @SerializedName("reservations")
    var reservations: List<Reservation>? = null,

    @SerializedName("nre-notices")
    var nreNotices: List<RENotice> = emptyList(),

    @SerializedName("has-bus-replacement")
    var isHasBusReplacement: Boolean = false,

    @SerializedName("is-disrupted")
    var isDisrupted: Boolean = false,

    @SerializedName("disruption-info")
    var disruptionInfo: DisruptionInfo? = null
) : Parcelable {

    /**
     * Feeds displayDisruptionIcon; an empty notices list gives false.
     */
    fun hasNreNotices(): Boolean = nreNotices.isNotEmpty()

    /** A leg shows the disruption icon when it is disrupted or has NRE notices. */
    fun displayDisruptionIcon(): Boolean = isDisrupted || hasNreNotices()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mode)
        out.writeString(uid)
        out.writeString(departureLocation)
        out.writeString(arrivalLocation)
        out.writeString(departureTime)
        out.writeString(arrivalTime)
        out.writeString(operatorName)
        out.writeString(serviceLocation)
        out.writeInt(duration)
        // 0 marks a null list and 1 a present one, even if empty, so a leg without reservation
        // data stays distinct from one with zero seats.
        out.writeInt(if (reservations == null) 0 else 1)
        reservations?.let { out.writeTypedList(it) }
        // There is no marker here because nreNotices is non-null; the reader still guards with
        // orEmpty.
        out.writeTypedList(nreNotices)
        out.writeInt(if (isHasBusReplacement) 1 else 0)
        out.writeInt(if (isDisrupted) 1 else 0)
        // writeParcelable stores the class name with the object and handles null, so the reader
        // needs DisruptionInfo's class loader to rebuild it.
        out.writeParcelable(disruptionInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Leg> = object : Parcelable.Creator<Leg> {
            // Named arguments are still evaluated in source order, so the sequence of reads here,
            // not the names, must match the write order.
            override fun createFromParcel(source: Parcel): Leg = Leg(
                mode = source.readString(),
                uid = source.readString(),
                departureLocation = source.readString().orEmpty(),
                arrivalLocation = source.readString().orEmpty(),
                departureTime = source.readString().orEmpty(),
                arrivalTime = source.readString().orEmpty(),
                operatorName = source.readString().orEmpty(),
                serviceLocation = source.readString(),
                duration = source.readInt(),
                reservations = if (source.readInt() == 0) null else source.createTypedArrayList(Reservation.CREATOR),
                nreNotices = source.createTypedArrayList(RENotice.CREATOR).orEmpty(),
                isHasBusReplacement = source.readInt() != 0,
                isDisrupted = source.readInt() != 0,
                disruptionInfo = source.readParcelable(DisruptionInfo::class.java.classLoader)
            )
            override fun newArray(size: Int): Array<Leg?> = arrayOfNulls(size)
        }
    }
}
