/*
 * Operations a payment screen exposes: Google Pay setup, loading and button state, messages, card
 * list and navigation.
 */
package app.paymentview

import android.content.Context
import app.analytics.Action

interface PaymentView : Action {

    fun setupGooglePay(context: Context)
    fun setButtonEnabled(enableButton: Boolean)
    fun showMessage(message: String)
    fun navigateToConfirmation()
    fun showLoading()
    fun hideLoading()
    fun showCardList()
    fun showPaymentSheet(context: Context)

}
