/*
 * The contract a seat-reservation screen implements: passing reservation data, credentials and
 * chosen seats on to payment, plus loader, retry and active-state hooks.
 */
package reservation

import app.navigation.ViewCreatedCallback
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationData

/**
 * View for seat reservation
 */
interface ReservationView : ViewCreatedCallback {

    fun navigateToPayment(
        makeReservationData: MakeReservationData?,
        agent: String, token: String, markedSeats: ArrayList<String>?
    )

    fun hideLoader()

    fun hideLoading()

    fun showRetryDialog()

    fun isReservationActive(): Boolean
}
