package com.selridex.main.tabs.tickets.rail.selvodor.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.base.BackInterceptor
import app.brirofen.SelectTicketFragment
import app.dorvirix.TicketSelectionContract
import app.journey.direction.DirectionType
import app.ralrilin.parent.ConfirmationController
import app.journey.selection.SelectServiceFragmentArgs
import app.journey.selection.SelectServiceType
import app.payment.wallet.TicketSelectionView
import app.rail.selection.TicketSelectionModule
import app.selectservice.SelectServiceFragment
import app.selectservice.navigation.SelectServiceNavigator
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.RENotice
import com.selridex.app.model.selvodor.TicketAndReservationResult
import com.selridex.app.model.selvodor.TicketRequest
import com.selridex.app.model.selvodor.TicketSelected
import com.selridex.app.model.selvodor.TicketService
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.mvp.ReviewYourOrderFragment
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.DeleteBasketResultModel
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult
import com.selridex.net.models.BaseRefreshResponse
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.UserFriendlyException
import common.title.TitledScreen
import javax.inject.Inject
import selvodor.presenter.TicketSelectionView as TicketSelectionPresentation

/**
 * Container of the train and ticket choice: its child screens sit in R.id.selvoDorContainer, the
 * presenter's results are shown through the presentation (toolbar, error flipper, dialogs).
 * The flow: outward services (then return services) → fares → basket → review; review hands on
 * payment and confirmation through showFragment.
 */
class SelvoDorFragment : Fragment(), TicketSelectionView, SelectServiceNavigator, BackInterceptor, ConfirmationController {

    @Inject
    lateinit var presenter: TicketSelectionContract

    @Inject
    lateinit var presentation: TicketSelectionPresentation

    /** The tickets waiting to go into the basket, and the trip the last reservation put there. */
    private var pendingRequest: TicketRequest? = null
    private var reservedTripNo: Int? = null

