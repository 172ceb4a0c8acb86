/*
 * Shows the train services for one leg of a journey search and forwards the user's actions to an
 * injected presenter. newInstance packs the search into the arguments Bundle and writes services,
 * notifications and return fares into the app-wide data holder. onCreate rebuilds a
 * SelectServiceState from saved state, arguments and that holder, then hands it to the presenter.
 * The presenter calls back through view methods such as showSelection, renderSelection,
 * showNotifications and setLoading, which set up the RecyclerView, its adapter and the header. The
 * view binding is only valid between onCreateView and onDestroyView.
 */
package app.selectservice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseFragment
import app.changejourney.ChangeJourneyView
import app.config.ResourceProvider
import app.journey.selection.SelectServiceFragmentArgs
import app.journey.selection.SelectServiceState
import app.journey.selection.SelectServiceType
import app.logging.Logger
import app.selectservice.di.RefundFlowModule
import app.selectservice.navigation.SelectServiceNavigator
import app.selectservice.util.getOrNull
import app.selectservice.util.isScrolledToTop
import app.selectservice.util.notificationBackgroundColor
import app.selectservice.util.notificationIconColor
import app.selectservice.util.scrollToTop
import app.servicenotification.ui.ServiceNotificationAdapter
import config.ConfigManager
import app.selvodor.ServiceAdapter
import app.selvodor.ServiceClickListener
import app.selvodor.TicketSelectionListener
import servicedata.ServiceViewData
import app.ui.binding.SelectServiceUpdateBinding
import app.ui.binding.ServiceHeaderBinding
import app.ui.decoration.HeaderItemDecoration
import app.ui.extensions.letAll2
import app.ui.extensions.setBackgroundColorRes
import app.ui.extensions.setImageTintRes

import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.selvodor.Fares
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.model.selvodor.TicketSelection
import com.selridex.app.model.selvodor.TicketService
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.controller.GalneTorActivity
import com.selridex.main.tabs.tickets.rail.screens.serviceselection.filter.mvp.SelectServiceFilterActivity
import com.google.android.material.button.MaterialButton

import common.title.TitledScreen

import javax.inject.Inject

/**
 * Acts as the presenter's view, as a titled screen, as a change-journey view and as the click
 * listener for service rows. onViewCreated registers it with the presenter through attachView.
 */
class SelectServiceFragment : BaseFragment(), TicketSelectionView, TitledScreen, ChangeJourneyView, ServiceClickListener {

    @Inject lateinit var presenter: TicketSelectionPresenter
    /**
     * Disposed before every service click and cleared in onDestroy; the ?. call skips a null
     * handle.
     */
    private var loadingDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Reads the service type only from the arguments, not from saved state. Both return types give
     * the return title; every other value, including null when the key is missing, gives the
     * outward title. It uses the application context, so it does not need the fragment to be
     * attached.
     */
    override fun getTitle(): String {
        val context = App.getInstance().applicationContext
        val selectServiceType = arguments?.getParcelable<SelectServiceType>(ARG_JOURNEY_SERVICE_TYPE)

        return when (selectServiceType) {
            SelectServiceType.SELECT_SERVICE_TYPE_RETURN, SelectServiceType.SELECT_SERVICE_TYPE_RETURN_AS_SINGLE ->
                context.getString(R.string.tickets_buy_rail_screen_title_service_selection_return)
            else -> context.getString(R.string.tickets_buy_rail_screen_title_service_selection_outward_train)
        }
    }

    @Inject lateinit var analytics: ConfigManager
    /**
     * Same injected instance is shared by showSelection, bindServices, renderSelection and
     * hideLoading.
     */
    @Inject lateinit var adapter: ServiceAdapter
    /**
     * Every call site uses ?., so while this is null, showRetry, showNoNotifications,
     * showNotificationsEmpty and showServiceDetails do nothing.
     */
    @JvmField var listener: SelectServiceNavigator? = null
    private var _binding: SelectServiceUpdateBinding? = null
    /**
     * The !! throws NullPointerException if used before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding: SelectServiceUpdateBinding get() = _binding!!
    private var layoutManager: LinearLayoutManager? = null
    @Inject lateinit var navigator: ResourceProvider
    /**
     * Builds the refund subcomponent with RefundFlowModule(this) and injects the lateinit fields.
     * Until this runs, reading presenter or adapter throws UninitializedPropertyAccessException.
     */
    override fun initViews() {
        (App.getInstance().component.refund(RefundFlowModule(this)))
            .inject(this)
    }

