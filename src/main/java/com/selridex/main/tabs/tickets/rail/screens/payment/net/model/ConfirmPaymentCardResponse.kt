package com.selridex.main.tabs.tickets.rail.screens.payment.net.model

import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/customer/payment-cards/confirm: the card now saved.
 */
class ConfirmPaymentCardResponse : SingleBackendData<PaymentCardModel>()
