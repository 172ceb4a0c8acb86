/*
 * Holds one train coach read from JSON by Gson and passed between Android components as a
 * Parcelable. The quiet-coach and fare-class values are worked out from text in the description. A
 * mutable state field sits alongside but is not written to the parcel.
 */
package seatreservation

import android.os.Parcel
import android.os.Parcelable
import com.selridex.app.provider.model.FareClassType
import kotlin.text.contains as N
import com.google.gson.annotations.SerializedName

class Coach(
    @SerializedName("coach-code") val coachCode: String,
    @SerializedName("description") val description: String,
    @SerializedName("short-description") val shortDescription: String,
    @SerializedName("svg") val svg: String,
    @SerializedName("has-available-seats") val hasAvailableSeats: Boolean
) : Parcelable {


    /**
     * This match is case-sensitive, so "STD QC" or "A/Q" counts as quiet but "qc" does not.
     */
    val isQuietCoach get() = description.N("QC") || description.N("/Q")
    val fareClass
        get() = when {
            // Branches are tried in order, so a description holding both "1ST" and "STD P" gives
            // FIRST_CLASS, and one with neither falls through to STANDARD.
            description.N("1ST") -> FareClassType.FIRST_CLASS
            description.N("STD P") -> FareClassType.STANDARD_PREMIUM
            else -> FareClassType.STANDARD
        }
    companion object CREATOR : Parcelable.Creator<Coach> {
        override fun createFromParcel(parcel: Parcel): Coach {
            // Fields must be read in the same order writeToParcel writes them, and each !! throws
            // if a string reads back as null.
            return Coach(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Coach?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coachCode)
        parcel.writeString(description)
        parcel.writeString(shortDescription)
        parcel.writeString(svg)
        // The boolean is written as 1 or 0, and createFromParcel treats any non-zero value as
        // true.
        parcel.writeInt(if (hasAvailableSeats) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    // Not written to the parcel; starts as Idle for every new instance.
    var state: CoachState = CoachState.Idle

    sealed class CoachState {
        object Idle : CoachState()
        object Loaded : CoachState()
        object Unavailable : CoachState()
    }

    enum class Theme {
        DARK,
        LIGHT
    }
}
