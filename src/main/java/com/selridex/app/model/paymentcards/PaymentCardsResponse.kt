/*
 * Gson-mapped reply listing the saved payment cards, with the card list wrapped in PaymentCards as
 * its payload type.
 */
package com.selridex.app.model.paymentcards

import com.google.gson.annotations.SerializedName
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/customer/payment-cards: the saved cards under "payment-cards".
 */
class PaymentCardsResponse : SingleBackendData<PaymentCardsResponse.PaymentCards>() {

    /**
     * Every parameter has a default, so a reply without "payment-cards" leaves the list empty, not
     * null.
     */
    data class PaymentCards(
        @SerializedName("payment-cards") val paymentCards: List<PaymentCardModel> = emptyList()
    )
}
