/*
 * Payment types, each mapped to the string value that findPaymentTypeByValue matches exactly.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

enum class PaymentType(val value: String) {

    CARD("handoff"),
    CARD_AWC("nets-online"),
    CARD_AWC_SAVED("nets-one-click"),
    PAY_PAL("paypal"),
    GOOGLE_PAY("googlepay"),
    NETS_PAYPAL("nets-paypal"),
    DISCOUNT_100("None"),
    UNKNOWN("")
}
