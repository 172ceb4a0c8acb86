/*
 * Wraps a saved card as a selectable row in the card-on-file layout.
 */
package app.payment2

import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel

/**
 * Equality uses only data, so the selected flag does not affect it; selection starts from
 * isDefault, and null counts as false.
 */
data class CojPaymentCardData(
    val data: PaymentCardModel
) : SelectablePaymentItem(
    viewType = R.layout.item_payment_card_coj,
    selected = data.isDefault ?: false
)
