/*
 * Adds the two smartcard-order click callbacks to the Action contract.
 */
package app.smartcard

import app.analytics.Action

interface SmartcardOrderTracker : Action {

    fun onBuyDifferentTicketClicked()

    fun onOrderSmartcardClicked()
}
