/*
 * Analytics hooks for the smartcard delivery screen's results and buttons.
 */
package app.jaltevex

import app.analytics.Action

interface ItsoSmartcardsAnalytics : Action {
    fun onSmartcardsEmpty()
    fun onSmartcardsFailed()
    fun onSmartcardsNotEmpty()
    fun onContinueClicked()
    fun onCancelClicked()
}
