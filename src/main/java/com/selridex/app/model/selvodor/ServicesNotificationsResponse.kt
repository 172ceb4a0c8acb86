/*
 * Carries a list of notifications whose fields Gson fills from hyphenated JSON keys, and lets that
 * list pass between Android components as a Parcelable. The outer writeToParcel writes a presence
 * flag, then a count, then each notification's eighteen strings in declaration order. The outer
 * CREATOR reads that same sequence back and hands each entry to Notification.CREATOR. Writer and
 * reader must stay in lockstep: adding, removing or reordering a field on one side without the
 * other shifts every later read onto the wrong value.
 */
package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ServicesNotificationsResponse(
        @SerializedName("notifications")
        val notifications: List<Notification>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ServicesNotificationsResponse> {

        override fun createFromParcel(parcel: Parcel): ServicesNotificationsResponse {
            // The leading int tells a null list (0) from a present one (1). For example, two
            // notifications are read as 1, 2, then 2 × 18 strings, and an empty list as 1, 0,
            // which yields an empty list rather than null.
            return ServicesNotificationsResponse(
                    if (parcel.readInt() == 0)
                        null
                    else {
                        val size = parcel.readInt()
                        // The size read from the parcel presizes the list, so each entry is
                        // appended without regrowth.
                        ArrayList<Notification>(size).apply {
                            for (i in 0 until size) {
                                // Each call consumes exactly one notification's eighteen strings,
                                // leaving the parcel positioned at the next entry.
                                add(Notification.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<ServicesNotificationsResponse?> = arrayOfNulls(size)
    }

    /**
     * Only id, popupId and orderId are non-null; every other field may be absent from the JSON and
     * stays null.
     */
    data class Notification(
            @SerializedName("id")
            val id: String,
            @SerializedName("popup-id")
            val popupId: String,
            @SerializedName("order-id")
            val orderId: String,
            @SerializedName("journey-origins")
            val origins: String?,

            @SerializedName("journey-destinations")
            val destinations: String?,

            @SerializedName("departure-date-from")
            val departureDateFrom: String?,
            @SerializedName("departure-date-to")
            val departureDateTo: String?,
            @SerializedName("departure-time-from")
            val departureTimeFrom: String?,
            @SerializedName("departure-time-to")
            val departureTimeTo: String?,

            @SerializedName("arrival-date-from")
            val arrivalDateFrom: String?,
            @SerializedName("arrival-date-to")
            val arrivalDateTo: String?,
            @SerializedName("arrival-time-from")
            val arrivalTimeFrom: String?,
            @SerializedName("arrival-time-to")
            val arrivalTimeTo: String?,

            @SerializedName("title-copy")
            val title: String?,
            @SerializedName("body-copy")
            val body: String?,
            @SerializedName("primary-key")
            val primaryKey: String?,
            @SerializedName("cta-copy")
            val cta: String?,
            @SerializedName("redirection-url")
            val redirectionUrl: String?
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel): Notification {
                // Arguments are read in the same order writeToParcel writes them. The !! on the
                // first three holds for parcels written by this class, because those fields are
                // non-null when written.
                return Notification(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            // Returns 0 because no file descriptors or other special objects are written.
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(id)
                writeString(popupId)
                writeString(orderId)
                writeString(origins)
                writeString(destinations)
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
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The null case writes only the flag, with no count, which matches the reader skipping
            // the size when it sees 0.
            if (notifications == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(notifications.size)
                notifications.forEach {
                    // Each entry writes its own strings directly into the shared parcel, with no
                    // length prefix per entry, so the count above is the only boundary the reader
                    // has.
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }
}
