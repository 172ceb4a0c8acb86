package com.selridex.main.tabs.tickets.rail.screens.payment.net.model

import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.google.gson.annotations.SerializedName
import com.selridex.net.models.SingleBackendData
import com.selridex.net.models.UserFriendlyError

/**
 * Reply of train/customer/payment-cards/confirm: whether the card was added, and the card now
 * saved. A refused card comes back as the error envelope, whose user-friendly errors are the card
 * agreement errors (their title names the code, e.g. NETS_0001 for a card already saved).
 */
class ConfirmPaymentCardResponse : SingleBackendData<ConfirmPaymentCardResponse.CardConfirmation>() {

    val cardAgreementErrors: List<UserFriendlyError>
        get() = userFriendlyErrors.orEmpty()

    class CardConfirmation(
        @SerializedName("payment-card-added") val isPaymentCardAdded: Boolean? = null,
        @SerializedName("payment-card") val paymentCard: PaymentCardModel? = null
    )
}
