/*
 * Carries the printable data of one barcode between Android components. writeToParcel writes the
 * fields one after another and the Creator reads them back in the same order, so the two sequences
 * form a single format that must change together. Each nullable enum is sent as an int flag,
 * followed by its constant name only when the flag is 1, and the boolean is sent as 1 or 0.
 * CREATOR is the entry point the platform uses to rebuild an instance.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcel
import android.os.Parcelable

data class Barcode(
    val code: String? = null,
    val ageGroup: Ticket.AgeGroup? = null,
    val railcard: String? = null,
    val reference: String? = null,
    val ticketNumber: String? = null,
    val routePrintSummary: String? = null,
    val photoId : String? = null,
    val ticketType: Ticket.TicketType? = null,
    val ticketName: String? = null,
    val ticketReservation: String? = null,
    val ticketPortion: Ticket.TicketPortion? = null,
    val isExcess: Boolean = false,
    val excessReference: String? = null,
    val validFrom: String? = null,
    val validTo: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        // A null value writes only the flag 0, so the reader must check the flag before it reads a
        // name: a null ageGroup writes just 0, while a set one writes 1 and then its name.
        if (ageGroup == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(ageGroup.name)
        }
        out.writeString(railcard)
        out.writeString(reference)
        out.writeString(ticketNumber)
        out.writeString(routePrintSummary)
        out.writeString(photoId)
        if (ticketType == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(ticketType.name)
        }
        out.writeString(ticketName)
        out.writeString(ticketReservation)
        if (ticketPortion == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(ticketPortion.name)
        }
        out.writeInt(if (isExcess) 1 else 0)
        out.writeString(excessReference)
        out.writeString(validFrom)
        out.writeString(validTo)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Barcode> {
        override fun createFromParcel(parcel: Parcel): Barcode {
            // Reads the values in constructor argument order, which is also the write order.
            // valueOf throws if a stored name is not a constant of the current enum.
            return Barcode(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Ticket.AgeGroup.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Ticket.TicketType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Ticket.TicketPortion.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Barcode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, which the platform looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Barcode> = Creator()
    }
}
