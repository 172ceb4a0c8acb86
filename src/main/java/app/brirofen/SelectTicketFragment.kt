/*
 * Shows the fares for one ticket-selection step, lets the user switch between standard, standard
 * premium and first class tabs, and forwards chosen fares to the injected presenter and analytics.
 * Plain arguments arrive through the bundle that newInstance builds, while the two ticket services
 * travel through the app's data holder and are read back in onCreate. Once the view exists,
 * setUpScreen works out departure times and message text, builds the FareSelection, picks the
 * starting class, fills the header, and then renders that class's fares or an empty state. Tab
 * callbacks (clearFares, showFirstClass, showStandardPremium) and loadFares all end in showFares,
 * while fare taps go through showSingleFare, showReturnFare or the double-single methods.
 */
package app.brirofen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.selectticket.tracking.SelectTicketApptentiveTracking
import app.base.BaseFragment
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.TicketAvailability
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.selvodor.toFareClassType
import com.selridex.app.model.selvodor.toFareClassTypes
import com.selridex.app.persistence.DataHolder
import com.selridex.app.persistence.PreferencesManager
import com.selridex.app.provider.model.FareClassType
import com.selridex.demopage.controller.DemoPageActivity
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.controller.TicketDetailsActivityOld
import app.config.FeatureConfig
import app.config.FlavourProvider
import config.ResourceProvider
import config.ConfigManager
import date.DateFormatter
import date.DateUtils
import app.selection.SelectionModule as SelectTicketModule
import app.ticket.analytics2.TicketSelectionCallbacks
import selvodor.fares.FareHelper
import selvodor.fare.view.FareSelectionView
import app.journey.direction.DirectionType
import brirofen.FareSelection
import app.analytics.TravelAnalytics as ChangeJourneyAnalytics
import app.brirofen.FareSelectionView as TicketSelectionListener
import app.ui.extensions.letAll2
import app.journey.selection.SelectServiceType
import app.selectticket.analytics.SelectTicketAnalytics
import app.payment.wallet.TicketSelectionView
import common.title.TitledScreen
import app.ui.util.AppLogger
import app.ui.util.MessageTextHelper
import app.ui.util.TocChecker
import app.ui.util.TocType
import java.util.EnumMap
import javax.inject.Inject

class SelectTicketFragment : BaseFragment(), TicketSelectionListener, TitledScreen {

    companion object {
        /**
         * The two services are written into the app-wide data holder rather than the bundle, so a
         * later newInstance call replaces them, and onCreate reads them back from that holder.
         * Every other value, including the nullable ones, goes into the arguments under the keys
         * that onCreate and getTitle read.
         */
        @JvmStatic
        fun newInstance(toolbarTitle: String,
                        adultCount: Int,
                        childrenCount: Int,
                        railcardsCount: Int,
                        origin: String,
                        destination: String,
                        directionType: DirectionType,
                        serviceType: SelectServiceType,
                        showingMoreSingles: Boolean,
                        outboundTicketService: TicketService?,
                        inboundTicketService: TicketService?,
                        selectedOutwardFare: Fare?,
                        isPostSales: Boolean,
                        originalOutwardFareClass: FareClassType?,
                        originalInboundFareClass: FareClassType?,
                        isChangeOfJourneyFlow: Boolean,
                        journeyType: String?,
                        bookingRefNo: String
        ): SelectTicketFragment {
            val holder = App.getInstance().getDataHolder()
            holder.outboundTicketService = outboundTicketService
            holder.inboundTicketService = inboundTicketService
            val selectTicketFragment = SelectTicketFragment()
            val bundle = Bundle().apply {
                putString("arg_toolbar_title", toolbarTitle)
                putInt("arg_adult_count", adultCount)
                putInt("arg_children_count", childrenCount)
                putInt("arg_braroza_count", railcardsCount)
                putString("arg_origin", origin)
                putString("arg_destination", destination)
                putSerializable("arg_direction_type", directionType)
                putSerializable("arg_service_type", serviceType)
                putBoolean("arg_showing_more_singles", showingMoreSingles)
                putParcelable("outward_selected_fare", selectedOutwardFare)
                putBoolean("is_post_sales", isPostSales)
                putSerializable("original_outward_fare_class", originalOutwardFareClass)
                putSerializable("original_return_fare_class", originalInboundFareClass)
                // The change-of-journey flag is stored under "isRalriLinFlow", and onCreate reads
                // it with a false default, so a missing key means a normal booking flow.
                putBoolean("isRalriLinFlow", isChangeOfJourneyFlow)
                putString("arh_journey_type", journeyType)
                putString("booking_reference", bookingRefNo)
            }
            selectTicketFragment.arguments = bundle
            return selectTicketFragment
        }
    }

