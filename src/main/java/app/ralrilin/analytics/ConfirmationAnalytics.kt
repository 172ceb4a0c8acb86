package app.ralrilin.analytics

import app.tickets.smartcard.SmartcardErrorCode

/** Events of the order confirmation (ticket delivery) screen. */
interface ConfirmationAnalytics {
    fun onLoadStarted()
    fun onWalletFetchComplete()
    fun onWalletFetchFailed()
    fun onNoTicketsFound()
    fun onDirectFulfilmentSuccess()
    fun onSmartcardError(errorCode: SmartcardErrorCode?)
    fun onStop()
}
