package com.selridex.main.tabs.tickets.rail.selvodor.net.model

import android.os.Parcel
import android.os.Parcelable
import com.selridex.app.model.selvodor.SelvoDor
import com.selridex.net.models.SingleBackendData
import java.io.Serializable

class SelvoDorResult : SingleBackendData<SelvoDor>(), Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a placeholder int is written. None of the backend data goes into the parcel, so an
        // unparcelled instance is always empty.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelvoDorResult> {
            override fun createFromParcel(parcel: Parcel): SelvoDorResult {
                // This consumes the int written by writeToParcel, then returns a new, empty
                // instance.
                parcel.readInt()
                return SelvoDorResult()
            }

            override fun newArray(size: Int): Array<SelvoDorResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
