/*
 * The contract of the ticket choosing screen: the code behind it calls these methods to show or
 * hide loading, enable or disable input, move on, and show the basket, fares, services,
 * reservations, notices, dialogs, basket deletion results and selection results. It is also a
 * TicketSelectionListener, so the same object gets those callbacks as well as these. Errors come
 * in by several routes, split by kind: a plain message, a Throwable, a user-friendly exception, or
 * an error code with its message.
 */
package app.payment.wallet

import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment

import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.RENotice
import com.selridex.app.model.selvodor.TicketAndReservationResult
import com.selridex.app.model.selvodor.TicketService
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.DeleteBasketResultModel
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.UserFriendlyException

import app.journey.selection.SelectServiceType
import app.dorvirix.TicketSelectionListener
import app.journey.direction.DirectionType

interface TicketSelectionView : TicketSelectionListener {

    fun showLoading()
    fun hideLoading()
    fun setEnabled(enabled: Boolean)
    fun showBasket(selectServiceType: SelectServiceType)
    fun navigateNext()

    /**
     * Redeclared from TicketSelectionListener; the message may be null, so an implementation must
     * cope with no text.
     */
    override fun onError(format: String?)

    fun showFragment(fragment: Fragment)
    fun showSingleFare(singleFare: DoubleSingleFare, selectServiceType: SelectServiceType)
    fun showReservation(result: TicketAndReservationResult)
    fun showRenotices(title:String, renotices: List<RENotice>)
    fun showDeleteResult(deleteResult: DeleteBasketResultModel)
    /**
     * Either invalid service and the fare may be null; the direction type is always given.
     */
    fun showFareChoice(selectServiceType: SelectServiceType, invalidService1: TicketService?, invalidService2: TicketService?, fare: Fare?, directionType: DirectionType)
    fun showFare(fare: Fare, selectServiceType: SelectServiceType)
    fun showBasketItems(selectServiceType: SelectServiceType)
    fun showDialog(dialog: DialogFragment)
    fun showSelectionResult(result: TicketSelectionResult)
    fun showServiceA(service: TicketService, selectServiceType: SelectServiceType)
    fun showServiceB(service: TicketService, selectServiceType: SelectServiceType)
    fun showServiceC(service: TicketService?, selectServiceType: SelectServiceType?)
    fun showNetworkError(throwable: Throwable)
    fun showUserError(exception: UserFriendlyException)
    fun showFailure(throwable: Throwable)
    fun showThrowable(throwable: Throwable)
    fun showError(throwable: Throwable)
    fun showErrorCode(errorCode: FGErrorCode?, message: String)
}
