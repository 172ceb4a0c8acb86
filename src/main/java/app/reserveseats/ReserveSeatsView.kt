/*
 * Callbacks a seat reservation screen implements for loading state, errors as a
 * UserFriendlyException or text, seat selection by carriage and seat index, showing the
 * reservation view and receiving a possibly null reservation.
 */
package app.reserveseats

import android.content.Context
import android.os.Bundle
import android.view.View
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationData
import com.selridex.net.models.UserFriendlyException

interface ReserveSeatsView {

    fun showLoading()
    fun hideLoading()
    fun showException(exception: UserFriendlyException)
    fun showError(message: String)
    fun showSeatSelection(context: Context, carriageIndex: Int, seatIndex: Int)
    fun showReservationView(view: View, intent: Bundle?, context: Context)
    fun onReservationMade(makeReservationData: MakeReservationData?)
}
