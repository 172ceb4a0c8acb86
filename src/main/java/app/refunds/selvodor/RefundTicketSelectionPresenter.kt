/*
 * Handles the refund ticket picker. Continue records how many tickets are selected and reduces an
 * Empty effect. A toggle flips the matching ticket in the shared RefundViewModel and reduces a
 * TicketsLoaded effect with the whole list.
 */
package app.refunds.selvodor

import app.mvp.BasePresenter
import app.refund.RefundAnalytics
import refunds.RefundViewModel
import javax.inject.Inject
import selvodor.RefundTicketSelectionReducer as RefundReducer

class RefundTicketSelectionPresenter @Inject constructor(
    private val analytics: RefundAnalytics,
    private val reducer: RefundReducer
) : BasePresenter<RefundTicketSelectionViewState>(), RefundTicketSelectionView {

    /**
     * Set by field injection after construction. attachView and handleIntent both read it, so
     * injection must finish first, or the lateinit access throws.
     */
    @Inject
    lateinit var refundViewModel: RefundViewModel

    override fun attachView(view: RefundTicketSelectionViewState) {
        super<BasePresenter>.attachView(view)
        // Attaching records the screen-view event right away through onStop.
        onStop()
    }

    override fun onStop() {
        analytics.trackTicketSelectionScreen(refundViewModel.ticketData)
    }

    override fun handleIntent(intent: RefundTicketSelectionIntent) {
        when (intent) {
            is RefundTicketSelectionIntent.ContinueClicked -> {
                val selectedTickets = refundViewModel.tickets.count{ it.isSelected }
                analytics.trackTicketsSelected(refundViewModel.ticketData, selectedTickets)
                reducer.reduce(
                    RefundTicketSelectionEffect.Empty
                )
            }
            is RefundTicketSelectionIntent.TicketSelected -> {
                // The item is changed in place in the view model's list. An id with no match
                // leaves everything unchanged, yet TicketsLoaded is still sent.
                refundViewModel.tickets.find { it.id == intent.ticketId}?.let {
                    it.isSelected = !it.isSelected
                }
                reducer.reduce(
                    RefundTicketSelectionEffect.TicketsLoaded(
                        refundViewModel.tickets,
                        refundViewModel.returnJourney
                    )
                )
            }
        }
    }
}
