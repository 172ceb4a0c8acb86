/*
 * Models a parcelable toggle row in the seat reservation list: an optional title and info type, a
 * child type, and editable and mandatory flags. The parcel holds the title, a presence flag
 * followed by the enum name, childType, and then the two booleans as ints; createFromParcel reads
 * them back in that order through the constructor. itemInfo is derived from title and itemInfoType
 * rather than parcelled.
 */
package seatreservation.model

import android.os.Parcel
import android.os.Parcelable
import app.ui.util.AppLogger
import seatreservation.base.BaseChildItem

class SeatReservationChildByToggleItem(
    private var title: String? = null,
    private var itemInfoType: AppLogger.ItemInfoType? = null,
    override var childType: Int = 0,
    val isEditable: Boolean = true,
    val isMandatory: Boolean = false
) : BaseChildItem(childType), Parcelable {

    /**
     * Built once when the object is constructed. It is left out of the parcel, equals and
     * hashCode, and is rebuilt when createFromParcel calls the constructor.
     */
    val itemInfo = SeatReservationItemInfo(title, itemInfoType)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // The enum is written by name after a 1 flag, or as a lone 0 when null, so the creator
        // reads a name only after a nonzero flag.
        itemInfoType?.let { it ->
            out.writeInt(1)
            out.writeString(it.name)
        } ?: out.writeInt(0)
        out.writeInt(childType)
        // Booleans are written as 1 or 0 and read back as != 0, so true writes 1 and reads back as
        // true.
        out.writeInt(if (isEditable) 1 else 0)
        out.writeInt(if (isMandatory) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatReservationChildByToggleItem) return false
        if (title != other.title) return false
        if (itemInfoType != other.itemInfoType) return false
        if (childType != other.childType) return false
        if (isEditable != other.isEditable) return false
        if (isMandatory != other.isMandatory) return false
        return true
    }

    /**
     * Booleans enter the fold as 1 or 0. For example, if the other hashes are all 0, isEditable
     * true and isMandatory false give 0 * 31 + 1 = 1, then 1 * 31 + 0 = 31.
     */
    override fun hashCode(): Int =
        listOf(title, itemInfoType, childType, if (isEditable) 1 else 0, if (isMandatory) 1 else 0)
            .fold(0) { result, hash -> result * 31 + hash.hashCode() }

    override fun toString() = "SeatReservationChildByToggleItem(" +
            "title=$title, " +
            "itemInfoType=$itemInfoType, " +
            "childType=$childType, " +
            "isEditable=$isEditable, " +
            "isMandatory=$isMandatory" +
            ")"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatReservationChildByToggleItem> = ItemCreator()
    }

    class ItemCreator : Parcelable.Creator<SeatReservationChildByToggleItem> {
        override fun createFromParcel(parcel: Parcel) = SeatReservationChildByToggleItem(
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else AppLogger.ItemInfoType.valueOf(parcel.readString()!!) },
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<SeatReservationChildByToggleItem>(size)
    }
}
