/*
 * Parcelable wrapper for a list of payment method sets, written as a count followed by each entry.
 * Each entry goes through writeParcelable, which records its concrete class, so subclasses such as
 * GooglePaymentMethod are rebuilt by their own CREATOR on read.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethodModel (val paymentMethodSetList: List<PaymentMethodSet> = listOf()) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodModel?> = object : Parcelable.Creator<PaymentMethodModel?> {

            override fun createFromParcel(source: Parcel): PaymentMethodModel? {
                // The count is read first, matching writeToParcel; a count of zero gives an empty
                // list.
                val length = source.readInt()
                var paymentMethodSet: PaymentMethodSet? = null
                val modelList = mutableListOf<PaymentMethodSet>()

                repeat(length) {
                    paymentMethodSet = source.readParcelable<PaymentMethodSet>(PaymentMethodModel::class.java.classLoader)

                    // Entries that read back as null are dropped, so the list can come out shorter
                    // than the count.
                    paymentMethodSet?.let {
                        modelList.add(it)
                    }
                }

                return PaymentMethodModel(modelList)
            }

            override fun newArray(size: Int): Array<PaymentMethodModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val wParcel = parcel

        wParcel.apply {

            writeInt(paymentMethodSetList.size)

            paymentMethodSetList.forEach {
                writeParcelable(it, flags)
            }
        }
    }
}
