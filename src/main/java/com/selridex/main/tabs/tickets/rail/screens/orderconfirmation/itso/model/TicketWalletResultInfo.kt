/*
 * Carries whether a ticket wallet order went through, read from the JSON key order-status on top
 * of the shared refresh response. It parcels that one flag so it can pass between Android
 * components.
 */
package com.selridex.main.tabs.tickets.rail.screens.orderconfirmation.itso.model

import android.os.Parcel
import android.os.Parcelable
import com.selridex.net.models.BaseRefreshResponse
import com.google.gson.annotations.SerializedName as JsonKey

data class TicketWalletResultInfo(
        @field:JsonKey("order-status")
        var isOrderStatus: Boolean = false) : BaseRefreshResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        // Parcel has no boolean write here, so the flag is stored as 1 for true and 0 for false.
        // createFromParcel turns any nonzero int back into true.
        out.writeInt(if (isOrderStatus) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TicketWalletResultInfo> = object : Parcelable.Creator<TicketWalletResultInfo> {
            override fun createFromParcel(parcel: Parcel): TicketWalletResultInfo {
                return TicketWalletResultInfo(parcel.readInt() != 0)
            }

            override fun newArray(i: Int): Array<TicketWalletResultInfo?> {
                return arrayOfNulls(i)
            }
        }
    }
}
