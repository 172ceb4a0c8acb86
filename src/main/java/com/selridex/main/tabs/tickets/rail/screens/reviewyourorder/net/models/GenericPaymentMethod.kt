/*
 * Payment method that carries only its type and writes it as the enum constant's name. It inherits
 * describeContents from PaymentMethodSet and is read back through its own CREATOR.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import android.os.Parcel
import android.os.Parcelable

data class GenericPaymentMethod(override val paymentType: PaymentType) : PaymentMethodSet(paymentType) {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GenericPaymentMethod?> = object : Parcelable.Creator<GenericPaymentMethod?> {
            override fun createFromParcel(source: Parcel): GenericPaymentMethod? {
                // Throws if the string is missing or is not an exact constant name.
                return GenericPaymentMethod(PaymentType.valueOf(source.readString()!!))
            }

            override fun newArray(size: Int): Array<GenericPaymentMethod?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentType.name)
    }

}