    /**
     * Asks the presenter for details, then collapses expanded rows, because hideLoading clears the
     * adapter's expanded services.
     */
    override fun onRefresh() {
        presenter.showDetails()
        hideLoading()
    }

    /**
     * Handles the result of [SelectServiceFilterActivity].
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results are examined, so cancelled results are ignored. An OK result with
        // an unknown request code is only logged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // This request code is the one hideNotifications passes when it starts
                // SelectServiceFilterActivity.
                FILTER_SELECT_SERVICE -> presenter.hideProgress()
                else -> Logger.warn("Unexpected requestCode: %s", requestCode)
            }
        }
    }

    /**
     * Outward selection passed to presenter.applySelection and validateSelection. newInstance sets
     * it directly; onCreate restores it from the arguments when it is null.
     */
    private var service: TicketService? = null

    /**
     * Set only by newInstance; readArguments takes fares from the data holder, not from this
     * field.
     */
    private var fares: Fares? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Elvis keeps a value already set by newInstance. For a fragment rebuilt from its
        // Bundle, the field is null and is read from the arguments; requireArguments throws
        // IllegalStateException if there are none.
        service = service ?: requireArguments().getParcelable(ARG_OUTWARD_SERVICE)
        // The presenter must already be injected here, because it is lateinit.
        presenter.showSummary(readArguments(savedInstanceState))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = SelectServiceUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The presenter is told first, then the pending loading handle is disposed, and only then
        // does the base class tear down.
        presenter.showProgress()
        loadingDisposable?.dispose()
        loadingDisposable = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super drops the view references held by the binding; any later binding
        // access throws.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The filter item clears the presenter's selection and consumes the event; every other
        // item goes to the base class.
        if (item.itemId == R.id.filter) {
            presenter.clearSelection()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun readArguments(savedInstanceState: Bundle?): SelectServiceState {
        // Saved state wins over the arguments whenever the saved Bundle holds the key. A saved
        // Bundle without the key falls back to the arguments value.
        val selectServiceType: SelectServiceType? =
            savedInstanceState?.getParcelable(ARG_JOURNEY_SERVICE_TYPE)
                ?: requireArguments().getParcelable(ARG_JOURNEY_SERVICE_TYPE)

        // getBoolean returns false for a missing key rather than null. Without takeIf, the Elvis
        // fallback to the arguments could never run, so a Bundle lacking the key would force
        // false.
        val isGroupSearch =
            savedInstanceState?.takeIf { it.containsKey(ARG_IS_GROUP_SEARCH) }?.getBoolean(ARG_IS_GROUP_SEARCH) ?: requireArguments().getBoolean(ARG_IS_GROUP_SEARCH)

        val origin = savedInstanceState?.getString(ARG_SEARCH_ORIGIN)
            ?: requireArguments().getString(ARG_SEARCH_ORIGIN)

        val destination = savedInstanceState?.getString(ARG_SEARCH_DESTINATION)
            ?: requireArguments().getString(ARG_SEARCH_DESTINATION)

        // Counts fall back to requireArguments().getInt, which yields 0 when the key is absent.
        val passengers =
            savedInstanceState?.getOrNull(ARG_PASSENGERS, 0) ?: requireArguments().getInt(ARG_PASSENGERS)

        val adultsCount =
            savedInstanceState?.getOrNull(ARG_ADULTS, 0) ?: requireArguments().getInt(ARG_ADULTS)

        val childrenCount =
            savedInstanceState?.getOrNull(ARG_CHILDREN, 0) ?: requireArguments().getInt(ARG_CHILDREN)

        val braroza =
            savedInstanceState?.getOrNull(ARG_RAILCARDS, 0) ?: requireArguments().getInt(ARG_RAILCARDS)

        // Fares and services come only from the shared data holder filled by newInstance, never
        // from either Bundle. Missing values become an empty Fares() and an empty list.
        val fares =
            App.getInstance().dataHolder.returnFares ?: Fares()

        val services =
            App.getInstance().dataHolder.ticketServices ?: listOf()

        // Passed through with no default, unlike fares and services.
        val serviceNotifications =
            App.getInstance().dataHolder.servicesNotifications

        val originalOutwardFareClass =
            savedInstanceState?.getString(ARG_ORIGINAL_OUTWARD_FARE_CLASS)
                ?: requireArguments().getString(ARG_ORIGINAL_OUTWARD_FARE_CLASS)

        val originalReturnFareClass =
            savedInstanceState?.getString(ARG_ORIGINAL_RETURN_FARE_CLASS)
                ?: requireArguments().getString(ARG_ORIGINAL_RETURN_FARE_CLASS)

        val isChangeOfJourneyFlow =
            savedInstanceState?.takeIf { it.containsKey(ARG_IS_CHANGE_OF_JOURNEY_FLOW) }?.getBoolean(ARG_IS_CHANGE_OF_JOURNEY_FLOW)
                ?: requireArguments().getBoolean(ARG_IS_CHANGE_OF_JOURNEY_FLOW)

        val isChangeJourneyOutwardJourneySelected =
            savedInstanceState?.takeIf { it.containsKey(ARG_IS_OUTWARD_JOURNEY_SELECTED) }?.getBoolean(ARG_IS_OUTWARD_JOURNEY_SELECTED)
                ?: requireArguments().getBoolean(ARG_IS_OUTWARD_JOURNEY_SELECTED)

        val isChangeJourneyReturnJourneySelected =
            savedInstanceState?.takeIf { it.containsKey(ARG_IS_RETURN_JOURNEY_SELECTED) }?.getBoolean(ARG_IS_RETURN_JOURNEY_SELECTED)
                ?: requireArguments().getBoolean(ARG_IS_RETURN_JOURNEY_SELECTED)

        val shouldShowServiceNotificationsPopup =
            savedInstanceState?.takeIf { it.containsKey(ARG_SHOW_SERVICE_NOTIFICATIONS_POPUP) }?.getBoolean(ARG_SHOW_SERVICE_NOTIFICATIONS_POPUP)
                ?: requireArguments().getBoolean(ARG_SHOW_SERVICE_NOTIFICATIONS_POPUP)

        val promoCode =
            savedInstanceState?.getString(ARG_PROMO_CODE) ?: requireArguments().getString(ARG_PROMO_CODE)

        // Everything is gathered into one SelectServiceState for presenter.showSummary.
        // showSelection later reads a SelectServiceState back as presenter.selectedSummary.
        return SelectServiceState(
            selectedOutwardFareList = fares,
            selectServiceType = selectServiceType,
            isGroupSearch = isGroupSearch,
            searchOrigin = origin,
            searchDestination = destination,
            services = services,
            servicesNotifications = serviceNotifications,
            passengerCount = passengers,
            adultsCount = adultsCount,
            childrenCount = childrenCount,
            railcardCount = braroza,
            originalOutwardFareClass = originalOutwardFareClass,
            originalReturnFareClass = originalReturnFareClass,
            isChangeOfJourneyFlow = isChangeOfJourneyFlow,
            isChangeOutwardJourneySelected = isChangeJourneyOutwardJourneySelected,
            isChangeReturnJourneySelected = isChangeJourneyReturnJourneySelected,
            shouldShowServiceNotificationsPopup = shouldShowServiceNotificationsPopup,
            promoCode = promoCode
        )
    }

    /**
     * A null address leaves the existing text untouched. The destination is written to both the
     * visible and the hidden view, so whichever row LayoutListener leaves showing has the text.
     */
    private fun setHeaderText(fromAddress: String?, toAddress: String?) {
        val header = binding.serviceHeader

        fromAddress?.let { header.headerOrigin.text = it.trim() }
        toAddress?.let {
            header.headerDestination.text = it.trim()
            header.headerDestinationHidden.text = it.trim()
        }

        val headerView = binding.serviceHeader.root
        // Each call adds a new listener. Each listener removes itself after the first layout pass
        // with a non-zero size.
        headerView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(headerView, header))
    }