    /**
     * Nullable, unlike the other injected fields, so every presenter call below uses ?. and is
     * silently skipped while it is null.
     */
    @JvmField
    @Inject
    var presenter: TicketSelectionView? = null
    /**
     * The lateinit fields throw UninitializedPropertyAccessException if they are read before
     * initViews has run the injection.
     */
    @Inject
    lateinit var presentation: FareSelectionView
    @Inject
    lateinit var preferencesManager: PreferencesManager
    @Inject
    lateinit var selectTicketAnalytics: SelectTicketAnalytics
    @Inject
    lateinit var selectTicketApptentiveTracking: SelectTicketApptentiveTracking
    @Inject
    lateinit var analytics: ChangeJourneyAnalytics
    @Inject
    lateinit var configManager: ConfigManager
    @Inject
    lateinit var flavourProvider: FlavourProvider
    @Inject
    lateinit var remoteConfigProvider: FeatureConfig
    @Inject
    lateinit var resourceProvider: ResourceProvider
    @Inject
    lateinit var ecommerceAnalytics: TicketSelectionCallbacks
    @Inject
    lateinit var dataHolder: DataHolder

    /**
     * The class tab currently shown. It stays null until resolveSelectedFareClass finds a filter,
     * and while it is null showFares and onResume render nothing.
     */
    private var selectedFareClass: FareClassType? = null
    private var outboundService: TicketService? = null
    private var inboundService: TicketService? = null
    private var outboundDepartureTime: String? = null
    private var inboundDepartureTime: String? = null
    /**
     * Set by updateDepartureTimes through resolveMessageText, and passed unchanged to every
     * showFareDetails call.
     */
    private var messageText: String? = null
    /**
     * Built once in setUpScreen. Because every read uses ?., a null selection behaves like one
     * with no fares of any class.
     */
    private var fareSelection: FareSelection? = null
    /**
     * The fare chosen on the outward step. Only the return-leg branch of showSingleFare reads it,
     * to pair it with the inbound fare as a double single.
     */
    private var selectedOutwardFare: Fare? = null
    private var showingMoreSingles = false
    private var changeOfJourney = false
    private var journeyType: String? = null
    private var postSales = false
    private var originalOutwardFareClass: FareClassType? = null
    private var originalReturnFareClass: FareClassType? = null
    private var bookingReference: String? = ""
    /**
     * These defaults apply only when the arguments lack the matching keys; onCreate overwrites
     * them.
     */
    private var direction = DirectionType.BOTH
    private var serviceType = SelectServiceType.SELECT_SERVICE_TYPE_SINGLE
    /**
     * Evaluated once, on first read, and then cached. Direction and services must already be set
     * by onCreate, and the fragment must be attached because requireContext is called. The value
     * is true only when the flavour flag is on and TocChecker returns NOT_CURRENT_TOC for the
     * relevant operators. Otherwise it is false, including when a one-way direction has no service
     * and the operator list is null.
     */
    val isAvantiWestCoastWithOtherToc: Boolean by lazy {
        fun getCurrentToc(): TocType? {
            val fareClassOperators = when (direction) {
                DirectionType.OUTWARD -> outboundService?.operators
                DirectionType.RETURN -> inboundService?.operators
                // For BOTH, a missing side contributes an empty list, so the check still runs on
                // the other side's operators.
                DirectionType.BOTH -> (outboundService?.operators.orEmpty()) + (inboundService?.operators.orEmpty())
                else -> emptyList()
            }

            return if (flavourProvider.isAvantiWestCoast) {
                // Outside the flavour the result is null, which never equals NOT_CURRENT_TOC, so
                // the flag is false.
                fareClassOperators?.let { TocChecker.check(it, requireContext()) }
            } else null
        }

        getCurrentToc() == TocType.NOT_CURRENT_TOC
    }

    private val isReturnFlow: Boolean
        get() = false

    /**
     * A null flag counts as present. With no fares this gives STANDARD. With standard false,
     * premium true and first true, it gives STANDARD_PREMIUM. With standard and premium false and
     * first true, it gives FIRST_CLASS. With all three false, the outer test passes through the
     * first-class check and the inner one through the premium check, giving STANDARD.
     */
    private fun resolveFareClass() = if (fareSelection?.fares?.hasStandardClass ?: true || fareSelection?.fares?.hasStandardPremiumClass ?: true || (fareSelection?.fares?.hasFirstClass != true)) {
        if (fareSelection?.fares?.hasStandardClass ?: true || (fareSelection?.fares?.hasStandardPremiumClass != true))
            FareClassType.STANDARD
        else
            FareClassType.STANDARD_PREMIUM
    } else FareClassType.FIRST_CLASS

