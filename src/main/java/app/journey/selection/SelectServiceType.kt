/*
 * Lists the ways a service can be selected and makes each constant Parcelable by writing only its
 * name. The creator rebuilds the constant by looking that name up, so the write and read steps
 * must keep the same format.
 */
package app.journey.selection

import android.os.Parcel
import android.os.Parcelable

enum class SelectServiceType : Parcelable {

    SELECT_SERVICE_TYPE_SINGLE,
    SELECT_SERVICE_TYPE_OPEN_RETURN,
    SELECT_SERVICE_TYPE_OUTBOUND,
    SELECT_SERVICE_TYPE_OUTBOUND_AS_SINGLE,
    SELECT_SERVICE_TYPE_RETURN,
    SELECT_SERVICE_TYPE_RETURN_AS_SINGLE,
    SELECT_SERVICE_TYPE_SEASON;

    class SelectServiceTypeCreator : Parcelable.Creator<SelectServiceType> {

        override fun createFromParcel(parcel: Parcel): SelectServiceType {
            // valueOf throws if the string read matches no constant, and the !! throws if a null
            // string was read.
            return SelectServiceType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SelectServiceType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SelectServiceType> = SelectServiceTypeCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
