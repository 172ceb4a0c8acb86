package com.selridex.main.tabs.tickets.rail.selvodor.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.dorvirix.SelvoDorContract
import app.journey.direction.DirectionType
import app.journey.selection.SelectServiceType
import app.payment.wallet.SelvoDorView
import app.rail.selection.SelvoDorModule
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.RENotice
import com.selridex.app.model.selvodor.TicketAndReservationResult
import com.selridex.app.model.selvodor.TicketService
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.DeleteBasketResultModel
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult
import com.selridex.net.models.BaseRefreshResponse
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.UserFriendlyException
import javax.inject.Inject
import selvodor.presenter.SelvoDorView as SelvoDorPresentation

/**
 * Container of the train and ticket choice: its child screens sit in R.id.selvoDorContainer, the
 * presenter's results are shown through the presentation (toolbar, error flipper, dialogs).
 */
class SelvoDorFragment : Fragment(), SelvoDorView {

    @Inject
    lateinit var presenter: SelvoDorContract

    @Inject
    lateinit var presentation: SelvoDorPresentation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getInstance().getComponent().bindSubcomponent59(SelvoDorModule(this)).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_selvo_dor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presentation.onViewCreated(view, savedInstanceState)
        presentation.setLoading(false)
        if (savedInstanceState == null) {
            // The two flags pick the presenter's load: return/outward, as fetchSelvoDor takes them.
            val isReturnSearch = requireArguments().getBoolean(ARG_RETURN_SEARCH)
            val isOutwardSearch = requireArguments().getBoolean(ARG_OUTWARD_SEARCH)
            when {
                isReturnSearch && isOutwardSearch -> presenter.loadAllTickets()
                isReturnSearch -> presenter.loadReturnTickets()
                isOutwardSearch -> presenter.loadTicketOptions()
                else -> presenter.loadSingleTickets()
            }
        }
    }

    override fun onDestroyView() {
        presenter.cancel()
        super.onDestroyView()
    }

    override fun showLoading() {
        presentation.setLoading(true)
    }

    override fun hideLoading() {
        presentation.hideLoading()
    }

    override fun setEnabled(enabled: Boolean) {
        view?.isEnabled = enabled
    }

    override fun showBasket(selectServiceType: SelectServiceType) {
        presenter.loadCustomer()
    }

    override fun navigateNext() {
        presentation.showNextScreen()
    }

    override fun onError(format: String?) {
        presentation.showFareError(0, format ?: getString(R.string.server_error_generic))
    }

    override fun onSelvoDorLoaded(result: SelvoDorResult?, notificationsResult: ServicesNotificationsResult?) {
        App.getInstance().dataHolder.selvoDor = result?.data
        presentation.showEmptyState()
    }

    override fun onRefreshed(result: BaseRefreshResponse?) {
        presentation.showPassengerCount(0)
    }

    override fun showFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.selvoDorContainer, fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    override fun showSingleFare(singleFare: DoubleSingleFare, selectServiceType: SelectServiceType) {
        presenter.loadSingleTickets()
    }

    override fun showReservation(result: TicketAndReservationResult) {
        presentation.showNextScreen()
    }

    override fun showRenotices(title: String, renotices: List<RENotice>) {
        presentation.showSelvoDor(title, true)
        presentation.showMessage(renotices.joinToString("\n") { it.toString() })
    }

    override fun showDeleteResult(deleteResult: DeleteBasketResultModel) {
        navigateNext()
    }

    override fun showFareChoice(
        selectServiceType: SelectServiceType, invalidService1: TicketService?, invalidService2: TicketService?,
        fare: Fare?, directionType: DirectionType
    ) {
        val service = if (directionType == DirectionType.OUTWARD) invalidService1 else invalidService2
        presentation.showTicketOptions(R.string.server_error_generic, service, selectServiceType)
    }

    override fun showFare(fare: Fare, selectServiceType: SelectServiceType) {
        presenter.loadTicketOptions()
    }

    override fun showBasketItems(selectServiceType: SelectServiceType) {
        presenter.loadCustomer()
    }

    override fun showDialog(dialog: DialogFragment) {
        dialog.show(childFragmentManager, dialog.javaClass.name)
    }

    override fun showSelectionResult(result: SelvoDorResult) {
        onSelvoDorLoaded(result, null)
    }

    override fun showServiceA(service: TicketService, selectServiceType: SelectServiceType) {
        presenter.selectService(service, selectServiceType)
    }

    override fun showServiceB(service: TicketService, selectServiceType: SelectServiceType) {
        App.getInstance().dataHolder.outboundTicketService = service
        presentation.showEmptyState()
    }

    override fun showServiceC(service: TicketService?, selectServiceType: SelectServiceType?) {
        if (service != null && selectServiceType != null) presenter.selectService(service, selectServiceType)
    }

    override fun showNetworkError(throwable: Throwable) {
        presentation.showDatePicker()
    }

    override fun showUserError(exception: UserFriendlyException) {
        presentation.showMessage(exception.message.orEmpty())
    }

    override fun showFailure(throwable: Throwable) {
        presentation.showDatePicker()
    }

    override fun showThrowable(throwable: Throwable) {
        presentation.showDatePicker()
    }

    override fun showError(throwable: Throwable) {
        presentation.showDatePicker()
    }

    override fun showErrorCode(errorCode: FGErrorCode?, message: String) {
        presentation.showMessage(message)
    }

    companion object {
        private const val ARG_RETURN_SEARCH = "is_return_search"
        private const val ARG_OUTWARD_SEARCH = "is_outward_search"

        @JvmStatic
        fun newInstance(isReturnSearch: Boolean, isOutwardSearch: Boolean) = SelvoDorFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_RETURN_SEARCH, isReturnSearch)
                putBoolean(ARG_OUTWARD_SEARCH, isOutwardSearch)
            }
        }
    }
}
