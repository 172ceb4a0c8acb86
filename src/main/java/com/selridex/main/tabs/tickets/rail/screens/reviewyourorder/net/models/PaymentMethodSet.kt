/*
 * Base parcelable payment method that holds just a type, written as the constant's name.
 * Subclasses override writeToParcel and supply their own CREATOR, while this CREATOR rebuilds only
 * the base class.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import android.os.Parcel
import android.os.Parcelable

open class PaymentMethodSet (open val paymentType: PaymentType) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodSet?> = object : Parcelable.Creator<PaymentMethodSet?> {

            override fun createFromParcel(source: Parcel): PaymentMethodSet? {
                // valueOf throws on a name that no constant matches.
                return PaymentMethodSet(PaymentType.valueOf(source.readString()!!))
            }

            override fun newArray(size: Int): Array<PaymentMethodSet?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentType.name)
    }

}
