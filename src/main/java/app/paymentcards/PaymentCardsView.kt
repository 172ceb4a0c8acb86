/*
 * Payment card screen contract: one callback per payment path, plus a feedback trigger.
 */
package app.paymentcards

import android.content.Context
import app.analytics.Action

interface PaymentCardsView : Action {
    fun onPayWithNewCardSaved()
    fun onPayWithNewCardNotSaved()
    fun onPayWithExistingCard()
    fun openPaymentCardFeedback(context: Context?)
}
