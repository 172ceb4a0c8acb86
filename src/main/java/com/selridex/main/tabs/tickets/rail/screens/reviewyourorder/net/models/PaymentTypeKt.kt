/*
 * Returns the first type whose value equals the input, case-sensitively, so "paypal" gives
 * PAY_PAL; null or unmatched input gives UNKNOWN.
 */
@file:JvmName("PaymentTypeKt")

package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

fun findPaymentTypeByValue(paymentTypeValue: String?): PaymentType {
    var paymentType = PaymentType.UNKNOWN

    PaymentType.values().forEach {
        if (it.value == paymentTypeValue) {
            return it
        }
    }

    return paymentType
}