    /**
     * When showing more singles, the text comes from the leg in view: the outbound leg for
     * OUTWARD, and the inbound leg for any other direction. Otherwise both texts are compared by
     * MessageTextHelper.toInt. For example, values of 5 outbound and 3 inbound pick the inbound
     * text, and equal values keep the outbound text. If letAll2 yields null, the inbound text is
     * used when its value exists, and the outbound text otherwise.
     */
    private fun resolveMessageText(outboundService: TicketService?, inboundService: TicketService?): String? {
        var result: String? = null
        if (showingMoreSingles) {
            result = when (direction) {
                DirectionType.OUTWARD -> outboundService?.messageText
                else -> inboundService?.messageText
            }
        } else {
            val outboundMessageText = MessageTextHelper.toInt(outboundService?.messageText)
            val inboundMessageText = MessageTextHelper.toInt(inboundService?.messageText)
            // Prefer the service with the lower value; fall back to whichever has one
            result = letAll2(outboundMessageText, inboundMessageText) { outbound, inbound ->
                if (inbound < outbound) inboundService?.messageText else outboundService?.messageText
            } ?: if (inboundMessageText != null) inboundService?.messageText else outboundService?.messageText
        }

        // The default is applied on every path, including when both services lack a message.
        return MessageTextHelper.withDefault(result, resourceProvider)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_select_ticket, container, false)

    /**
     * The presentation needs the view before it can hide content. setUpScreen runs last because it
     * writes the header and fares into that presentation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presentation.onViewCreated(view, savedInstanceState)
        presentation.hideContent()
        setUpScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so every field that setUpScreen reads is filled here.
        requireArguments().run {
            direction = this.getSerializable("arg_direction_type") as DirectionType? ?: DirectionType.BOTH
            serviceType = this.getParcelable("arg_service_type") ?: SelectServiceType.SELECT_SERVICE_TYPE_SINGLE
            showingMoreSingles = this.getBoolean("arg_showing_more_singles")
            // The services come from the data holder that newInstance filled, not from the bundle.
            outboundService = App.getInstance().getDataHolder().outboundTicketService
            inboundService = App.getInstance().getDataHolder().inboundTicketService
            selectedOutwardFare = this.getParcelable("outward_selected_fare")
            postSales = this.getBoolean("is_post_sales")
            originalOutwardFareClass = this.getSerializable("original_outward_fare_class") as FareClassType?
            originalReturnFareClass = this.getSerializable("original_return_fare_class") as FareClassType?
            changeOfJourney = this.getBoolean("isRalriLinFlow", false)
            journeyType = this.getString("arh_journey_type")
            bookingReference = this.getString("booking_reference")
        }
    }

    override fun initViews() = App.getInstance().getComponent().bindSubcomponent24(SelectTicketModule(this)).inject(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 249 is the request code of the single fare selection demo
        if (resultCode == Activity.RESULT_OK && requestCode == 249) {
            AppLogger.log("Select Ticket - onActivityResult() RequestCodes.SINGLE_FARE_SELECTION_DEMO")
            selectTicketApptentiveTracking.onSingleSelectionDemoCompleted()
            // Continues to the outward fare choice with no preselected fare, which is the same
            // call hideProgress makes when the demo was already seen.
            notifyPresenter(outboundService, inboundService, null, DirectionType.OUTWARD)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.trackTicketSelectView()
        selectTicketAnalytics.onSelectTicketScreenViewed()
        selectTicketApptentiveTracking.onSelectTicketScreenViewed()
        // Uses getTitle, so it shows the toolbar title argument or the default title.
        showSnackbar(getTitle())
        // Re-applies the class selection on return to the screen. This is skipped while no class
        // has been resolved.
        selectedFareClass?.let { selectedFareClass ->
            presentation.showFareClassSelection(requireActivity(), fareSelection?.hasStandardPremium() == true, selectedFareClass)
        }
    }

    override fun onPause() {
        // The presentation is paused before the fragment's own onPause runs.
        presentation.onPause()
        super.onPause()
    }

    override fun setLoading(isLoading: Boolean) = presentation.setLoadingVisible(isLoading)

    /**
     * Renders the fare list for the current class, or an empty state when there is no
     * double-single price and the list is null or empty. The last flag is true from the tab
     * callbacks and false from loadFares, and it only decides whether onFaresSelected is reported,
     * so the initial load sends no selection event.
     */
    private fun showFares(saveFares: Boolean, upgradePrice: Double?, doubleSingleFare: DoubleSingleFare?,
                          fares: List<Fare>?, hideDoubleSingle: Boolean) {
        if (doubleSingleFare == null && fares.isNullOrEmpty()) {
            showNoFaresState()
            return
        }

        // If no class is selected, nothing is shown even when fares exist.
        selectedFareClass?.let { fareClass ->
            if (hideDoubleSingle) {
                letAll2(dataHolder.journeyParams, outboundService) { journeyParams, outboundService ->
                    ecommerceAnalytics.onFaresSelected(journeyParams, serviceType, outboundService, fareClass, direction, fares, doubleSingleFare)
                }
            }
            // The notification argument is the first outbound notification whose popupId is "4",
            // or null if there is none.
            presentation.showFareDetails(fareSelection?.hasStandardPremium() == true, isReturnFlow, fareClass, saveFares, upgradePrice,
                    formatDepartureDate(outboundDepartureTime), messageText, doubleSingleFare, fares, changeOfJourney,
                    outboundService?.notifications?.find { it.popupId == "4" })
        }
    }

