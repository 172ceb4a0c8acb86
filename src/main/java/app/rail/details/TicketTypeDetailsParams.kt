/*
 * Carries ticket-type details between Android components as a Parcelable of four strings.
 * writeToParcel writes them in a fixed order, and CREATOR.createFromParcel reads them back in that
 * same order, so both must change together. Equality, hashing and toString cover all four fields.
 */
package app.rail.details

import android.os.Parcel
import android.os.Parcelable

class TicketTypeDetailsParams(val type: String? = null,
                              val restrictionCode: String = "",
                              val routeDescription: String? = null,
                              val restrictions: String? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TicketTypeDetailsParams> {

        override fun createFromParcel(source: Parcel): TicketTypeDetailsParams {
            val type: String? = source.readString()
            // The !! holds because restrictionCode is non-null, so it is always written as a
            // non-null string.
            val restrictionCode: String = source.readString()!!
            val routeDescription = source.readString()
            val restrictions: String? = source.readString()
            return TicketTypeDetailsParams(type, restrictionCode, routeDescription, restrictions)
        }

        /**
         * Returns a null-filled array of the size the framework asks for.
         */
        override fun newArray(size: Int): Array<TicketTypeDetailsParams?> = arrayOfNulls(size)
    }

    /**
     * Returns zero because none of the fields is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * with(dest) returns the result of the last writeString, which is Unit, matching the override.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(restrictionCode)
        writeString(routeDescription)
        writeString(restrictions)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketTypeDetailsParams) return false

        if (type != other.type) return false
        if (restrictionCode != other.restrictionCode) return false
        if (routeDescription != other.routeDescription) return false
        if (restrictions != other.restrictions) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: the defaults, nulls plus an empty restrictionCode, hash to 0, since
        // "".hashCode() is 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + restrictionCode.hashCode()
        result = 31 * result + (routeDescription?.hashCode() ?: 0)
        result = 31 * result + (restrictions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TicketTypeDetailsParams(type=$type, restrictionCode=$restrictionCode, routeDescription=$routeDescription, restrictions=$restrictions)"
    }


}
