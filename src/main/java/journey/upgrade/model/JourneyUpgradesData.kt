/*
 * Parcelable and Serializable response typed as SingleBackendData of AvailableJourneyUpgrades,
 * whose CREATOR rebuilds it from a parcel.
 */
package journey.upgrade.model

import android.os.Parcel
import android.os.Parcelable
import com.selridex.app.model.backend.SingleBackendData
import com.selridex.app.model.upgrade.AvailableJourneyUpgrades
import java.io.Serializable

class JourneyUpgradesData : SingleBackendData<AvailableJourneyUpgrades>(), Parcelable, Serializable{
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<JourneyUpgradesData> = JourneyUpgradesCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a marker value is written; no own state is parcelled
        out.writeInt(1)
    }

    class JourneyUpgradesCreator : Parcelable.Creator<JourneyUpgradesData> {
        override fun createFromParcel(parcel: Parcel): JourneyUpgradesData {
            // Consumes the marker int so the parcel's read position matches what writeToParcel
            // wrote; the returned instance is new and carries no data from the parcel.
            parcel.readInt()
            return JourneyUpgradesData()
        }

        override fun newArray(size: Int) = Array<JourneyUpgradesData?>(size, {null})
    }
}
