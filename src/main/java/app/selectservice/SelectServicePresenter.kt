/*
 * Builds the list of train services shown for the outward or return leg of a journey, reports
 * service choices and list events to analytics, and drives the attached view. onDataChanged is the
 * main path. It reads the outward or return services from the selection store, chosen by
 * selectServiceState.selectServiceType. It then drops departed services, applies the filter
 * switches saved in preferences, strips some cheapest flags and attaches notifications. Finally it
 * writes the list back to the store and the state and renders it. applySelection and
 * validateSelection branch on the same type to fill each service's cheapest fares and seat-class
 * availability. updateServices marks day gaps and adds or drops a placeholder row in the list it
 * is given.
 */
package app.selectservice

import app.ticket.analytics2.SearchEventListener
import app.ticket.analytics2.TicketAnalytics
import caltatec.ApptentiveTracking
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.Flag
import com.selridex.app.model.selvodor.TicketAvailability
import com.selridex.app.model.selvodor.TicketAvailabilityType
import com.selridex.app.model.selvodor.TicketSelection
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.selvodor.getTicketAvailabilityByTypes
import com.selridex.app.model.selvodor.getTotalPriceOrMax
import com.selridex.app.persistence.DataHolder
import com.selridex.app.persistence.PreferencesManager
import config.ConfigManager
import date.DateFormatter
import org.threeten.bp.format.DateTimeFormatter
import app.ui.extensions.letAll3
import selvodor.fares.FareHelper
import app.journey.direction.DirectionType.BOTH
import app.journey.direction.DirectionType.OUTWARD
import brirofen.FareSelection
import org.koin.core.component.KoinComponent
import app.mvp.BasePresenter
import app.tickets.notifications.ServiceNotificationFilter
import app.config.FlavourProvider
import app.config.ResourceProvider
import app.journey.selection.SelectServiceState
import app.journey.selection.SelectServiceType
import app.journey.selection.SelectServiceType.SELECT_SERVICE_TYPE_OPEN_RETURN
import app.journey.selection.SelectServiceType.SELECT_SERVICE_TYPE_OUTBOUND_AS_SINGLE
import app.journey.selection.SelectServiceType.SELECT_SERVICE_TYPE_RETURN
import app.journey.selection.SelectServiceType.SELECT_SERVICE_TYPE_RETURN_AS_SINGLE
import app.journey.selection.SelectServiceType.SELECT_SERVICE_TYPE_SINGLE
import app.selectservice.TicketSelectionView as SelectServiceView
import store.SelectionListener
import store.SelectionStore
import app.ui.util.TocChecker
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Every use of selectionStore and view is null-safe. With no store the presenter still renders,
 * but it passes a null service list and a null selection.
 */
