/*
 * Wraps a saved card as a non-selectable row in the masked-card layout.
 */
package app.payment2

import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel

data class PaymentCardData(val data: PaymentCardModel) : PaymentListItem(R.layout.item_payment_card)
