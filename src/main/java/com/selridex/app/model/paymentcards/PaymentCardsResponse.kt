package com.selridex.app.model.paymentcards

import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/customer/payment-cards.
 */
class PaymentCardsResponse : SingleBackendData<List<PaymentCardModel>>()
