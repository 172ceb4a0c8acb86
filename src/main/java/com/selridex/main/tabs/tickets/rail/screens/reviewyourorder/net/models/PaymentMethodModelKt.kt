/*
 * Extracts each set's payment type in list order and skips entries whose type is null; an empty
 * input gives an empty list.
 */
@file:JvmName("PaymentMethodModelKt")

package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

fun List<PaymentMethodSet>.toPaymentTypeList():List<PaymentType>{
    val paymentTypeList = mutableListOf<PaymentType>()
    this.forEach { paymentSet->
        paymentSet.paymentType?.let {
            paymentTypeList.add(it)
        }
    }

    return paymentTypeList
}