    /**
     * Season tickets format the date with SEASON_FORMAT; every other service type uses
     * TIME_FORMAT.
     */
    private fun formatDepartureDate(time: String?): String =
            DateFormatter.format(time, if (serviceType == SelectServiceType.SELECT_SERVICE_TYPE_SEASON) DateFormatter.SEASON_FORMAT else DateUtils.TIME_FORMAT)

    /**
     * Switches to the standard tab. The standard tab is the only one shown with an upgrade price;
     * the other two tabs pass null.
     */
    override fun clearFares() {
        selectedFareClass = FareClassType.STANDARD
        showFares(shouldShowSingleFareOption(fareSelection?.hasSingleFare()), calculateUpgradePrice(),
                fareSelection?.priceMap?.get(selectedFareClass), fareSelection?.fares?.standardClassSortedByPrice, true)
    }

    override fun showFirstClass() {
        selectedFareClass = FareClassType.FIRST_CLASS
        showFares(shouldShowSingleFareOption(fareSelection?.hasFirstClass()), null, fareSelection?.priceMap?.get(selectedFareClass),
                fareSelection?.fares?.firstClassSortedByPrice, true)
    }

    override fun showStandardPremium() {
        selectedFareClass = FareClassType.STANDARD_PREMIUM
        showFares(shouldShowSingleFareOption(fareSelection?.hasStandardPremium()), null, fareSelection?.priceMap?.get(selectedFareClass),
                fareSelection?.fares?.standardPremiumSortedByPrice, true)
    }

    /**
     * Has three outcomes. On the outward leg with an inbound service, it moves to return selection
     * carrying this fare. On the return leg with a stored outward fare, it builds a double single.
     * Otherwise it hands the fare to the presenter. Only the first and last outcomes report the
     * single fare through addFaresToBasket.
     */
    override fun showSingleFare(singleFare: Fare) {
        selectTicketAnalytics.onOpenSelectTicketWithMoreSingles()
        // The presenter is told first, and the fare class is attached to the same fare object
        // afterwards.
        if (direction == DirectionType.OUTWARD && inboundService != null) {
            notifyPresenter(outboundService, inboundService, singleFare, DirectionType.RETURN)
            singleFare.transientFareClass = fareSelection?.fares?.let { with(FareHelper) { it.fareClassOf(singleFare) } }
            addFaresToBasket(listOf(singleFare), false)
            return
        }
        // The return inside let also skips the final presenter path. Without it, the fare would
        // also be shown as a lone single.
        if (direction == DirectionType.RETURN && selectedOutwardFare != null) {
            DoubleSingleFare().let {
                selectedOutwardFare?.let { outwardFare ->
                    it.outboundSingleFare = outwardFare
                    // Both legs get the class that FareHelper finds in the current fares. That may
                    // be null when fares are missing, and showDoubleSingleFareDetails then fills
                    // it from the selected tab.
                    it.outboundSingleFare?.transientFareClass = fareSelection?.fares?.let { fares -> with(FareHelper) { fares.fareClassOf(outwardFare) } }
                }
                it.inboundSingleFare = singleFare
                it.inboundSingleFare?.transientFareClass = fareSelection?.fares?.let { fares -> with(FareHelper) { fares.fareClassOf(singleFare) } }
                showDoubleSingleFareDetails(it)
                return
            }
        }
        // The class is attached only when a presenter exists, and it is attached before showFare
        // reads the fare.
        presenter?.run {
            // Store the fare class with the fare object.
            singleFare.transientFareClass = fareSelection?.fares?.let { with(FareHelper) { it.fareClassOf(singleFare) } }
            showFare(singleFare, serviceType)
        }
        addFaresToBasket(listOf(singleFare), false)
    }

