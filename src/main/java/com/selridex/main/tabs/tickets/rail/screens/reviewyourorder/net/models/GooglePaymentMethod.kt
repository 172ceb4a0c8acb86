/*
 * Payment method that adds a Google Pay model to its type. writeToParcel and CREATOR must use the
 * same order: the type name first, then the nested parcelable.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import android.os.Parcel
import android.os.Parcelable

import googlepay.GooglePaySetModel

data class GooglePaymentMethod(
        override val paymentType: PaymentType,
        val googlePaySetModel: GooglePaySetModel
) : PaymentMethodSet(paymentType) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentType.name)
        // On read, the nested model's own CREATOR rebuilds it, found through the class loader
        // passed to readParcelable.
        parcel.writeParcelable(googlePaySetModel, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GooglePaymentMethod?> = object : Parcelable.Creator<GooglePaymentMethod?> {
            override fun createFromParcel(source: Parcel): GooglePaymentMethod? {
                return GooglePaymentMethod(PaymentType.valueOf(source.readString()!!),
                        source.readParcelable<GooglePaySetModel>(GooglePaymentMethod::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<GooglePaymentMethod?> {
                return arrayOfNulls(size)
            }
        }
    }

}