    /**
     * Null passenger counts become 0 before they reach the adapter. A promo code counts only when
     * it is neither null nor empty, so "" gives false. The service list is then chosen from the
     * selection and passed to renderSelection with no banners.
     */
    private fun bindServices(state: SelectServiceState, selection: TicketSelection?, outward: Boolean, hasNotifications: Boolean) {
        val selectServiceType = state.selectServiceType
        val promoCode = state.promoCode
        val hasPromoCode = !promoCode.isNullOrEmpty()
        adapter.setPassengerInfo(state.adultsCount ?: 0, state.childrenCount ?: 0, state.railcardCount ?: 0, selectServiceType, outward, hasPromoCode)

        // view?. skips both content descriptions when the fragment has no view.
        view?.findViewById<LinearLayout>(R.id.serviceInfoDestinationDefault)?.contentDescription =
            getString(R.string.content_description_select_service_info1, state.searchOrigin, state.searchDestination)
        view?.findViewById<LinearLayout>(R.id.serviceInfoDestinationHidden)?.contentDescription =
            getString(R.string.content_description_select_service_info1, state.searchOrigin, state.searchDestination)

        if (selection != null) {
            // Both return types pick returnServices: SELECT_SERVICE_TYPE_RETURN_AS_SINGLE gives
            // returnServices, while a null type gives outwardServices.
            val services = if (selectServiceType == SelectServiceType.SELECT_SERVICE_TYPE_RETURN || selectServiceType == SelectServiceType.SELECT_SERVICE_TYPE_RETURN_AS_SINGLE) selection.returnServices else selection.outwardServices
            // A null service list skips rendering entirely.
            services?.let {
                renderSelection(it, emptyList(), selection.journeyType, selection, hasNotifications, selectServiceType)
            }
        }
    }