    override fun showReturnFare(returnFare: Fare) {
        selectTicketAnalytics.onOpenSingleSelectionDemoPage()
        // Opens the details screen with only the outbound parameter and the fare's restriction
        // messages.
        TicketDetailsActivityOld.start(requireContext(), returnFare.toParam(), null, returnFare.restrictionMessages)
    }

    override fun showDoubleSingleFare(doubleSingleFare: DoubleSingleFare) {
        selectTicketAnalytics.onOpenDoubleSingleFareDetails()
        TicketDetailsActivityOld.start(requireContext(), doubleSingleFare.outboundSingleFare?.toParam(), doubleSingleFare.inboundSingleFare?.toParam(), null)
    }

    /**
     * Fills only a missing class, using the selected tab. A class already set by showSingleFare is
     * kept.
     */
    override fun showDoubleSingleFareDetails(doubleSingleFare: DoubleSingleFare) {
        doubleSingleFare.outboundSingleFare?.takeIf { it.transientFareClass == null }?.let {
            doubleSingleFare.outboundSingleFare?.transientFareClass = selectedFareClass
        }
        doubleSingleFare.inboundSingleFare?.takeIf { it.transientFareClass == null }?.let {
            doubleSingleFare.inboundSingleFare?.transientFareClass = selectedFareClass
        }
        // Reported with isReturnBoth true, and only when both legs are present.
        letAll2(doubleSingleFare.inboundSingleFare, doubleSingleFare.outboundSingleFare) { inboundSingleFare, outboundSingleFare ->
            addFaresToBasket(listOf(inboundSingleFare, outboundSingleFare), true)
        }
        selectTicketAnalytics.onShowMoreOptionsClicked()
        presenter?.showSingleFare(doubleSingleFare, serviceType)
    }

    /**
     * Logs the events. Then, if the demo has been seen, it goes straight to the fare choice.
     * Otherwise it opens the demo page with request code 249, and onActivityResult continues only
     * when that page returns RESULT_OK.
     */
    override fun hideProgress() {
        selectTicketAnalytics.onSelectTicketOpened()
        selectTicketApptentiveTracking.onMoreSinglesRequested()
        preferencesManager.isSingleSelectionFaresDemoViewed.let { isOpened ->
            if (isOpened) notifyPresenter(outboundService, inboundService, null, DirectionType.OUTWARD)
            else {
                selectTicketApptentiveTracking.onSingleSelectionDemoOpened()
                DemoPageActivity.startFromFragment(this, -1, R.drawable.seat_reservation_demo,
                        R.string.single_selection_demo_title,
                        R.string.single_selection_demo_mid_title,
                        R.string.single_selection_demo_body, 249,
                        R.string.single_selection_demo_button_text, true)
            }
        }
    }

    /**
     * Moves to another class whenever the current one is empty. STANDARD goes to premium if
     * available, else first. STANDARD_PREMIUM goes to first if available, else standard.
     * FIRST_CLASS goes to premium if available, else standard. Nothing happens while no class is
     * selected.
     */
    override fun showEmptyState() {
        selectedFareClass?.let { selectedFareClass ->
            presentation.setFareClass(when (selectedFareClass) {
                FareClassType.STANDARD -> if (fareSelection?.hasStandardPremium() == true) FareClassType.STANDARD_PREMIUM else FareClassType.FIRST_CLASS
                FareClassType.STANDARD_PREMIUM -> if (fareSelection?.hasFirstClass() == true) FareClassType.FIRST_CLASS else FareClassType.STANDARD
                FareClassType.FIRST_CLASS -> if (fareSelection?.hasStandardPremium() == true) FareClassType.STANDARD_PREMIUM else FareClassType.STANDARD
            })
        }
    }

    /**
     * Always retries on the standard premium tab, whatever the current class is.
     */
    override fun onRetry() = presentation.setFareClass(FareClassType.STANDARD_PREMIUM)

    /**
     * Falls back to the default ticket-selection title when the arguments lack one.
     */
    override fun getTitle(): String = arguments?.getString("arg_toolbar_title") ?: getString(R.string.tickets_buy_rail_screen_title_ticket_selection)

