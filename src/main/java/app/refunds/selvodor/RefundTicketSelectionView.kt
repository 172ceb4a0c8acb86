/*
 * Presenter for the refund ticket-selection screen, which takes the screen's intents through
 * handleIntent.
 */
package app.refunds.selvodor

import app.mvp.Presenter

interface RefundTicketSelectionView : Presenter<RefundTicketSelectionViewState> {

    fun handleIntent(intent: RefundTicketSelectionIntent)
}
