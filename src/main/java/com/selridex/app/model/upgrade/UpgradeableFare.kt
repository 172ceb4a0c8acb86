/*
 * Carries one upgradeable fare, read from JSON through Gson keys and passed between Android
 * components as a Parcelable. writeToParcel and the nested Creator must stay in step, because each
 * reads fields in exactly the order and encoding the other writes.
 */
package com.selridex.app.model.upgrade

import android.os.Parcel
import android.os.Parcelable
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.formatPrice
import date.DateFormatter
import com.google.gson.annotations.SerializedName as JsonKey

open class UpgradeableFare(
    @JsonKey("departure-time")
    open val departureTime: String?,
    @JsonKey("to-pay-pence")
    val toPayPence: Int?,
    @JsonKey("is-total-to-pay")
    val isTotalToPay: Boolean,
    @JsonKey("service-id")
    val serviceId: String,
    @JsonKey("fare-id")
    val fareId: String
) : Parcelable {

    /**
     * Computed on each access. It is null when there is no departure time; otherwise it is the
     * text DateFormatter produces in its display format.
     */
    val formattedDate: String? get() {
        return departureTime?.let { DateFormatter.formatDate(it,  DateFormatter.DISPLAY_DATE_FORMAT) }
    }

    val displayPrice: String? get() {
        return toPayPence?.let { formatPrice(it) }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departureTime)
        // Presence flag, followed by the value when present
        if (toPayPence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(toPayPence)
        }
        // The Creator treats any non-zero int as true.
        parcel.writeInt(if (isTotalToPay) 1 else 0)
        parcel.writeString(serviceId)
        parcel.writeString(fareId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UpgradeableFare> {
        override fun createFromParcel(parcel: Parcel): UpgradeableFare {
            // Always builds the base class, so a subclass instance comes back as a plain
            // UpgradeableFare holding whatever departureTime its override returned. The last two
            // strings are non-null because writeToParcel wrote the non-null serviceId and fareId.
            return UpgradeableFare(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UpgradeableFare?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpgradeableFare> = Creator()
    }
}
