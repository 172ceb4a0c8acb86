/*
 * A parcelable list entry for bike reservation spaces. It holds a title, the child type passed on
 * to BaseChildItem, the current and maximum space counts, and flags that enable the decrease and
 * increase controls.
 */
package com.selridex.main.tabs.tickets.rail.screens.vellatia.adapter.model

import android.os.Parcel
import android.os.Parcelable
import items.BaseChildItem

data class BikeReservationChildMenuItem(
    var title: String? = null,
    override var childType: Int = 0,
    var spacesCount: Int = 0,
    var maxSpacesCount: Int = 0,
    var decreaseBikeEnabled: Boolean = true,
    var increaseBikeEnabled: Boolean = true
) : BaseChildItem(childType), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back identically; reordering
     * either side corrupts every field after the change.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeInt(this.childType)
        out.writeInt(this.spacesCount)
        out.writeInt(this.maxSpacesCount)
        // Booleans are stored as 1 or 0 ints.
        out.writeInt(if (this.decreaseBikeEnabled == true) 1 else 0)
        out.writeInt(if (this.increaseBikeEnabled == true) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BikeReservationChildMenuItem> {
            override fun createFromParcel(parcel: Parcel): BikeReservationChildMenuItem {
                val title = parcel.readString()
                val childType = parcel.readInt()
                // This third int is the value written from spacesCount and is passed back as
                // spacesCount.
                val passengerCount = parcel.readInt()
                val maxSpaces = parcel.readInt()
                // Any nonzero int reads as true.
                val decreaseBikeEnabled = parcel.readInt() != 0
                val increaseBikeEnabled = parcel.readInt() != 0
                return BikeReservationChildMenuItem(
                    title,
                    childType,
                    passengerCount,
                    maxSpaces,
                    decreaseBikeEnabled,
                    increaseBikeEnabled
                )
            }

            override fun newArray(size: Int): Array<BikeReservationChildMenuItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
