package com.selridex.app.model.selvodor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c_2

data class ServicesNotificationsResponse(
        @c_2("notifications")
        val notifications: List<Notification>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ServicesNotificationsResponse> {

        /**
         * Reads the layout writeToParcel produces: a 0/1 presence flag, then, when 1, a count and
         * that many Notification records. Two notifications write 1, 2, then both records in
         * order.
         */
        override fun createFromParcel(parcel: Parcel): ServicesNotificationsResponse {
            return ServicesNotificationsResponse(
                    if (parcel.readInt() == 0)
                        null
                    else {
                        val size = parcel.readInt()
                        // Each record takes exactly 18 strings from the parcel, so records must be
                        // read back in the order they were written.
                        ArrayList<Notification>(size).apply {
                            for (i in 0 until size) {
                                add(Notification.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<ServicesNotificationsResponse?> = arrayOfNulls(size)
    }

    data class Notification(
            @c_2("id")
            val id: String,
            @c_2("popup-id")
            val popupId: String,
            @c_2("order-id")
            val orderId: String,
            @c_2("journey-origins")
            val origins: String?,

            @c_2("journey-destinations")
            val destinations: String?,

            @c_2("departure-date-from")
            val departureDateFrom: String?,
            @c_2("departure-date-to")
            val departureDateTo: String?,
            @c_2("departure-time-from")
            val departureTimeFrom: String?,
            @c_2("departure-time-to")
            val departureTimeTo: String?,

            @c_2("arrival-date-from")
            val arrivalDateFrom: String?,
            @c_2("arrival-date-to")
            val arrivalDateTo: String?,
            @c_2("arrival-time-from")
            val arrivalTimeFrom: String?,
            @c_2("arrival-time-to")
            val arrivalTimeTo: String?,

            @c_2("title-copy")
            val title: String?,
            @c_2("body-copy")
            val body: String?,
            @c_2("primary-key")
            val primaryKey: String?,
            @c_2("cta-copy")
            val cta: String?,
            @c_2("redirection-url")
            val redirectionUrl: String?
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel): Notification {
                // Arguments are read by position and must follow the writeToParcel order exactly,
                // because swapping either side shifts every later field. A null in any of the
                // first three slots throws NullPointerException.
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
            return 0
        }

        /**
         * Writes all 18 fields in constructor order. Only the first three are typed non-null.
         */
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
            // The flag keeps a null list distinct from an empty one: null writes just 0, while an
            // empty list writes 1 then 0.
            if (notifications == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(notifications.size)
                notifications.forEach {
                    // Records are written inline without a class name, so createFromParcel calls
                    // Notification.CREATOR directly.
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }
}
