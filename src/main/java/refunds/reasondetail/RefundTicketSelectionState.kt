/*
 * Screen state: a string list, empty by default, and a load state starting LOADED.
 */
package refunds.reasondetail

import app.mvp.ViewState

data class RefundTicketSelectionState(
    val list: ArrayList<String> = arrayListOf(),
    val refundConfirmedState: LoadState = LoadState.LOADED
) : ViewState