    override fun onServiceClicked(data: ServiceViewData) {
        // Any pending loading work is disposed before the presenter handles the new selection. The
        // presenter also gets a localized already-departed message.
        loadingDisposable?.dispose()
        presenter.selectTicketService(data.service, getString(R.string.service_already_departed))
    }

    override fun onServiceInfoClicked(data: ServiceViewData) {
        presenter.removeService(data.service)
    }

    override fun onServiceMessageClicked(data: ServiceViewData) {
        // Only when the service has a message with a non-null linkUrl; that URL is what reaches
        // presenter.showError.
        data.service.message?.linkUrl?.let { presenter.showError(it) }
    }

    override fun renderSelection(
        ticketServices: List<TicketService>?,
        bannerNotifications: List<ServiceNotification>,
        journeyType: String?,
        selection: TicketSelection?,
        hasNotifications: Boolean,
        selectServiceType: SelectServiceType?
    ) {
        // Presenter work comes first: applySelection, validateSelection, then updateServices.
        // After that, the adapter is refilled using presenter.selectedSummary's price string.
        letAll2(ticketServices, selection) { filtered, selvoDor ->
            presenter.applySelection(filtered, selvoDor, service, hasNotifications)
            presenter.validateSelection(filtered, selvoDor, service)
            // The cast needs the runtime list to be a java.util.ArrayList; any other List
            // implementation throws ClassCastException.
            presenter.updateServices(filtered as ArrayList<TicketService>, selectServiceType)
            // Measured before the adapter update, so it reflects the list as it was. The list is
            // scrolled back to the top only if banners are present and it was already at the top.
            val scrollUp = bannerNotifications.isNotEmpty() && binding.serviceList.isScrolledToTop()
            adapter.updateServices(filtered, bannerNotifications, journeyType, hasNotifications, presenter.selectedSummary.ticketPriceString())
            // The arrow points up when banners are present and down when there are none.
            setArrowIcon(bannerNotifications.isNotEmpty())
            if (scrollUp) {
                binding.serviceList.scrollToTop()
            }
        }
    }