    /** The leg of the service list on show: the list keeps its type in its arguments. */
    private val currentServiceType: SelectServiceType
        get() = childFragmentManager.findFragmentById(R.id.selvoDorContainer)?.arguments
            ?.getParcelable<SelectServiceType>("arg_journey_service_type") ?: SelectServiceType.SELECT_SERVICE_TYPE_SINGLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.getInstance().getComponent().bindSubcomponent59(TicketSelectionModule(this)).inject(this)
        childFragmentManager.addFragmentOnAttachListener { _, child -> (child as? SelectServiceFragment)?.listener = this }
        // The bar names the step on show: each step gives its title (TitledScreen). As a step of a
        // graph this toolbar hides, so the title goes to the activity's bar.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                (f as? TitledScreen)?.let { presentation.showTicketSelection(it.title, parentFragment is NavHostFragment) }
            }
        }, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_selvo_dor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presentation.onViewCreated(view, savedInstanceState)
        // As a step of the change of journey or the upgrade (a destination of their graphs) the steps
        // go under the activity's toolbar: this one hides, and the activity's shows (the upgrade's
        // offer hid it).
        val graphStep = parentFragment is NavHostFragment
        presentation.setLoading(graphStep)
        if (graphStep) (activity as AppCompatActivity).supportActionBar?.show()
        // The upgrade's reservation is made: its review comes first, with the upgrade's arguments.
        val upgrade = arguments?.takeIf { it.containsKey("ticketAndReservationData") }
        if (savedInstanceState == null && upgrade != null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.selvoDorContainer, ReviewYourOrderFragment().apply { arguments = Bundle(upgrade) }).commit()
        } else if (savedInstanceState == null) {
            // The search result waits in the data holder: its outward services come first.
            val selvoDor = App.getInstance().dataHolder.selvoDor
            showServices(
                when {
                    selvoDor?.isOpenReturn == true -> SelectServiceType.SELECT_SERVICE_TYPE_OPEN_RETURN
                    selvoDor?.journeyType?.startsWith("SEASON") == true -> SelectServiceType.SELECT_SERVICE_TYPE_SEASON
                    selvoDor?.hasReturnServices() == true -> SelectServiceType.SELECT_SERVICE_TYPE_OUTBOUND
                    else -> SelectServiceType.SELECT_SERVICE_TYPE_SINGLE
                }, null, false
            )
        }
    }

    /** The service list of one leg; the return leg's list carries the chosen outward service. */
    private fun showServices(type: SelectServiceType, outward: TicketService?, addToBackStack: Boolean) {
        val dataHolder = App.getInstance().dataHolder
        val params = dataHolder.journeyParams
        val isReturnLeg = type == SelectServiceType.SELECT_SERVICE_TYPE_RETURN
        val fragment = SelectServiceFragment.newInstance(
            SelectServiceFragmentArgs(
                returnFares = outward?.returnFares,
                selectServiceType = type,
                isGroupSearch = false,
                searchOrigin = if (isReturnLeg) params?.destinationName else params?.originName,
                searchDestination = if (isReturnLeg) params?.originName else params?.destinationName,
                services = if (isReturnLeg) dataHolder.selvoDor?.returnServices else dataHolder.selvoDor?.outwardServices,
                notifications = dataHolder.servicesNotifications,
                passengers = (params?.adults ?: 0) + (params?.children ?: 0),
                adultsCount = params?.adults ?: 0,
                childrenCount = params?.children ?: 0,
                railcards = params?.garvoriaPassengerGroups?.sumOf { it.numberOfBraroza } ?: 0,
                outwardTicketSelection = outward,
                originalOutwardFareClass = params?.originalOutwardFareClass,
                originalReturnFareClass = params?.originalReturnFareClass,
                isChangeOfJourneyFlow = arguments?.getBoolean("isRalriLinFlow") == true,
                isChangeOutwardJourneySelected = params?.isChangeOutwardJourneySelected == true,
                isChangeReturnJourneySelected = params?.isChangeReturnJourneySelected == true,
                shouldShowServiceNotificationsPopup = !isReturnLeg,
                promoCode = params?.promoCode
            )
        )
        if (addToBackStack) showFragment(fragment)
        else childFragmentManager.beginTransaction().replace(R.id.selvoDorContainer, fragment).commit()
    }

    /** The fares of the chosen services, for one leg or (direction BOTH) for the return journey. */
    private fun showFares(
        type: SelectServiceType, direction: DirectionType, outbound: TicketService?, inbound: TicketService?,
        showingMoreSingles: Boolean, selectedOutwardFare: Fare?
    ) {
        val params = App.getInstance().dataHolder.journeyParams
        // The return leg runs from the destination back to the origin.
        val (from, to) = (params?.originName.orEmpty() to params?.destinationName.orEmpty()).let { if (direction == DirectionType.RETURN) it.second to it.first else it }
        showFragment(
            SelectTicketFragment.newInstance(
                getString(R.string.tickets_buy_rail_screen_title_ticket_selection),
                params?.adults ?: 0, params?.children ?: 0,
                params?.garvoriaPassengerGroups?.sumOf { it.numberOfBraroza } ?: 0,
                from, to,
                direction, type, showingMoreSingles, outbound, inbound, selectedOutwardFare, false,
                params?.originalOutwardFareClass, params?.originalReturnFareClass, arguments?.getBoolean("isRalriLinFlow") == true,
                App.getInstance().dataHolder.selvoDor?.journeyType, ""
            )
        )
    }

    /** The outward and return fares put in the basket; the review's seat map reads their class. */
    private var chosenFares: Pair<Fare?, Fare?> = null to null

    /** Puts the chosen tickets in the basket, taking out the trip an earlier choice put there first. */
    private fun reserve(request: TicketRequest) {
        pendingRequest = request
        val tripNo = reservedTripNo
        if (tripNo != null) presenter.deleteBasket(tripNo) else presenter.purchaseTickets(request)
    }

    /** A return fare is sold for both trains: the return train's own fare of the same kind. */
    private fun returnFareId(inbound: TicketService, fare: Fare): String? {
        val fares = inbound.returnFares?.let { listOfNotNull(it.standardClass, it.standardPremium, it.firstClass).flatten() }
        return (fares?.firstOrNull { it.id.equals(fare.id, true) }
            ?: fares?.firstOrNull { it.fareType.equals(fare.fareType, true) && it.fareClass == fare.fareClass })?.id ?: fare.id
    }

    override fun showBasketItems(services: List<TicketService>?) {
        // Later trains of the list shown (its bottom row).
        if (currentServiceType == SelectServiceType.SELECT_SERVICE_TYPE_RETURN) presenter.loadSingleTickets() else presenter.loadTicketOptions()
    }

    override fun showBasket(services: List<TicketService>?) {
        // Earlier trains of the list shown (its top row).
        if (currentServiceType == SelectServiceType.SELECT_SERVICE_TYPE_RETURN) presenter.loadReturnTickets() else presenter.loadAllTickets()
    }

    override fun showService(service: TicketService?, serviceType: SelectServiceType?) = showServiceC(service, serviceType)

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
        pendingRequest?.let { presenter.purchaseTickets(it) }
    }

    override fun onError(format: String?) {
        presentation.showFareError(0, format ?: getString(R.string.server_error_generic))
    }

    override fun onTicketSelectionLoaded(result: TicketSelectionResult?, notificationsResult: ServicesNotificationsResult?) {
        App.getInstance().dataHolder.selvoDor = result?.data
        presentation.showEmptyState()
    }

    override fun onRefreshed(result: BaseRefreshResponse?) {
        presentation.showPassengerCount(0)
    }

    /** Back (and the payment page closing) goes to the step before: payment → review → fares → services; a step's own back handling (the confirmation's: My tickets) comes first. */
    override fun consumeBackPress(): Boolean = requireActivity().onBackPressedDispatcher.run { hasEnabledCallbacks().also { if (it) onBackPressed() } } ||
        childFragmentManager.backStackEntryCount > 0 && childFragmentManager.popBackStackImmediate()

    override fun showFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.selvoDorContainer, fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    override fun showSingleFare(singleFare: DoubleSingleFare, selectServiceType: SelectServiceType) {
        chosenFares = singleFare.outboundSingleFare to singleFare.inboundSingleFare
        val dataHolder = App.getInstance().dataHolder
        reserve(
            TicketRequest(
                TicketSelected(dataHolder.outboundTicketService?.id, singleFare.outboundSingleFare?.id),
                TicketSelected(dataHolder.inboundTicketService?.id, singleFare.inboundSingleFare?.id)
            )
        )
    }

    override fun showReservation(result: TicketAndReservationResult) {
        reservedTripNo = result.data?.tripNo
        showFragment(
            ReviewYourOrderFragment.newInstance(
                result.data, result.data?.journeyType ?: App.getInstance().dataHolder.selvoDor?.journeyType,
                chosenFares.first, chosenFares.second
            ).apply {
                arguments?.putBoolean("isRalriLinFlow", this@SelvoDorFragment.arguments?.getBoolean("isRalriLinFlow") == true)
                // A change of journey: which legs the customer chose to change.
                val params = App.getInstance().dataHolder.journeyParams
                arguments?.putBoolean("isChangeOutwardJourneySelected", params?.isChangeOutwardJourneySelected == true)
                arguments?.putBoolean("isChangeReturnJourneySelected", params?.isChangeReturnJourneySelected == true)
            }
        )
    }

    override fun showRenotices(title: String, renotices: List<RENotice>) {
        presentation.showTicketSelection(title, true)
        presentation.showMessage(renotices.joinToString("\n") { it.toString() })
    }

    override fun showDeleteResult(deleteResult: DeleteBasketResultModel) {
        reservedTripNo = null
        navigateNext()
    }

    override fun showFareChoice(
        selectServiceType: SelectServiceType, invalidService1: TicketService?, invalidService2: TicketService?,
        fare: Fare?, directionType: DirectionType
    ) {
        // More singles: the single fares of the leg named, carrying the outward one already chosen.
        showFares(selectServiceType, directionType, invalidService1, invalidService2, true, fare)
    }

    override fun showFare(fare: Fare, selectServiceType: SelectServiceType) {
        chosenFares = fare to null
        val dataHolder = App.getInstance().dataHolder
        val inbound = dataHolder.inboundTicketService
        reserve(
            TicketRequest(
                TicketSelected(dataHolder.outboundTicketService?.id, fare.id),
                inbound?.let { TicketSelected(it.id, returnFareId(it, fare)) }
            )
        )
    }

    override fun showBasketItems(selectServiceType: SelectServiceType) {
        presenter.loadCustomer()
    }

    override fun showDialog(dialog: DialogFragment) {
        dialog.show(childFragmentManager, dialog.javaClass.name)
    }

    override fun showSelectionResult(result: TicketSelectionResult) {
        // Earlier or later trains: the list shown again over the longer result.
        App.getInstance().dataHolder.selvoDor = result.data
        val isReturnLeg = currentServiceType == SelectServiceType.SELECT_SERVICE_TYPE_RETURN
        if (isReturnLeg) childFragmentManager.popBackStack()
        showServices(currentServiceType, App.getInstance().dataHolder.outboundTicketService.takeIf { isReturnLeg }, isReturnLeg)
    }

    override fun showServiceA(service: TicketService, selectServiceType: SelectServiceType) {
        presenter.selectService(service, selectServiceType)
    }

    override fun showServiceB(service: TicketService, selectServiceType: SelectServiceType) {
        // The train passed its status check: the return train comes next, else its fares.
        val outbound = App.getInstance().dataHolder.outboundTicketService
        when (selectServiceType) {
            SelectServiceType.SELECT_SERVICE_TYPE_OUTBOUND -> {
                App.getInstance().dataHolder.outboundTicketService = service
                showServices(SelectServiceType.SELECT_SERVICE_TYPE_RETURN, service, true)
            }
            SelectServiceType.SELECT_SERVICE_TYPE_RETURN -> showFares(selectServiceType, DirectionType.BOTH, outbound, service, false, null)
            SelectServiceType.SELECT_SERVICE_TYPE_RETURN_AS_SINGLE -> showFares(selectServiceType, DirectionType.RETURN, outbound, service, true, null)
            else -> showFares(selectServiceType, DirectionType.OUTWARD, service, null, false, null)
        }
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
