/*
 * A two-valued via/avoid choice that is parcelled as its constant name. It is restored with
 * valueOf, which throws if the name read matches no constant.
 */
package app.journey.selection

import android.os.Parcel
import android.os.Parcelable

enum class ViaAvoidType : Parcelable {

    VIA_TYPE, AVOID_TYPE;

    class ViaAvoidTypeCreator : Parcelable.Creator<ViaAvoidType> {

        override fun createFromParcel(parcel: Parcel): ViaAvoidType {
            return ViaAvoidType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ViaAvoidType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ViaAvoidType> = ViaAvoidTypeCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
