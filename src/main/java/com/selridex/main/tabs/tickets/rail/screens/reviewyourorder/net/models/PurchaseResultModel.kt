/*
 * Carries a purchase or confirm outcome between screens through hand-written Parcel code.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order and with the
 * same encodings, so a field added or moved has to change both. getBookingReference picks which
 * reference to show by ticket kind.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketMessages
import googlepay.GooglePaySetModel
import java.io.Serializable

/**
 * The outcome of a purchase or confirm: the checkout page to open, the session it belongs to, and
 * once paid the order's id, booking reference and any basket messages. The confirmation screen gets
 * it as an argument.
 */
data class PurchaseResultModel(
    @JvmField @SerializedName("success") val success: Boolean,
    @JvmField @SerializedName("checkout-url") val checkoutUrl: String?,
    @JvmField @SerializedName("payment-session-id") val paymentSessionId: String?,
    @SerializedName("google-pay-set-model") val googlePaySetModel: GooglePaySetModel?,
    @SerializedName("order-id") val orderId: String? = null,
    @SerializedName("booking-reference") val bookingReference: String? = null,
    @SerializedName("basket-messages") val basketMessages: List<BasketMessages.BasketMessage>? = null
) : Parcelable, Serializable {
    /**
     * Passes are identified by orderId rather than bookingReference.
     */
    fun getBookingReference(isPass: Boolean): String? = if (isPass) orderId else bookingReference

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // success travels as 1 or 0 and is read back as true only for 1.
        out.writeInt(if (success) 1 else 0)
        out.writeString(checkoutUrl)
        out.writeString(paymentSessionId)
        // writeParcelable records the class along with the content, so a null model reads back as
        // null through the class loader given in createFromParcel.
        out.writeParcelable(googlePaySetModel, flags)
        out.writeString(orderId)
        out.writeString(bookingReference)
        // The count comes first and -1 marks a null list, which keeps null and empty apart. Null
        // writes -1, an empty list writes 0, and two messages write 2 followed by the type and
        // message of each, four strings in all.
        out.writeInt(basketMessages?.size ?: -1)
        basketMessages?.forEach {
            out.writeString(it.type)
            out.writeString(it.message)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseResultModel> = object : Parcelable.Creator<PurchaseResultModel> {
            // Reads back in the write order. The message list is rebuilt from the count, taking
            // two strings per message in the order they were written.
            override fun createFromParcel(source: Parcel): PurchaseResultModel = PurchaseResultModel(
                source.readInt() == 1,
                source.readString(),
                source.readString(),
                source.readParcelable(GooglePaySetModel::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readInt().let { size ->
                    if (size < 0) null else List(size) { BasketMessages.BasketMessage(source.readString(), source.readString()) }
                }
            )

            override fun newArray(size: Int): Array<PurchaseResultModel?> = arrayOfNulls(size)
        }
    }
}
