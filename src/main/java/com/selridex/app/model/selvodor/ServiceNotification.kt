/*
 * Holds one service notice with route, date and time windows and display text, and carries it
 * between Android components as a Parcel. writeToParcel writes all eighteen strings in declaration
 * order and Creator.createFromParcel reads them back in that same order, so the two sequences must
 * always change together. Priority is not stored; it is recomputed from popupId on every read.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable

data class ServiceNotification(
    val id: String,
    val popupId: String,
    val orderId: String?,
    val origin: String?,
    val destination: String?,
    val departureDateFrom: String?,
    val departureDateTo: String?,
    val departureTimeFrom: String?,
    val departureTimeTo: String?,
    val arrivalDateFrom: String?,
    val arrivalDateTo: String?,
    val arrivalTimeFrom: String?,
    val arrivalTimeTo: String?,
    val title: String?,
    val body: String?,
    val primaryKey: String?,
    val cta: String?,
    val redirectionUrl:String?
) : Parcelable {
    // The popup id doubles as the priority level; anything unrecognised is LOW.
    val priority: Priority get() {
        // A non-numeric or empty popupId gives null here, which matches no branch and yields LOW;
        // for example "2" yields HIGH and "7" yields LOW.
        val priorityPopupId = popupId.toIntOrNull()
        return when (priorityPopupId) {
            Priority.VERY_HIGH.value -> Priority.VERY_HIGH
            Priority.HIGH.value -> Priority.HIGH
            Priority.MODERATE.value -> Priority.MODERATE
            else -> Priority.LOW
        }
    }

    /**
     * The getter never compares against LOW's -1; LOW is only reached through the else branch.
     */
    enum class Priority(val value: Int) {
        VERY_HIGH(1),
        HIGH(2),
        MODERATE(3),
        LOW(-1)
    }

    /**
     * Zero declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The flags argument is not consulted; each field is written as a plain nullable string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(popupId)
            writeString(orderId)
            writeString(origin)
            writeString(destination)
            writeString(departureDateFrom)
            writeString(departureDateTo)
            writeString(departureTimeFrom)
            writeString(departureTimeTo)
            writeString(arrivalDateFrom)
            writeString(arrivalDateTo)
            writeString(arrivalTimeFrom)
            writeString(arrivalTimeTo)
            writeString(title)
            writeString(body)
            writeString(primaryKey)
            writeString(cta)
            writeString(redirectionUrl)
        }
    }

    class Creator : Parcelable.Creator<ServiceNotification> {
        override fun createFromParcel(parcel: Parcel): ServiceNotification {
            return with(parcel) {
                // The !! on id and popupId throws if either reads back as null, which only happens
                // if the write order and read order fall out of step.
                ServiceNotification(
                    id = readString()!!,
                    popupId = readString()!!,
                    orderId = readString(),
                    origin = readString(),
                    destination = readString(),
                    departureDateFrom = readString(),
                    departureDateTo = readString(),
                    departureTimeFrom = readString(),
                    departureTimeTo = readString(),
                    arrivalDateFrom = readString(),
                    arrivalDateTo = readString(),
                    arrivalTimeFrom = readString(),
                    arrivalTimeTo = readString(),
                    title = readString(),
                    body = readString(),
                    primaryKey = readString(),
                    cta = readString(),
                    redirectionUrl = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<ServiceNotification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceNotification> = Creator()
    }
}