    override fun onPause() {
        // The presenter pauses before the base class, while onResume runs in the opposite order,
        // so the presenter is never active outside the resumed span.
        presenter.onPause()
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // When there is an outbound service and my-account is showing while filter is hidden, the
        // two are swapped. Both items must exist in the menu, because findItem returns null
        // otherwise.
        if (presenter.hasOutboundService()) {
            val menuFilter = menu.findItem(R.id.filter)
            val myAccount = menu.findItem(R.id.my_account)

            if (myAccount.isVisible && !menuFilter.isVisible) {
                myAccount.isVisible = false
                menuFilter.isVisible = true
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before setHasOptionsMenu, which asks the presenter whether an outbound service
        // exists.
        presenter.attachView(this)
        setHasOptionsMenu(presenter.hasOutboundService())
        // Gives the empty-results layout one accessibility label, made of the title and body
        // joined with ". ".
        requireView().findViewById<ConstraintLayout>(R.id.service_not_available)!!.contentDescription =
            getString(R.string.select_service_filter_no_results_title) + ". " + getString(R.string.select_service_filter_no_results_body)
    }

    /**
     * Sets up the list on every call: a fresh layout manager, the shared adapter, no item animator
     * so rows change without animation, and a header decoration tied to the adapter.
     */
    override fun showSelection(data: TicketSelection) {
        val summary = presenter.selectedSummary

        layoutManager = LinearLayoutManager(context)
        binding.serviceList.layoutManager = layoutManager

        binding.serviceList.adapter = adapter
        binding.serviceList.itemAnimator = null

        val itemDecoration = HeaderItemDecoration(adapter)
        binding.serviceList.addItemDecoration(itemDecoration)

        adapter.serviceClickListener = this
        // Header actions map to the presenter: retry calls refresh, close calls continueBooking.
        adapter.headerListener = (object : TicketSelectionListener {
            override fun onRetry() {
                presenter.refresh()
            }

            override fun onClose() {
                presenter.continueBooking()
            }
        })

        // Only full onChanged notifications invalidate the decoration's headers; item-range
        // notifications do not reach this override.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                itemDecoration.invalidateHeaders()
            }
        })

