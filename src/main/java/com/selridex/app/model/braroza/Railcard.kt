package com.selridex.app.model.braroza

import android.os.Parcel
import android.os.Parcelable

/**
 * A railcard chosen for a search: its name and code, the passengers one card covers (min/max
 * adults and children), the passengers currently assigned to it, and a tag that identifies the
 * added card (cards sharing a tag are grouped into one passenger group).
 */
class Railcard(
    var name: String?,
    var id: String?,
    var maxAdults: Int,
    var maxChildren: Int,
    var minAdults: Int,
    var minChildren: Int,
    var isExpiryRequired: Boolean,
    var tag: String?
) : Parcelable {

    var currentAdultCount: Int = 0
    var currentChildCount: Int = 0
    var expiryDate: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(id)
        dest.writeInt(maxAdults)
        dest.writeInt(maxChildren)
        dest.writeInt(minAdults)
        dest.writeInt(minChildren)
        dest.writeInt(if (isExpiryRequired) 1 else 0)
        dest.writeString(tag)
        dest.writeInt(currentAdultCount)
        dest.writeInt(currentChildCount)
        dest.writeString(expiryDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Railcard> = object : Parcelable.Creator<Railcard> {
            override fun createFromParcel(parcel: Parcel) = Railcard(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() == 1,
                parcel.readString()
            ).apply {
                currentAdultCount = parcel.readInt()
                currentChildCount = parcel.readInt()
                expiryDate = parcel.readString()
            }

            override fun newArray(size: Int): Array<Railcard?> = arrayOfNulls(size)
        }
    }
}
