/*
 * A presenter bound to TicketServiceDetailsView that also exposes loading, retry, empty and
 * message states.
 */
package app.ticket.presentation

import app.mvp.Presenter

interface TicketServiceView : Presenter<TicketServiceDetailsView> {
    fun showLoading()
    fun showRetry()
    fun showEmpty()
    fun showMessage(title: String, message: String)
}
