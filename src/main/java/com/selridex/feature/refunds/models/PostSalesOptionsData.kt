/*
 * Holds the post-sales options for a ticket: refund, change-of-journey, seat-upgrade and
 * seat-change flags, two admin fees, the refundable ticket ids and a nullable change-of-journey
 * switch. Gson fills the fields from hyphenated JSON keys. The class also travels between Android
 * components as a Parcelable. writeToParcel and the private parcel constructor must read and write
 * the fields in the same order, and CREATOR links the parcel back to that constructor through
 * ParcelCreator.
 */
package com.selridex.feature.refunds.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostSalesOptionsData(
    @field:SerializedName("refund")
    val isRefundable: Boolean = false,
    @field:SerializedName("change-of-journey-outward")
    val isOutwardJourneyChangeable: Boolean = false,
    @field:SerializedName("change-of-journey-return")
    val isReturnJourneyChangeable: Boolean = false,
    @field:SerializedName("upgrade-seat-outward")
    val isOutwardUpgradeAvailable: Boolean = false,
    @field:SerializedName("upgrade-seat-return")
    val isReturnUpgradeAvailable: Boolean = false,
    @field:SerializedName("is-advance-outward")
    val isAdvanceOutward: Boolean = false,
    @field:SerializedName("is-advance-return")
    val isAdvanceReturn: Boolean = false,
    @field:SerializedName("change-seat")
    val isSeatChangeAvailable: Boolean = false,
    @field:SerializedName("refunds-admin-fee")
    val refundsAdminFee: Int = 0,
    @field:SerializedName("change-of-journey-admin-fee")
    val changeOfJourneyAdminFee: Int = 0,
    @field:SerializedName("tickets")
    val refundableTicketIds: List<String>? = null,
    @field:SerializedName("is-coj-enabled")
    val isCOJEnabled: Boolean? = false
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and any non-zero int
     * becomes true. isCOJEnabled reads a presence int first: 0 gives null, otherwise a second int
     * holds the value, so a written 1 then 0 reads back as false.
     */
    private constructor(parcel: Parcel) : this(
        isRefundable = parcel.readInt() != 0,
        isOutwardJourneyChangeable = parcel.readInt() != 0,
        isReturnJourneyChangeable = parcel.readInt() != 0,
        isOutwardUpgradeAvailable = parcel.readInt() != 0,
        isReturnUpgradeAvailable = parcel.readInt() != 0,
        isAdvanceOutward = parcel.readInt() != 0,
        isAdvanceReturn = parcel.readInt() != 0,
        isSeatChangeAvailable = parcel.readInt() != 0,
        refundsAdminFee = parcel.readInt(),
        changeOfJourneyAdminFee = parcel.readInt(),
        refundableTicketIds = parcel.createStringArrayList(),
        isCOJEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    /**
     * True when either leg offers an upgrade; outward false and return true gives true.
     */
    fun hasUpgradeAvailable() = isOutwardUpgradeAvailable || isReturnUpgradeAvailable


    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isRefundable) 1 else 0)
        out.writeInt(if (isOutwardJourneyChangeable) 1 else 0)
        out.writeInt(if (isReturnJourneyChangeable) 1 else 0)
        out.writeInt(if (isOutwardUpgradeAvailable) 1 else 0)
        out.writeInt(if (isReturnUpgradeAvailable) 1 else 0)
        out.writeInt(if (isAdvanceOutward) 1 else 0)
        out.writeInt(if (isAdvanceReturn) 1 else 0)
        out.writeInt(if (isSeatChangeAvailable) 1 else 0)
        out.writeInt(refundsAdminFee)
        out.writeInt(changeOfJourneyAdminFee)
        // A null list is written as a null marker, and createStringArrayList turns it back into
        // null on the read side.
        out.writeStringList(refundableTicketIds)
        // A presence flag, followed by the value only when it is set
        if (isCOJEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCOJEnabled) 1 else 0)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostSalesOptionsData> = ParcelCreator()
    }


    class ParcelCreator : Parcelable.Creator<PostSalesOptionsData> {
        override fun createFromParcel(parcel: Parcel): PostSalesOptionsData {
            return PostSalesOptionsData(parcel)
        }

        override fun newArray(size: Int): Array<PostSalesOptionsData?> {
            return arrayOfNulls(size)
        }
    }
}