class SelectServicePresenter(
        private val resources: ResourceProvider,
        private var preferences: PreferencesManager,
        private val selectServiceAnalyticsProvider: TicketAnalytics,
        private var selectionStore: SelectionStore<TicketSelection>?,
        private var selectServiceApptentiveTracking: ApptentiveTracking,
        private val configManager: ConfigManager,
        private val flavourProvider: FlavourProvider,
        private val ticketBookingAnalytics: SearchEventListener,
        private val dataHolder: DataHolder
) : BasePresenter<SelectServiceView>(),
        TicketSelectionPresenter, KoinComponent {
    companion object {
        const val SERVICES_LIMIT = 8
    }
    /**
     * Holds the selection type, the last processed service list and the one-shot notifications
     * popup flag. showSummary replaces it as a whole, and selectedSummary and getSummary return
     * it.
     */
    private var selectServiceState = SelectServiceState()
    /**
     * Built once at construction from the notifications and journey params that dataHolder holds
     * at that moment.
     */
    private val serviceNotificationsHelper = ServiceNotificationFilter(dataHolder.servicesNotifications, dataHolder.journeyParams)
    /**
     * Assigned only inside applyServiceFilters when the saved filter map is non-empty, so an empty
     * map leaves the previous value. hasNotifications returns it, and renderSelection receives it.
     */
    private var firstClassFilterOn = false
    /**
     * Toggled by showLoading. While false, onDataChanged passes an empty notification list to
     * renderSelection.
     */
    private var notificationsExpanded = false

    /**
     * Pushes the filtered notifications and any selection already in the store as soon as the view
     * attaches, before any onDataChanged call.
     */
    override fun attachView(view: SelectServiceView) {
        super<BasePresenter>.attachView(view)
        view.showNotifications(serviceNotificationsHelper.filteredNotifications)
        selectionStore?.data?.let { view.showSelection(it) }
    }

    override fun showProgress() {
        selectServiceAnalyticsProvider.execute()
    }

    override fun hideProgress() {
        view?.showNotificationsEmpty()
    }

    override fun showError(msg: String?) {
        selectServiceAnalyticsProvider.trackServiceMessageClicked()
        view?.showTitle(msg)
    }

    override fun clearSelection() {
        view?.hideNotifications()
    }

    override fun removeService(service: TicketService) {
        selectServiceAnalyticsProvider.trackServiceInfoClicked()
        view?.showService(service)
    }

    /**
     * Reports whether the first-class filter was on during the last applyServiceFilters run.
     */
    override fun hasNotifications() = firstClassFilterOn

    override fun showLoading() {
        // Each call flips the flag and re-renders, so two calls restore the original notification
        // display.
        notificationsExpanded = !notificationsExpanded
        onDataChanged()
    }

    override fun showDetails() {
        view?.hideLoading()
    }


    override fun selectTicketService(service: TicketService?, serviceMessage: String) {
        letAll3(
                selectServiceState.selectServiceType,
                dataHolder.journeyParams,
                service
        ) { selectedType, journeyParams, selectedService ->
            ticketBookingAnalytics.onServiceSelected(selectedType, journeyParams, selectedService)
        }

        val type = selectServiceState.selectServiceType
        // A tap whose text equals the service's own message text is treated as a tap on that
        // message: it is tracked and shown as an error, and no details open. Any other call
        // reaches the else branch, which needs a non-null service because of the !! dereference.
        if (service?.message != null && serviceMessage == service.message!!.messageText) {
            selectServiceAnalyticsProvider.trackAlreadyDepartedClicked()
            view?.showError(serviceMessage)
        } else {
            // Uses cheapestPriceToShow unless it is exactly 0.0, in which case it uses
            // cheapestPrice, then divides by 100. For example, a cheapestPriceToShow of 2350.0
            // gives 23.5.
            val price = (if (service!!.cheapestPriceToShow == 0.0) service.cheapestPrice else service.cheapestPriceToShow) / 100
            val departure: String = DateFormatter.formatDateFromStringWithFormat(service.departureTime, DateFormatter.INPUT_FORMAT, DateFormatter.OUTPUT_FORMAT)

            selectServiceAnalyticsProvider.trackDepartureTime(price, departure)
            selectServiceAnalyticsProvider.trackServiceClicked()

            // Return and return-as-single types go to return tracking. Every other type, null
            // included, goes to outward tracking.
            trackSelectServiceType(type)

            view?.showServiceDetails(service, type)
        }
    }

    /**
     * Works in place on the caller's list: it removes hidden services, sets the gap fields on each
     * service and inserts or removes the placeholder row. It returns nothing.
     */
    override fun updateServices(
            ticketServices: ArrayList<TicketService>,
            selectServiceType: SelectServiceType?
    ) {
        val servicesDateList: List<TicketService>
        val isShowAltAccommodation: Boolean
        val altAccommodationDesc: String

        // Return legs compare against the journey's return time and every other type against the
        // outward time. A missing journey params object yields an empty string.
        val isReturn = selectServiceType == SELECT_SERVICE_TYPE_RETURN || selectServiceType == SELECT_SERVICE_TYPE_RETURN_AS_SINGLE
        val selectedDateForService = if (isReturn) {
            dataHolder.journeyParams?.returnTime.orEmpty()
        } else {
            dataHolder.journeyParams?.outwardTime.orEmpty()
        }

        // remove services not showOnView
        ticketServices.removeIf { isNotShownOnView(it) }

        // Matches services by calendar day in London rather than UTC. A departure at 23:30 UTC
        // while London is on summer time counts as the following day.
        servicesDateList = ticketServices.filter {
            it.departureTime?.toLondonDate() == selectedDateForService.toLondonDate() && it.showOnView
        }

        // A placeholder is used only when services exist but none falls on the selected London
        // day. An empty list gets no placeholder.
        if (servicesDateList.isEmpty() && ticketServices.size > 0) {
            isShowAltAccommodation = true

            // Dates are parsed here but the results are not used
            selectedDateForService.toLondonDate()
            ticketServices[0].departureTime?.toLondonDate()

            altAccommodationDesc = resources.getString(R.string.no_service_message)
        } else {
            isShowAltAccommodation = false
            altAccommodationDesc = ""
        }

        //Loop through services to check gaps
        for (i in 0..(ticketServices.size - 2)) {
            val firstServiceDate = ticketServices[i].departureTime?.toLondonDate() ?: ""
            val secondServiceDate = ticketServices[i + 1].departureTime?.toLondonDate() ?: ""
            //Check only when dates are available
            if (firstServiceDate != "" && secondServiceDate != "") {
                // The non-empty date strings checked above imply that both departure times are
                // non-null.
                val firstDate = ticketServices[i].departureTime!!
                val secondDate = ticketServices[i + 1].departureTime!!
                val difference = compareDepartureTimes(firstDate, secondDate)
                // A service is flagged when the next service falls on a different London day and
                // leaves at least 8 minutes later. For example, 22:50 followed by 06:00 the next
                // day gives 430 minutes, so the 22:50 service gets the message.
                if (firstServiceDate != secondServiceDate && difference >= 8) {
                    ticketServices[i].showServiceNotAvailable = true
                    ticketServices[i].showServiceNotMessage = resources.getString(R.string.no_service_message)
                } else {
                    ticketServices[i].showServiceNotAvailable = false
                    ticketServices[i].showServiceNotMessage = ""

                }
            }
        }

        //Show 'dummy' service with message if there are no services for selected date
        if (isShowAltAccommodation) {
            // The placeholder goes at index 0, with its departure time set to the selected date
            // string, so it renders above every real service.
            ticketServices.add(0, TicketService(
                    departureTime = selectedDateForService,
                    isShowAltAccommodation = true,
                    altAccommodationDesc = altAccommodationDesc
            ))
        } else {
            // Removes the first element that equals, as TicketService defines equality, a
            // placeholder built from these values.
            ticketServices.remove(TicketService(
                    departureTime = selectedDateForService,
                    isShowAltAccommodation = true,
                    altAccommodationDesc = altAccommodationDesc
            ))
        }
    }

    override fun continueBooking() {
        selectServiceAnalyticsProvider.trackShowLaterServicesClicked()
        view?.showLaterServices()
    }

    override fun showNoServices() {
        preferences.clearServiceFilterMap()
        view?.showNotificationsEmpty()
    }

    /**
     * A return type prices each service together with the already chosen selectedService. The four
     * single-leg types price the outward leg alone. Any other type, null included, prices each
     * service against every return service in the selection and keeps the cheapest.
     */
    override fun applySelection(
            ticketServices: List<TicketService>,
            selection: TicketSelection?,
            selectedService: TicketService?,
            showFirstClassFares: Boolean
    ) {
        when (selectServiceState.selectServiceType) {
            SELECT_SERVICE_TYPE_RETURN -> setCheapestFaresFromService(ticketServices, selectedService, showFirstClassFares)
            SELECT_SERVICE_TYPE_RETURN_AS_SINGLE,
            SELECT_SERVICE_TYPE_SINGLE,
            SELECT_SERVICE_TYPE_OPEN_RETURN,
            SELECT_SERVICE_TYPE_OUTBOUND_AS_SINGLE -> setOutwardCheapestFares(ticketServices, showFirstClassFares)
            else -> setCheapestReturnFares(ticketServices, selection, showFirstClassFares)
        }

        // Set CHEAPEST flag
        val cheapestPrice = ticketServices.map {
            it.cheapestFares.getTotalPriceOrMax()
        }.minOrNull() ?: Double.MAX_VALUE

        val flag = Flag("Cheapest", R.color.payment_update_tag_cheapest)
        for (service in ticketServices) {
            // Strips earlier "Cheapest" flags first so repeated calls never stack them. The helper
            // always returns a new ArrayList, so ticketFlags is non-null when the add below runs.
            service.ticketFlags = service.ticketFlags.filterOutCheapestFlags()
            if (service.cheapestFares.getTotalPriceOrMax() == cheapestPrice)
                service.ticketFlags?.add(flag)
        }
    }

    override fun refresh() {
        selectServiceAnalyticsProvider.trackShowEarlierServicesClicked()
        view?.showRetry()
    }

    override fun onDestroy() {
        view?.hideLoading()
        super<BasePresenter>.onDestroy()
    }

    /**
     * Unregisters the view from store updates only if it implements SelectionListener. This pairs
     * with the registration in onResume.
     */
    override fun onPause() {
        (view as? SelectionListener)?.let {
            selectionStore?.removeListener(it)
        }
    }

    /**
     * Registers the view for store updates before asking it to refresh its data, so changes made
     * during that refresh reach it.
     */
    override fun onResume() {
        selectServiceAnalyticsProvider.trackFirstAction()
        view?.onRefresh()
        (view as? SelectionListener)?.let {
            selectionStore?.addListener(it)
        }
        view?.onDataChanged()
        view?.onRefresh()
    }

    override fun hasOutboundService() = resources.getBoolean(R.bool.service_filter_enabled)

    override fun hasReturnService() = preferences.isPromoApplied

    override val selectedSummary get() = selectServiceState

    override fun getSummary() = selectedSummary

    /**
     * A null summary keeps the current state.
     */
    override fun showSummary(summary: SelectServiceState?) {
        summary?.let {
            selectServiceState = it
        }
    }

    override fun validateSelection(
            ticketServices: List<TicketService>,
            selection: TicketSelection?,
            selectedService: TicketService?
    ) {
        // Availability is recalculated only when closed trains are enabled. Otherwise every
        // service keeps its existing availability fields.
        if (!configManager.isClosedTrainsEnabled) return
        // Uses the same branching as applySelection, with selectedService used only by the return
        // type.
        when (selectServiceState.selectServiceType) {
            SELECT_SERVICE_TYPE_RETURN -> updateSingleAvailability(ticketServices, selectedService)
            SELECT_SERVICE_TYPE_RETURN_AS_SINGLE,
            SELECT_SERVICE_TYPE_SINGLE,
            SELECT_SERVICE_TYPE_OPEN_RETURN,
            SELECT_SERVICE_TYPE_OUTBOUND_AS_SINGLE -> updateOutwardAvailability(ticketServices)
            else -> updateReturnAvailability(ticketServices, selection)
        }
    }

    private fun isNotShownOnView(ticketService: TicketService) =
            !ticketService.showOnView

    private fun setCheapestFaresFromService(
        services: List<TicketService>,
        selectedService: TicketService?,
        showFirstClassFares: Boolean
    ) {
        // With no chosen outward service, every service keeps its current cheapest fares.
        selectedService ?: return
        services.forEach { service ->
            // Compile list of Fares for both outward and return
            service.cheapestFares = FareHelper.buildFareSelection(selectedService, service, BOTH, flavourProvider.isTocFlavour())
                    .getFares(showFirstClassFares)
        }
    }

    // Get the current selection from the store
    private fun getSelection() = selectionStore?.data

    /**
     * Keeps only the seat types both legs allow. If one side allows types A and B and the other
     * only A, the result is built from A alone. A null side gives null.
     */
    private fun combineAvailability(
        itemsOut: List<TicketAvailabilityType>?,
        itemsRet: List<TicketAvailabilityType>?
    ) = if (itemsOut != null && itemsRet != null) {
        val intersectionList = itemsOut.intersect(itemsRet)
        getTicketAvailabilityByTypes(intersectionList.toList())
    } else {
        null
    }

    private fun isOtherOperatorsPromoted() = resources.getBoolean(R.bool.promote_other_operators_as_cheapest)

    /**
     * Runs only when the departed-service filter is enabled. When at least one service was
     * dropped, the first remaining one is marked isFirstInDay. If none was dropped, no service is
     * marked.
     */
    fun List<TicketService>.removeDepartedServices(): List<TicketService> {
        return if (configManager.isDepartedServiceFilterEnabled) {
            val nonDepartedServices = filter { !it.isDeparted }
            if (nonDepartedServices.size < size) {
                nonDepartedServices.firstOrNull()?.isFirstInDay = true
            }
            nonDepartedServices
        } else this
    }

    /**
     * Changes flags in place and returns the same list. Services without flags are skipped. Unless
     * the resource promoting other operators is true, a service none of whose legs TocChecker
     * recognises loses any flag containing "Cheapest". A service with null legs keeps its flags.
     */
    fun List<TicketService>.markCheapestServices(): List<TicketService> {
        forEach {
            if (it.ticketFlags.isNullOrEmpty()) return@forEach

            if (!isOtherOperatorsPromoted()) {
                if (it.legs?.none { legs -> TocChecker.isToc(legs.operatorName, resources) } == true) {
                    removeFlagByMessage(it, "Cheapest")
                }
            }
        }
        return this
    }

    /**
     * The filter keys come from string resources. The filters run in a fixed order: operator, then
     * first class, then direct. Each filter runs only when its switch is true, and a null saved
     * map applies no filter.
     */
    fun List<TicketService>.applyServiceFilters(): List<TicketService> {
        var filteredServices = this

        val map = preferences.serviceFilterMap ?: HashMap()
        if (map.isNotEmpty()) {
            val currentKey = resources.getString(R.string.filter_key_current_operator)
            val directKey = resources.getString(R.string.filter_key_direct_trains)
            val firstClassKey = resources.getString(R.string.filter_key_first_class)

            if (map[currentKey] == true) {
                filteredServices = filteredServices.filterByCurrentOperator()
            }
            firstClassFilterOn = map[firstClassKey] == true
            if (firstClassFilterOn) {
                filteredServices = filteredServices.filterFirstClassServices()
            }
            if (map[directKey] == true) {
                filteredServices = filteredServices.filterDirectServices()
            }
        }

        return filteredServices
    }

    /**
     * Keeps services with at least one leg that TocChecker accepts. Services with null legs are
     * dropped.
     */
    fun List<TicketService>.filterByCurrentOperator() =
            filter { serviceList ->
                serviceList.legs?.any { legs ->
                    TocChecker.isToc(legs.operatorName, resources)
                } == true
            }

    fun List<TicketService>.filterFirstClassServices() = filter { it.hasFirstClass() }

    fun List<TicketService>.filterDirectServices() = filter { it.changes == 0 }

    override fun onDataChanged() {
        val type = selectServiceState.selectServiceType
        val selection = getSelection()
        // Return and return-as-single types read the selection's return services, and every other
        // type reads its outward services. This matches the branch in storeServices.
        val selectionServices =
                if (type == SELECT_SERVICE_TYPE_RETURN || type == SELECT_SERVICE_TYPE_RETURN_AS_SINGLE) {
                    selection?.returnServices
                } else {
                    selection?.outwardServices
                }

        // A null selection or a null service list leaves services null, and every step below is
        // skipped.
        val services = selectionServices
                // Discard old (departed) services
                ?.removeDepartedServices()
                // Apply service filters
                ?.applyServiceFilters()
                ?.markCheapestServices()
                ?.map {
                    // Mutates each service and returns the same object, so the list keeps its
                    // elements.
                    it.notifications = serviceNotificationsHelper.notificationsForService(it)
                    it
                }?.also {
                    // Store the processed services
                    getSelection()?.storeServices(it)
                    selectServiceState.services = it
                }

        // True only when at least one saved filter is on and the processed list is empty. A null
        // list counts as not empty.
        val noFilteredServices = preferences.serviceFilterMap.hasActiveFilter() && services?.isEmpty() ?: false

        view?.let {

            letAll3(
                    selectServiceState.selectServiceType,
                    selectServiceState.services,
                    dataHolder.journeyParams
            ) { selectedType, selectedServices, params ->
                ticketBookingAnalytics.onServicesFound(selectedType, params, selectedServices)
            }

            // The flag is cleared before the popup is shown, so it appears at most once per state
            // object and never while filters hide every service.
            if (!noFilteredServices && selectServiceState.shouldShowServiceNotificationsPopup) {
                selectServiceState.shouldShowServiceNotificationsPopup = false
                it.showWarnings(serviceNotificationsHelper.filteredNotificationsList)
            }

            val filterNotifications = serviceNotificationsHelper.filteredNotifications

            // Continue stays disabled while filters leave no services or no filtered notifications
            // exist.
            val continueButtonDisabled = noFilteredServices || filterNotifications.isEmpty()
            it.setContinueEnabled(!continueButtonDisabled)

            it.renderSelection(
                    services,
                    if (notificationsExpanded) filterNotifications else emptyList(),
                    getSelection()?.journeyType,
                    getSelection(),
                    firstClassFilterOn,
                    selectServiceState.selectServiceType
            )
            it.setLoading(noFilteredServices)
        }
    }

    /**
     * True when any saved filter switch is on.
     */
    fun HashMap<String, Boolean>.hasActiveFilter() = values.contains(true)

    /**
     * Parses both values as ISO date-times and returns the whole minutes from the first to the
     * second. The result is negative when the second is earlier, and partial minutes are dropped.
     */
    private fun compareDepartureTimes(firstDate: String, secondDate: String): Int {
        val formatter = DateTimeFormatter.ISO_DATE_TIME
        val firstDateTime = ZonedDateTime.parse(firstDate, formatter)
        val secondDateTime = ZonedDateTime.parse(secondDate, formatter)
        return Duration.between(firstDateTime, secondDateTime).toMinutes().toInt()
    }

    /**
     * converts the input date to London TimeZone
     * **/
    private fun String.toLondonDate(): String {
        // Accepts only UTC strings with a literal trailing Z, such as a value ending in
        // T23:30:00Z. Input that does not match makes parse throw.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val convertedTime = sdf.parse(this)

        val sdfLondon = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
        sdfLondon.timeZone = TimeZone.getTimeZone("Europe/London")
        val formattedDate = sdfLondon.format(convertedTime!!)
        return formattedDate
    }

    /**
     * Compares by equality against newly built instances. All, None, null and any other value give
     * null text.
     */
    private fun getAvailabilityText(ticketAvailability: TicketAvailability?): String? {
        var availability: String? = null
        when (ticketAvailability) {
            TicketAvailability.Standard() ->
                availability = resources.getString(R.string.select_service_card_availability_std)
            TicketAvailability.StandardPremium() ->
                availability = resources.getString(R.string.select_service_card_availability_std_premium)
            TicketAvailability.FirstClass() ->
                availability = resources.getString(R.string.select_service_card_availability_1st_class)
            TicketAvailability.StandardAndStandardPremium() ->
                availability = resources.getString(R.string.select_service_card_availability_std_and_std_premium)
            TicketAvailability.StandardAndFirstClass() ->
                availability = resources.getString(R.string.select_service_card_availability_std_and_1st_class)
            TicketAvailability.StandardPremiumAndFirstClass() ->
                availability = resources.getString(R.string.select_service_card_availability_std_premium_and_1st_class)
            else -> {}
        }
        return availability

    }

    /**
     * A class counts as available when its seats are not marked unavailable (missing seat data
     * counts as available), the service offers it, and the fare selection allows it (a null
     * selection allows every class). The seven named cases cover every other combination, so the
     * else branch is reached only when first class alone is available.
     */
    private fun calculateAvailability(
        service: TicketService,
        fareSelection: FareSelection?
    ): TicketAvailability {
        val isStandardAvailable = !(service.availableSeats?.standardUnavailable ?: false) &&
            service.hasStandardClass() &&
            (fareSelection?.allowsStandard() ?: true)
        val isStandardPremiumAvailable = !(service.availableSeats?.standardPremiumUnavailable ?: false) &&
            service.hasStandardPremiumClass() &&
            (fareSelection?.allowsStandardPremium() ?: true)
        val isFirstClassAvailable = !(service.availableSeats?.firstClassUnavailable ?: false) &&
            service.hasFirstClass() &&
            (fareSelection?.allowsFirstClass() ?: true)

        return when {
            isStandardAvailable && isStandardPremiumAvailable && isFirstClassAvailable -> TicketAvailability.All()
            !isStandardAvailable && !isStandardPremiumAvailable && !isFirstClassAvailable -> TicketAvailability.None()
            isStandardAvailable && isStandardPremiumAvailable && !isFirstClassAvailable -> TicketAvailability.StandardAndStandardPremium()
            isStandardAvailable && !isStandardPremiumAvailable && isFirstClassAvailable -> TicketAvailability.StandardAndFirstClass()
            !isStandardAvailable && isStandardPremiumAvailable && isFirstClassAvailable -> TicketAvailability.StandardPremiumAndFirstClass()
            isStandardAvailable && !isStandardPremiumAvailable && !isFirstClassAvailable -> TicketAvailability.Standard()
            !isStandardAvailable && isStandardPremiumAvailable && !isFirstClassAvailable -> TicketAvailability.StandardPremium()
            else -> TicketAvailability.FirstClass()
        }
    }

    /**
     * True only when every leg's operator equals the operator's long name, ignoring case, and the
     * app runs as that operator's flavour. Null legs give false, and an empty leg list passes the
     * leg check.
     */
    private fun hasNonTocLegs(service: TicketService) =
        (service.legs?.all { it.operatorName.equals(resources.getString(R.string.toc_long_name), ignoreCase = true) } ?: false) &&
                flavourProvider.isTocFlavour()

    /**
     * Matches case-insensitively on any flag whose text contains the message. It clears and
     * refills the same list, so other holders of that list see the change.
     */
    private fun removeFlagByMessage(service: TicketService, message: String) {
        val remainingFlags = service.ticketFlags?.filter { flag ->
            !(flag.messageText.contains(message, ignoreCase = true))
        }
        service.ticketFlags?.clear()
        service.ticketFlags?.addAll(ArrayList<Flag>().apply {
            if (remainingFlags != null) addAll(remainingFlags)
        })
    }

    /**
     * Unlike removeFlagByMessage, this uses an exact case-sensitive match. A null receiver gives
     * an empty ArrayList.
     */
    private fun List<Flag>?.filterOutCheapestFlags() = ArrayList(this?.filter { it.messageText != "Cheapest" } ?: emptyList())

    /**
     * For each service, builds the fares for every pairing with a return service and keeps the
     * pairing with the lowest summed price. An empty return list sets cheapestFares to null. A
     * missing selection or return list leaves the fares unchanged.
     */
    private fun setCheapestReturnFares(services: List<TicketService>, selection: TicketSelection?, showFirstClassFares: Boolean) {
        selection ?: return
        val returnServices = selection.returnServices ?: return
        services.forEach { service ->
            service.cheapestFares = returnServices.map {
                FareHelper.buildFareSelection(service, it, BOTH, flavourProvider.isTocFlavour())
                        .getFares(showFirstClassFares)
            }.minByOrNull { it.fareListPrice() }
        }
    }

    /**
     * Sums the fare prices, so fares of 10.0 and 5.5 give 15.5. A null list scores
     * Double.MAX_VALUE and so loses in minByOrNull.
     */
    private fun List<Fare>?.fareListPrice() = this?.sumOf { it.price } ?: Double.MAX_VALUE

    /**
     * Only services passing hasNonTocLegs are updated. A candidate's availability under the
     * pairing fares is intersected with the chosen service's own availability. With no chosen
     * service, both the availability and its text become null.
     */
    private fun updateSingleAvailability(services: List<TicketService>, selectedService: TicketService?) {
        services.forEach {
            if (hasNonTocLegs(it)) {
                val buildFareSelection = FareHelper.buildFareSelection(selectedService, it, BOTH, flavourProvider.isTocFlavour())
                val availability = calculateAvailability(it, buildFareSelection)
                val updatedAvailabilityTypes =
                    selectedService?.let { selectedTicketService ->
                        calculateAvailability(selectedTicketService, null)
                    }?.types
                it.ticketAvailability = combineAvailability(
                   updatedAvailabilityTypes,
                    availability.types
                )

                it.ticketAvailabilityInfo = getAvailabilityText(it.ticketAvailability)
            }
        }
    }

    /**
     * Intersects the outward service's unrestricted availability with the union of the return
     * services' availabilities under each pairing's fares. Duplicates in the union collapse in the
     * intersection. A missing return list keeps the old availability but still recomputes its
     * text.
     */
    private fun updateReturnAvailability(services: List<TicketService>, selection: TicketSelection?) {
        services.forEach {
            if (hasNonTocLegs(it)) {
                val availability = calculateAvailability(it, null)
                selection?.returnServices?.let { returnServices ->

                    val updatedReturnList = mutableListOf<TicketAvailabilityType>()
                    returnServices.forEach{ returnService ->
                        val buildFareSelection =  FareHelper.buildFareSelection(it, returnService, BOTH, flavourProvider.isTocFlavour())
                        updatedReturnList.addAll(calculateAvailability(returnService, buildFareSelection).types)
                    }

                    it.ticketAvailability = combineAvailability(
                       availability.types,
                        updatedReturnList
                    )

                }
                it.ticketAvailabilityInfo = getAvailabilityText(it.ticketAvailability)
            }
        }
    }

    /**
     * Chooses the return or outward slot by the same rule onDataChanged uses to read it, so a
     * later read returns this list.
     */
    private fun TicketSelection.storeServices(services: List<TicketService>) {
        val selectionType = selectServiceState.selectServiceType
        if (selectionType == SELECT_SERVICE_TYPE_RETURN || selectionType == SELECT_SERVICE_TYPE_RETURN_AS_SINGLE) {
            returnServices = services
        } else {
            outwardServices = services
        }
    }

    /**
     * Prices each service on its own in the OUTWARD direction, with no return service.
     */
    private fun setOutwardCheapestFares(selectedServices: List<TicketService>, showFirstClassFares: Boolean) {
        selectedServices.forEach { selectedService ->
            selectedService.cheapestFares = FareHelper.buildFareSelection(selectedService, null, OUTWARD, flavourProvider.isTocFlavour())
                .getFares(showFirstClassFares)
        }
    }

    /**
     * Availability here ignores fare restrictions and depends only on seats and the classes each
     * service offers.
     */
    private fun updateOutwardAvailability(services: List<TicketService>) {
        services.forEach {
            if (hasNonTocLegs(it)) {
                it.ticketAvailability = calculateAvailability(it, null)
                it.ticketAvailabilityInfo = getAvailabilityText(it.ticketAvailability)
            }
        }
    }

    private fun trackSelectServiceType(type: SelectServiceType?) {
        if (type == SELECT_SERVICE_TYPE_RETURN || type == SELECT_SERVICE_TYPE_RETURN_AS_SINGLE) {
            selectServiceApptentiveTracking.trackReturnTrainSelected()
        } else {
            selectServiceApptentiveTracking.trackOutwardTrainSelected()
        }
    }

}
