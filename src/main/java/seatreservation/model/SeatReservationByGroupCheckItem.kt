/*
 * Models a parcelable child item for a seat reservation list: an optional list of item infos, a
 * child type and the position of the checked child. writeToParcel and ItemCreator.createFromParcel
 * must keep the same order: a presence flag, then the list size and each info as a Serializable,
 * then childType and then checkedChildPosition. equals, hashCode and toString are written by hand
 * over the same three fields.
 */
package seatreservation.model

import android.os.Parcel
import android.os.Parcelable
import seatreservation.base.BaseChildItem

class SeatReservationByGroupCheckItem(
    val infoList: List<SeatReservationItemInfo>? = null,
    override var childType: Int = 0,
    var checkedChildPosition: Int = 0
) : BaseChildItem(childType), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes only 0. Otherwise it writes 1, then the size, then each entry, so a
        // three-entry list writes 1, 3 and three serialized infos.
        infoList?.let { it ->
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { info ->
                out.writeSerializable(info)
            }
        } ?: out.writeInt(0)
        // These two ints follow the list and are read back in this order by the two trailing
        // readInt calls in createFromParcel.
        out.writeInt(childType)
        out.writeInt(checkedChildPosition)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatReservationByGroupCheckItem) return false
        if (infoList != other.infoList) return false
        if (childType != other.childType) return false
        if (checkedChildPosition != other.checkedChildPosition) return false
        return true
    }

    /**
     * Folds the three field hashes as result * 31 + hash, starting at 0. For example, hashes 5, 2
     * and 0 give (0 * 31 + 5) * 31 + 2 = 157, then 157 * 31 + 0 = 4867.
     */
    override fun hashCode(): Int =
        listOf(infoList, childType, checkedChildPosition)
            .fold(0) { result, hash -> result * 31 + hash.hashCode() }

    override fun toString() = "SeatReservationByGroupCheckItem(" +
            "infoList=$infoList, " +
            "childType=$childType, " +
            "checkedChildPosition=$checkedChildPosition" +
            ")"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatReservationByGroupCheckItem> = ItemCreator()
    }

    class ItemCreator : Parcelable.Creator<SeatReservationByGroupCheckItem> {
        override fun createFromParcel(parcel: Parcel): SeatReservationByGroupCheckItem {
            // A leading flag marks whether the list was written at all
            val infoList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<SeatReservationItemInfo>(size).apply {
                    repeat(size) {
                        add(parcel.readSerializable() as SeatReservationItemInfo)
                    }
                }
            }
            // Kotlin evaluates arguments left to right, so the first readInt yields childType and
            // the second checkedChildPosition, which matches the write order.
            return SeatReservationByGroupCheckItem(infoList, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<SeatReservationByGroupCheckItem>(size)
    }
}
