/*
 * Holds a via-or-avoid choice together with an optional station location. Each accessor gives the
 * location's identifiers only when the type matches, so a VIA_TYPE entry returns null from every
 * avoid getter and the reverse holds too. When parcelled, the type is written first through its
 * own writeToParcel and then the location. The creator reads them back in that same order.
 */
package app.journey.selection

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.avantiwestcoast.R
import com.selridex.app.model.business.FirstGroupLocation

data class SelectViaAvoidData(
    val type: ViaAvoidType,
    var location: FirstGroupLocation?
) : Parcelable {

    /**
     * Uses crs first and falls back to title only when crs is null. It yields null when location
     * is null or when both fields are null.
     */
    private fun getCrsOrTitle() = location?.crs ?: location?.title

    fun getAvoidCrsOrTitle() = if (type == ViaAvoidType.AVOID_TYPE) getCrsOrTitle() else null

    fun getViaCrsOrTitle() = if (type == ViaAvoidType.VIA_TYPE) getCrsOrTitle() else null

    fun getAvoidNlc() = if (type == ViaAvoidType.AVOID_TYPE) location?.nlc else null

    fun getViaNlc() = if (type == ViaAvoidType.VIA_TYPE) location?.nlc else null

    @StringRes
    fun getSearchLabelRes() = if (type == ViaAvoidType.VIA_TYPE) R.string.via_search_label else R.string.avoid_search_label

    @StringRes
    fun getSearchStationRes() = if (type == ViaAvoidType.VIA_TYPE) R.string.via_search_station else R.string.avoid_search_station

    class SelectViaAvoidDataCreator : Parcelable.Creator<SelectViaAvoidData> {

        override fun createFromParcel(parcel: Parcel): SelectViaAvoidData {
            return SelectViaAvoidData(
                ViaAvoidType.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(SelectViaAvoidData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SelectViaAvoidData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SelectViaAvoidData> = SelectViaAvoidDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the type before the location must stay in step with the read order in
        // createFromParcel.
        type.writeToParcel(out, flags)
        out.writeParcelable(location, flags)
    }
}
