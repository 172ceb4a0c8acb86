/*
 * Drives the account-payments screen. A payments click opens a fixed page on the attached view and
 * then reports to the tracker. Close reports to the tracker and shows the view's error, and each
 * attach fires the tracker's execute.
 */
package app.accountpayments

import android.content.Context
import app.smartcard.SmartcardOrderTracker
import logging.Logger as Logger2
import javax.inject.Inject
import javax.inject.Named

class AccountPaymentsPresenter @Inject constructor(@Named("screen") private val context: Context, private val analytics: SmartcardOrderTracker) : AccountPaymentsBasePresenter() {

    fun onAccountPaymentsClick() {
        when ("https://www.rail-operator.example/train-tickets/account-my-payments") {
            "" -> Logger2.warn("OrderSmartcard url is empty!")
            else -> view?.openUrl("https://www.rail-operator.example/train-tickets/account-my-payments")
        }
        // Reported even when no view is attached, since the view call above is skipped on null.
        analytics.onOrderSmartcardClicked()
    }

    fun onCloseClick() {
        analytics.onBuyDifferentTicketClicked()
        view?.showError()
    }

    override fun attachView(view: AccountPaymentsView) {
        super.attachView(view)
        analytics.execute()
    }
}