    /**
     * When the operator flag is true, the title is blank, the heading moves into the subtitle
     * slot, a description is added, and the three extras are blanked. Otherwise the heading is the
     * title with an up-sell subtitle.
     */
    private fun showFirstClassEmptyState(@StringRes heading: Int) = presentation.showEmptyStateView(
            if (isAvantiWestCoastWithOtherToc) "" else getString(heading),
            if (isAvantiWestCoastWithOtherToc) getString(heading) else getString(R.string.ticket_selection_empty_state_title_bottom_up_sell_first_class),
            if (isAvantiWestCoastWithOtherToc) getString(R.string.ticket_selection_empty_state_subtitle_bottom_no_tickets) else "",
            if (isAvantiWestCoastWithOtherToc) getString(R.string.ticket_selection_empty_state_button_first_class) else
                getString(R.string.ticket_selection_empty_state_button_our_first_class),
            if (isAvantiWestCoastWithOtherToc) ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_tickets_std_premium)
            else ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_tickets_first_class),
            blankIfAvantiWestCoast(getString(R.string.ticket_selection_empty_state_extra_1_first_class)),
            blankIfAvantiWestCoast(getString(R.string.ticket_selection_empty_state_extra_2_first_class)),
            blankIfAvantiWestCoast(getString(R.string.ticket_selection_empty_state_extra_3_first_class))
    )

    /**
     * Shown on the first class tab when premium is not offered. The action leads to standard, with
     * wording that depends on the operator flag.
     */
    private fun showNoFirstClassEmptyState() = presentation.showEmptyStateView(
            subtitle = getString(R.string.ticket_selection_empty_state_title_bottom_no_first_class_tickets),
            description = getString(R.string.ticket_selection_empty_state_subtitle_bottom_no_tickets),
            actionText = if (isAvantiWestCoastWithOtherToc) getString(R.string.ticket_selection_empty_state_button_standard) else
                getString(R.string.ticket_selection_empty_state_button_our_standard),
            actionIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_tickets_first_class))

    /**
     * Shown on the standard tab when neither premium nor the flavour's first-class up-sell
     * applies.
     */
    private fun showNoStandardEmptyState() = presentation.showEmptyStateView(
            subtitle = getString(R.string.ticket_selection_empty_state_title_bottom_no_standard_tickets),
            description = getString(R.string.ticket_selection_empty_state_subtitle_bottom_no_tickets),
            actionText = if (isAvantiWestCoastWithOtherToc) getString(R.string.ticket_selection_empty_state_button_first_class) else
                getString(R.string.ticket_selection_empty_state_button_our_first_class),
            actionIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_tickets))

    /**
     * The operator flag takes priority over the remote availability message. With the flag false
     * and the message disabled, the plain no-premium subtitle is used.
     */
    private fun showNoStandardPremiumEmptyState() = presentation.showEmptyStateView(
            subtitle = when {
                isAvantiWestCoastWithOtherToc -> getString(R.string.ticket_selection_empty_state_title_bottom_no_std_premium_tickets)
                remoteConfigProvider.isTicketSelectionStandardPremiumAvailabilityMessageEnabled() -> getString(R.string.ticket_selection_empty_state_title_bottom_std_premium_available_from)
                else -> getString(R.string.ticket_selection_empty_state_title_bottom_no_std_premium_tickets)
            },
            description = getString(R.string.ticket_selection_empty_state_subtitle_bottom_no_tickets),
            actionText = if (isAvantiWestCoastWithOtherToc) getString(R.string.ticket_selection_empty_state_button_standard) else
                getString(R.string.ticket_selection_empty_state_button_our_standard),
            actionIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_tickets_std_premium))

    /**
     * Footer and link text are blanked when the operator flag is true.
     */
    private fun showStandardPremiumEmptyState(@StringRes heading: Int) = presentation.showEmptyStateView(
            title = getString(heading),
            subtitle = getString(R.string.ticket_selection_empty_state_title_bottom_up_sell_std_premium),
            actionText = if (isAvantiWestCoastWithOtherToc) getString(R.string.ticket_selection_empty_state_button_std_premium) else
                getString(R.string.ticket_selection_empty_state_button_our_std_premium),
            actionIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_tickets_std_premium),
            footer = blankIfAvantiWestCoast(getString(R.string.ticket_selection_empty_state_extra_1_std_premium)),
            linkText = blankIfAvantiWestCoast(getString(R.string.ticket_selection_empty_state_extra_2_std_premium)))

    /**
     * The else branch covers STANDARD and also null, so a missing class is treated as the standard
     * tab.
     */
    private fun showNoFaresState() {
        when (selectedFareClass) {
            FareClassType.FIRST_CLASS -> if (fareSelection?.hasStandardPremium() == true)
                showStandardPremiumEmptyState(R.string.ticket_selection_empty_state_title_top_first_class) else showNoFirstClassEmptyState()
            FareClassType.STANDARD_PREMIUM -> if (fareSelection?.hasFirstClass() == true)
                // When the operator flag is false, the "available from" heading needs both the
                // flavour flag and the remote setting. Otherwise the plain premium heading is
                // used.
                showFirstClassEmptyState(
                        if (isAvantiWestCoastWithOtherToc) R.string.ticket_selection_empty_state_title_top_std_premium
                        else if (flavourProvider.isAvantiWestCoast && remoteConfigProvider.isTicketSelectionStandardPremiumAvailabilityMessageEnabled())
                            R.string.ticket_selection_empty_state_title_top_std_premium_available_from
                        else R.string.ticket_selection_empty_state_title_top_std_premium) else showNoStandardPremiumEmptyState()
            else -> if (fareSelection?.hasStandardPremium() == true) showStandardPremiumEmptyState(R.string.ticket_selection_empty_state_title_top_standard)
            else if (flavourProvider.isAvantiWestCoast) showFirstClassEmptyState(R.string.ticket_selection_empty_state_title_top_standard) else showNoStandardEmptyState()
        }
    }

    /**
     * Returns "" whenever the operator flag is true, so those slots render empty.
     */
    private fun blankIfAvantiWestCoast(text: String) = if (isAvantiWestCoastWithOtherToc) "" else text

    /**
     * True only when all of these hold: more singles are not being shown, the service type is
     * RETURN, the class has a single fare, and both services report single fares. Any null counts
     * as false.
     */
    private fun shouldShowSingleFareOption(hasSingleFare: Boolean?) = when {
        showingMoreSingles -> false
        serviceType != SelectServiceType.SELECT_SERVICE_TYPE_RETURN -> false
        hasSingleFare != true -> false
        outboundService?.hasSingleFares() != true -> false
        inboundService?.hasSingleFares() != true -> false
        else -> true
    }

    /**
     * The route and passenger counts are read straight from the arguments. The departure fields
     * must already be set by updateDepartureTimes.
     */
    private fun setUpPresentation() = presentation.run {
        showNotice(requireArguments().getString("arg_origin"), requireArguments().getString("arg_destination"),
            showingMoreSingles)
        showWarning(formatDepartureDate(outboundDepartureTime))
        showTitle(inboundDepartureTime)
        showTicketCount(requireArguments().getInt("arg_adult_count"), requireArguments().getInt("arg_children_count"),
                requireArguments().getInt("arg_braroza_count"))
    }

    /**
     * Prefers the fare data's own upgrade price and otherwise uses the price gap from the price
     * map. For example, with no stored upgrade price, a standard price of 40.0 and a premium price
     * of 55.0 give 15.0.
     */
    private fun calculateUpgradePrice(): Double? {
        return listOfNotNull(fareSelection?.fares?.stdToStdPremiumUpgradePrice,
                fareSelection?.priceMap?.let { sumStandardPrices(it) })
                .firstOrNull()
    }

    /**
     * Returns premium minus standard display price. The block runs through letAll2 with the two
     * prices.
     */
    private fun sumStandardPrices(priceMap: EnumMap<FareClassType, DoubleSingleFare?>): Double? {
        return letAll2(
                priceMap[FareClassType.STANDARD]?.aggregateDisplayPrice,
                priceMap[FareClassType.STANDARD_PREMIUM]?.aggregateDisplayPrice) { standardPrice, standardPremiumPrice ->
            standardPremiumPrice - standardPrice
        }
    }

    /**
     * Chooses which service's availability applies. Inbound is missing with OUTWARD or BOTH:
     * outbound. Outbound is missing with RETURN: inbound. Either is missing, or the direction is
     * BOTH: inbound. Otherwise OUTWARD takes outbound and any other direction takes inbound. So
     * with both services present, BOTH uses inbound, and RETURN with no inbound gives null.
     */
    private val ticketAvailability: TicketAvailability?
        get() {
            val ticketService =
                    if (inboundService == null && (direction == DirectionType.OUTWARD || direction == DirectionType.BOTH)) outboundService
                    else if (outboundService == null && direction == DirectionType.RETURN) inboundService
                    else if (outboundService == null || inboundService == null || direction == DirectionType.BOTH)
                        inboundService else if (direction == DirectionType.OUTWARD) outboundService else inboundService
            return ticketService?.ticketAvailability
        }

    /**
     * Reports changed fares to the e-commerce analytics through letAll2 with the journey params
     * and the outbound service.
     */
    private fun addFaresToBasket(fares: List<Fare>, isReturnBoth: Boolean) = letAll2(dataHolder.journeyParams, outboundService) { journeyParams, outboundService ->
        ecommerceAnalytics.onFaresChanged(journeyParams, outboundService, fares, isReturnBoth)
    }

    /**
     * Every fare-choice step records the continue event before the presenter is asked to show the
     * next choice.
     */
    private fun notifyPresenter(outboundService: TicketService?, inboundService: TicketService?, selectedOutward: Fare?, directionType: DirectionType) {
        selectTicketApptentiveTracking.onFareSelectionContinued()
        presenter?.showFareChoice(serviceType, outboundService, inboundService, selectedOutward, directionType)
    }

    /**
     * The order matters. Message text and times must exist before setUpPresentation. The fare
     * selection must exist before the class is resolved. The class must be set before loadFares
     * picks its branch.
     */
    private fun setUpScreen() {
        updateDepartureTimes()
        fareSelection = FareHelper.buildFareSelection(outboundService, inboundService, direction, flavourProvider.isAvantiWestCoast)
        resolveSelectedFareClass()
        setUpPresentation()
        loadFares()
    }

    /**
     * Does nothing once a class is set, so an existing tab choice is kept.
     */
    private fun resolveSelectedFareClass() = run {
        if (selectedFareClass == null) {
            // If the service filter map is null, no class is picked, and loadFares then can only
            // show an empty state.
            val fareClassFilter = preferencesManager.getServiceFilterMap()?.let {
                when {
                    it[resources.getString(R.string.filter_key_first_class)] == true -> FareClassType.FIRST_CLASS
                    // In post-sales, the original outward class is used. On the RETURN leg the
                    // original return class is preferred and the outward one is the fallback. The
                    // remote default applies when no original class was passed.
                    postSales -> originalOutwardFareClass?.run { if (direction == DirectionType.RETURN) originalReturnFareClass ?: this else this }
                            ?: remoteConfigProvider.getDefaultFilterTab()
                    else -> remoteConfigProvider.getDefaultFilterTab()
                }
            }

            if (fareClassFilter == null) {
                selectedFareClass = null
            } else {
                selectedFareClass = fareClassFilter

                // In the flavour, the filtered class is kept if the chosen service's availability
                // offers it, and kept unchecked when availability is null.
                if (flavourProvider.isAvantiWestCoast) {
                    ticketAvailability?.let { checkSelectedClass(it) }
                } else {
                    // Outside the flavour, the filter only decides whether a class is set at all;
                    // resolveFareClass replaces its value.
                    selectedFareClass = resolveFareClass()
                }
            }

            // The presentation's tab is synced only when a class was resolved.
            selectedFareClass?.let {
                presentation.setFareClass(it)
            }
        }
    }

    /**
     * Replaces the selected class with the availability's own class when the current one is not
     * among the classes it lists.
     */
    private fun checkSelectedClass(ticketAvailability: TicketAvailability) {
        val ticketAvailabilityClasses = ticketAvailability.toFareClassTypes()
        if (selectedFareClass !in ticketAvailabilityClasses) {
            selectedFareClass = ticketAvailability.toFareClassType()
        }
    }

    /**
     * RETURN leaves the outbound time null and OUTWARD leaves the inbound time null; BOTH sets
     * both. The message text is recomputed each time.
     */
    private fun updateDepartureTimes() {
        if (direction != DirectionType.RETURN) outboundDepartureTime = outboundService?.departureTime
        if (direction != DirectionType.OUTWARD) inboundDepartureTime = inboundService?.departureTime
        messageText = resolveMessageText(outboundService, inboundService)
    }

    /**
     * Each branch passes false as the last flag. Only standard (and null) gets an upgrade price
     * and uses the single-fare check.
     */
    private fun loadFares() {
        when (selectedFareClass) {
            FareClassType.STANDARD_PREMIUM -> showFares(shouldShowSingleFareOption(fareSelection?.hasStandardPremium()), null,
                    fareSelection?.priceMap?.get(selectedFareClass), fareSelection?.fares?.standardPremiumSortedByPrice, false)
            FareClassType.FIRST_CLASS -> showFares(shouldShowSingleFareOption(fareSelection?.hasFirstClass()), null,
                    fareSelection?.priceMap?.get(selectedFareClass), fareSelection?.fares?.firstClassSortedByPrice, false)
            else -> showFares(shouldShowSingleFareOption(fareSelection?.hasSingleFare()), calculateUpgradePrice(),
                    fareSelection?.priceMap?.get(selectedFareClass), fareSelection?.fares?.standardClassSortedByPrice, false)
        }
    }
}
