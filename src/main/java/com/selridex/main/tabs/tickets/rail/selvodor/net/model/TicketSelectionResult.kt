/*
 * Carries the ticket selection reply in the single-payload envelope and lets it travel in a Parcel
 * or as Serializable; the parcel holds only one int, so a copy read from it is a new result with
 * no data.
 */
package com.selridex.main.tabs.tickets.rail.selvodor.net.model

import android.os.Parcel
import android.os.Parcelable
import com.selridex.app.model.selvodor.TicketSelection
import com.selridex.net.models.SingleBackendData
import java.io.Serializable

class TicketSelectionResult : SingleBackendData<TicketSelection>(), Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketSelectionResult> {
            override fun createFromParcel(parcel: Parcel): TicketSelectionResult {
                // Reads back the one int that writeToParcel wrote, keeping the parcel's position
                // in step.
                parcel.readInt()
                return TicketSelectionResult()
            }

            override fun newArray(size: Int): Array<TicketSelectionResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
