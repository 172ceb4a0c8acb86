/*
 * Pairs the basket details with the payment methods on offer; both default to empty instances when
 * omitted.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models

import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketInfoResult

data class FullBasketModel(
        val basketInfoResult: BasketInfoResult = BasketInfoResult(),
        val paymentMethodModel: PaymentMethodModel = PaymentMethodModel()
)
