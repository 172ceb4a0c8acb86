/*
 * Declares the card screen's actions: submit, skip, retry, dismiss dialogs, text changes.
 */
package nectar.card

import app.mvp.Presenter

interface NectarCardPresenter : Presenter<NectarCardView> {
    fun submitCardNumber(cardNumber: String)
    fun onDismissDialog()
    fun onCardNumberChanged()
    fun onSkip()
    fun onRetry()
}