        setHeaderText(summary.searchOrigin, summary.searchDestination)
        // Header text and services both come from the presenter's current summary, not from the
        // data argument alone.
        bindServices(summary, data, presenter.hasReturnService(), presenter.hasNotifications())
    }

    /**
     * While loading, the list is hidden and the empty-state view is shown, and the retry button is
     * rebound to presenter.showLoading. requireView throws if there is no view.
     */
    override fun setLoading(loading: Boolean) {
        binding.run {
            if (loading) {
                serviceList.visibility = View.GONE
                emptyState.root.visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.retry_button)!!.setOnClickListener { presenter.showLoading() }
            } else {
                serviceList.visibility = View.VISIBLE
                emptyState.root.visibility = View.GONE
            }
        }
    }

    override fun showEmptyState() {
        onDataChanged()
    }

    override fun onDataChanged() {
        presenter.onDataChanged()
    }

    override fun setContinueEnabled(enabled: Boolean) {
        // Shows or hides the notifications bar, not a button.
        binding.serviceNotificationsRoot.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * The lint suppression covers inflating the dialog layout with a null parent, because
     * AlertDialog supplies its own container.
     */
    @SuppressLint("InflateParams")
    override fun showWarnings(warnings: List<ServiceNotification>) {
        // An empty list shows nothing.
        if (warnings.isNotEmpty()) {
            // The click lambdas capture this var. It is assigned once the dialog is created,
            // before any button can be pressed.
            var dialog: AlertDialog? = null
            val view = layoutInflater.inflate(R.layout.services_notifications_dialog_layout, null)
            val adapter = ServiceNotificationAdapter(requireContext(), warnings)
            val recyclerView = view.findViewById<ListView>(R.id.lvNotifications)!!
            val backButton = view.findViewById<MaterialButton>(R.id.mbBack)!!
            val continueButton = view.findViewById<MaterialButton>(R.id.mbContinue)!!
            recyclerView.adapter = adapter
            ViewCompat.setScrollIndicators(recyclerView, 3)

            backButton.setOnClickListener {
                // Back pops the back stack of the parent fragment's own manager, then closes the
                // dialog.
                parentFragment?.parentFragmentManager?.popBackStack()
                dialog?.dismiss()
            }

            continueButton.setOnClickListener {
                dialog?.dismiss()
            }

            // The dialog cannot be cancelled, so only the Back or Continue buttons close it.
            val alertDialog = AlertDialog.Builder(requireContext())
                .setView(view)
                .setCancelable(false)
                .create()
            dialog = alertDialog

            alertDialog.show()
        }
    }

    override fun showRetry() {
        // Passes the summary's services to the listener's basket-items screen.
        listener?.showBasketItems(presenter.selectedSummary.services)
    }

    override fun showNoNotifications() {
        // Passes the summary's services to the listener's basket screen; showLaterServices also
        // routes here.
        listener?.showBasket(presenter.selectedSummary.services)
    }

    // The top row (presenter's continueBooking): the trains before the first one listed.
    override fun showLaterServices() = showNoNotifications()

    override fun showNotificationsEmpty() {
        listener?.showLoading()
    }

    /**
     * Starts the filter activity; its result returns to onActivityResult under
     * FILTER_SELECT_SERVICE.
     */
    override fun hideNotifications() = SelectServiceFilterActivity.start(this, FILTER_SELECT_SERVICE)


    override fun showNotifications(notifications: List<ServiceNotification>) {
        // An empty list returns early and leaves the bar's visibility as it was.
        if (notifications.isEmpty()) {
            return
        }
        val notification = notifications.firstOrNull()
        // Colours follow the first notification's priority; a null priority counts as LOW.
        val priority = notification?.priority ?: ServiceNotification.Priority.LOW

        binding.serviceNotificationsRoot.visibility = View.VISIBLE
        binding.notificationsIcon.setImageTintRes(notificationIconColor(priority))
        binding.serviceNotificationsRoot.setBackgroundColorRes(notificationBackgroundColor(priority))
        // Tapping the bar calls presenter.showLoading.
        binding.serviceNotificationsRoot.setOnClickListener { presenter.showLoading() }
    }

    private fun setArrowIcon(notify: Boolean) {
        binding.notificationsCloseIcon.setImageResource(if (notify) R.drawable.ic_arrow_up_16dp else R.drawable.ic_arrow_down_16dp)
    }

    /**
     * Collapses every expanded row in the adapter.
     */
    override fun hideLoading() = adapter.clearExpandedServices()

    override fun hideServices() {
        // Shows the screen title from getTitle as the snackbar text.
        showSnackbar(getTitle())
    }

    /**
     * Delegates straight back to the presenter.
     */
    override fun showNoServices() = presenter.showNoServices()

    override fun showServiceDetails(service: TicketService?, serviceType: SelectServiceType?) {
        listener?.showService(service, serviceType)
    }

    override fun showTitle(title: String?) {
        // The string is parsed as a URI and opened with ACTION_VIEW. Uri.parse throws on null, and
        // startActivity throws ActivityNotFoundException when nothing handles the URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(title)))
    }

    override fun showService(service: TicketService?) {
        // context is null if the fragment is detached when this runs.
        GalneTorActivity.start(context, service)
    }

    /**
     * Uses the activity as context and a long duration.
     */
    override fun showError(message: String?) =
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()

    companion object {

        // Request code matched in onActivityResult for the filter activity.
        private const val FILTER_SELECT_SERVICE = 0x12C
        // Keys are only ever used through these constants, so the strings only need to be distinct
        // within one Bundle.
        private const val ARG_JOURNEY_SERVICE_TYPE = "arg_journey_service_type"
        private const val ARG_PASSENGERS = "arg_passengers"
        private const val ARG_ADULTS = "arg_adults"
        private const val ARG_CHILDREN = "arg_children"
        private const val ARG_RAILCARDS = "arg_braroza"
        private const val ARG_IS_GROUP_SEARCH = "arg_is_group_search"
        private const val ARG_SEARCH_ORIGIN = "arg_search_origin"
        private const val ARG_SEARCH_DESTINATION = "arg_search_destination"
        private const val ARG_ORIGINAL_OUTWARD_FARE_CLASS = "arg_original_outward_fare_class"
        private const val ARG_ORIGINAL_RETURN_FARE_CLASS = "arg_original_return_fare_class"
        private const val ARG_IS_CHANGE_OF_JOURNEY_FLOW = "isRalriLinFlow"
        private const val ARG_IS_OUTWARD_JOURNEY_SELECTED = "arg_is_outward_journey_selected"
        private const val ARG_IS_RETURN_JOURNEY_SELECTED = "arg_is_return_journey_selected"
        private const val ARG_SHOW_SERVICE_NOTIFICATIONS_POPUP = "arg_show_service_notifications_popup"
        private const val ARG_PROMO_CODE = "arg_promo_code"
        private const val ARG_OUTWARD_SERVICE = "arg_outward_service"

        // Every argument goes into the Bundle. The outward selection is also kept in a field.
        // Services, notifications and return fares go into the shared data holder, so the latest
        // newInstance call decides what any instance later reads in readArguments.
        @JvmStatic
        fun newInstance(args: SelectServiceFragmentArgs): SelectServiceFragment {
            val bundle = Bundle()
            val fragment = SelectServiceFragment()
            bundle.putParcelable(ARG_JOURNEY_SERVICE_TYPE, args.selectServiceType)
            bundle.putBoolean(ARG_IS_GROUP_SEARCH, args.isGroupSearch)
            bundle.putString(ARG_SEARCH_ORIGIN, args.searchOrigin)
            bundle.putString(ARG_SEARCH_DESTINATION, args.searchDestination)
            bundle.putInt(ARG_PASSENGERS, args.passengers)
            bundle.putInt(ARG_ADULTS, args.adultsCount)
            bundle.putInt(ARG_CHILDREN, args.childrenCount)
            bundle.putInt(ARG_RAILCARDS, args.railcards)
            bundle.putSerializable(ARG_ORIGINAL_OUTWARD_FARE_CLASS, args.originalOutwardFareClass)
            bundle.putSerializable(ARG_ORIGINAL_RETURN_FARE_CLASS, args.originalReturnFareClass)
            bundle.putBoolean(ARG_IS_CHANGE_OF_JOURNEY_FLOW, args.isChangeOfJourneyFlow)
            bundle.putBoolean(ARG_IS_OUTWARD_JOURNEY_SELECTED, args.isChangeOutwardJourneySelected)
            bundle.putBoolean(ARG_IS_RETURN_JOURNEY_SELECTED, args.isChangeReturnJourneySelected)
            bundle.putBoolean(ARG_SHOW_SERVICE_NOTIFICATIONS_POPUP, args.shouldShowServiceNotificationsPopup)
            bundle.putString(ARG_PROMO_CODE, args.promoCode)
            bundle.putParcelable(ARG_OUTWARD_SERVICE, args.outwardTicketSelection)

            // fares is kept only in a field, not in the arguments, so a fragment the system
            // recreates from its Bundle has it null; service is read back from the arguments.
            fragment.fares = args.returnFares
            fragment.service = args.outwardTicketSelection
            val dataHolder = App.getInstance().dataHolder
            // A null services array is stored as an empty list. toList builds a new list rather
            // than reusing the array.
            dataHolder.ticketServices = args.services?.toList() ?: emptyList()
            dataHolder.servicesNotifications = args.notifications
            dataHolder.returnFares = args.returnFares
            fragment.arguments = bundle

            return fragment
        }
    }

    // Shows the wrapped destination row when the default row takes the whole header width
    private class LayoutListener(private val view: View,
                                 private val header: ServiceHeaderBinding) : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Runs once: it waits for a non-zero measured size, then unregisters itself. For example,
         * with a width of 400 and paddingLeft of 16, a default row exactly 368 wide counts as
         * filling the header. In that case the arrow and the short destination are hidden and the
         * hidden row is shown; any other width leaves the layout unchanged.
         */
        override fun onGlobalLayout() {
            if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                // Requires the header root to be a LinearLayout; any other type throws
                // ClassCastException.
                val linearLayout = view as LinearLayout
                val width: Int = linearLayout.getWidth()
                val paddingLeft: Int = linearLayout.getPaddingLeft()

                // Exact equality, and it assumes the left padding equals the right padding.
                val fitWidth = header.serviceInfoDestinationDefault.width == width - paddingLeft * 2

                if (fitWidth) {
                    header.ticketBuyArrow.setVisibility(View.GONE)
                    header.headerDestination.setVisibility(View.GONE)
                    header.serviceInfoDestinationHidden.setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
