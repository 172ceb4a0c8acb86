/*
 * Declares the screen callbacks a seat reservation flow reports to: loading on and off, seat
 * option choices, errors, seat lists, plain messages and a final confirmation with seat numbers.
 */
package app.reservation

import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationData
import com.selridex.net.models.UserFriendlyException
import expandable.BasketItem

interface ReservationCallbacks {
    fun showLoading()
    fun hideLoading()
    fun showSeatOptions(
        saloonClasses: ArrayList<String>?,
        hasSleeping: Boolean,
        hasSeating: Boolean,
        hasExtraOption: Boolean,
        saloonClass: Int,
        passengerAmount: Int
    )

    fun showError(error: UserFriendlyException)
    fun showSeatList(list: List<BasketItem>?)
    fun showMessage(text: String?)
    /**
     * Both arguments are nullable, so implementations must handle a confirmation without data or
     * seat numbers.
     */
    fun showReservationConfirmation(
        reservationData: MakeReservationData?,
        seatNumbers: ArrayList<String>?
    )
}
