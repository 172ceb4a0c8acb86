/*
 * Wraps the coach list from JSON and parcels it as a count followed by each coach in order,
 * reusing Coach's own field layout.
 */
package seatreservation

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CoachList(
    @SerializedName("coaches") val coaches: List<Coach> = listOf()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CoachList> {
        override fun createFromParcel(parcel: Parcel): CoachList {
            // The count written first tells how many coaches follow, and a count of 0 reads back
            // as an empty list.
            val size = parcel.readInt()
            val coaches = ArrayList<Coach>(size)
            // Each coach is read straight through Coach.CREATOR, matching writeToParcel, which
            // writes only fields with no type header.
            repeat(size) { coaches.add(Coach.CREATOR.createFromParcel(parcel)) }
            return CoachList(coaches)
        }

        override fun newArray(size: Int): Array<CoachList?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(coaches.size)
        coaches.forEach { it.writeToParcel(parcel, flags)}
    }

    override fun describeContents(): Int {
        return 0
    }
}
