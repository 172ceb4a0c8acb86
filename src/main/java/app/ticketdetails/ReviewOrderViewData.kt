/*
 * Defines the rows of the order-review section of the ticket-details list, one subclass per row,
 * each passing its layout resource up to TicketDetailsItem. Every subclass supplies a string key
 * that identifies the row across list updates. Eight of the ten are data classes, so their
 * generated equals compares every constructor property.
 */
package app.ticketdetails

import app.reviewyourorder2.PurchaseState
import com.avantiwestcoast.R
import androidx.compose.ui.text.SpanStyle

sealed class ReviewOrderViewData(layoutId: Int) : TicketDetailsItem(layoutId) {

    data class ReviewOrderHeaderData(
        val ticketName: String,
        val passengers: String,
        val price: String,
        val priceLabelOne: String?,
        val priceLabelTwo: String?,
        val isCojVersion: Boolean
    ) : ReviewOrderViewData(R.layout.item_ticket_details_review_order_header) {

        /**
         * Name and price form the key, e.g. "Off-Peak Return + 45.00", so changes to passengers,
         * labels or isCojVersion leave the key unchanged.
         */
        override val key get() = "$ticketName + $price"
    }

    data class PriceData(
        val trainCost: String?,

        val caltaRenCost: String?,
        val firstBusCost: String?,
        val travelCardCost: String?,
        val adminFeeAvoidanceMessageVisible: Boolean,
        val adminFee: String?,
        val ticketDifference: String?,
        val discount: String?,

        val totalToPay: String,
        val totalToPayLabelStart: String?,
        val isRefund: Boolean
    ) : ReviewOrderViewData(R.layout.item_ticket_details_review_order_price) {

        /**
         * Only train cost and total make up the key, so fee, discount or refund changes keep it; a
         * null trainCost is rendered as the text "null".
         */
        override val key get() = "$trainCost + $totalToPay"
    }

    data class NectarData(val points: CharSequence) :
        ReviewOrderViewData(R.layout.item_ticket_details_review_order_nectar) {

        /**
         * toString drops any styling, so two point texts with the same characters give equal keys.
         */
        override val key get() = points.toString()
    }

    class LoginData : ReviewOrderViewData(R.layout.item_ticket_details_review_order_login) {

        override val key: String get() {
            return "LoginData"
        }
    }

    class GooglePayData(val enabled: Boolean) :
        ReviewOrderViewData(R.layout.item_ticket_details_review_order_google_pay) {

        /**
         * The key is only "true" or "false", so toggling enabled changes it.
         */
        override val key get() = enabled.toString()
    }

    data class CardPayData(val enabled: Boolean, val paymentButtonType: PurchaseState) :
        ReviewOrderViewData(R.layout.item_ticket_details_review_order_card_pay) {

        /**
         * Only the button state forms the key; enabled is left out, so toggling it alone keeps the
         * key.
         */
        override val key get() = paymentButtonType.toString()
    }

    data class PayPalData(val enabled: Boolean, val paymentButtonType: PurchaseState) :
        ReviewOrderViewData(R.layout.item_ticket_details_review_order_pay_pal) {

        /**
         * Same key rule as CardPayData, so the two can produce equal keys; ReviewOrderDiffCallback
         * compares classes before keys.
         */
        override val key get() = paymentButtonType.toString()
    }

    data class PreviousPaymentData(
        val priceToPay: Int,
        val label: String?,
        val subLabel: String?,
        val cardResId: Int?,
        val buttonText: String
    ) : ReviewOrderViewData(R.layout.item_ticket_details_review_order_previous_payment) {

        /**
         * Label and amount joined by a space, e.g. "Saved card 1250"; a null label gives "null
         * 1250".
         */
        override val key get() = "$label $priceToPay"
    }

    data class ConfirmChangeData(val label: String) :
        ReviewOrderViewData(R.layout.item_ticket_details_review_order_confirm_change) {

        override val key get() = label
    }

    data class RefundInstructionsData(
        val refundToText: String,
        val refundToSpanStyles: Map<SpanStyle, List<String>>,
        val refundContactText: String,
        val refundContactSpanStyles: Map<SpanStyle, List<String>>,
    ) : ReviewOrderViewData(R.layout.item_ticket_details_review_order_refund_instructions) {

        /**
         * The span style maps stay out of the key; only the two texts identify the row.
         */
        override val key get() = "$refundToText $refundContactText"
    }
}
