/*
 * Backs the refund and change-of-journey screens. Most request methods forward their argument
 * unchanged to ApiService and return its Single. Two lists of amendment options are held in memory
 * for fifteen minutes, and each can be cleared on its own. reserveSeats reads the wallet from
 * secure storage and turns the tickets for one trip and booking into RefundItems and a TicketType
 * on the RefundViewModel. beginRefund then reads those same view-model fields to fill
 * BeginRefundData, so it only has items to work with after reserveSeats has run on that view
 * model.
 */
package app.oblavo

import javax.inject.Inject
import api.ApiService
import app.config.FlavourProvider
import app.config.ResourceProvider
import app.refunds.model.AmendmentOption
import app.refunds.model.AmendmentOptionsData
import app.refunds.model.AmendmentOptionsResponse
import app.refunds.model.BeginRefundRequest
import app.refunds.model.BeginRefundResponse
import app.refunds.model.CancelRefundRequest
import app.refunds.model.ConfirmAwcRefundRequest
import app.refunds.model.ConfirmRefundResponse
import app.refunds.model.EmptyResponse
import app.refunds.model.RefundDetails
import app.refunds.model.RefundQuoteRequest
import app.ui.extensions.letAll2
import com.avantiwestcoast.R
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.ChangeOfJourneyRequest
import com.selridex.app.model.selvodor.TicketAndReservationResult
import com.selridex.app.model.selvodor.TicketRequest
import com.selridex.app.model.upgrade.UpgradeSearchRequest
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.feature.refunds.models.BeginRefundData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ActionListTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Delivery.DeliveryMethod
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.RestrictionLeg
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.TodTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.getActionListTicketTicketType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.getDirectFulfillmentTicketTicketType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.getTODTicketType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toUnifiedTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toWalletData
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult
import date.DateFormatter
import journey.upgrade.model.JourneyUpgradesData
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import refunds.RefundItem
import refunds.RefundTicketMatcher
import refunds.RefundViewModel
import app.scheduling.TimeProvider

/**
 * Implements TicketRepository. Its only mutable state is the two cache fields below, which are
 * plain vars: each read returns the cached response or a new network Single, and each write
 * happens inside a success callback.
 */
class RefundRepository @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val networkManager: ApiService,
    private val secureStorage: SecureStorageManager,
    private val flavourProvider: FlavourProvider,
    private val timeProvider: TimeProvider
) : TicketRepository {

    /**
     * Filled only by cacheRefundOptions, read by getRefundOptions, and reset to null by refresh.
     */
    private var cachedRefundOptions: RefundOptionsCache? = null
    /**
     * Filled only by cacheCojReasons, read by getCachedCojReasons, and reset to null by
     * clearCache.
     */
    private var cachedCojReasons: CojReasonsCache? = null

    /**
     * Pairs a response with the wall-clock time it was stored, as read from the injected
     * TimeProvider rather than the system clock.
     */
    class RefundOptionsCache(
        val lastRefundOptions: AmendmentOptionsResponse,
        val timestampMillis: Long
    ) {
        /**
         * Expiry is inclusive at exactly fifteen minutes. A cache stamped at 1,000,000 ms is still
         * valid at 1,899,999 ms. It counts as expired from 1,900,000 ms, since 1,000,000 + 900,000
         * <= 1,900,000.
         */
        fun isExpired(timeProvider: TimeProvider): Boolean {
            val currentMillis = timeProvider.now().timeInMillis
            val fifteenMinutes = TimeUnit.MINUTES.toMillis(15)
            return timestampMillis + fifteenMinutes <= currentMillis
        }
    }

    /**
     * Same fifteen-minute rule as RefundOptionsCache, kept as a separate type so the two caches
     * expire and are cleared independently.
     */
    class CojReasonsCache(
        val lastCojReasons: AmendmentOptionsResponse,
        val timestampMillis: Long
    ) {
        /**
         * Uses the same inclusive comparison as RefundOptionsCache.isExpired, so both caches
         * expire at the same age.
         */
        fun isExpired(timeProvider: TimeProvider): Boolean {
            val currentMillis = timeProvider.now().timeInMillis
            val fifteenMinutes = TimeUnit.MINUTES.toMillis(15)
            return timestampMillis + fifteenMinutes <= currentMillis
        }
    }

    /**
     * Flavours with static reasons get the built-in five-option list and never touch the network
     * or a cache. Other flavours get the refund-options list through its fifteen-minute cache.
     */
    override fun getCoaches(): Single<AmendmentOptionsResponse> {
        return if (flavourProvider.usesStaticCojReasons()) {
            buildStaticCojReasons()
        } else {
            getRefundOptions()
        }
    }

    /**
     * Always goes through the change-of-journey reasons cache. The static-list flavour switch is
     * not consulted here.
     */
    override fun getSeatLayouts(): Single<AmendmentOptionsResponse> {
        return getCachedCojReasons()
    }

    /**
     * The id and maxCachedAge are passed through as given, nulls included.
     */
    override fun getSeatMap(id : String?, maxCachedAge: Int?): Single<RefundDetails> {
        return networkManager.fetchSeasonInfo(id, maxCachedAge)
    }

    override fun getTicket(ticketRequest: TicketRequest): Single<TicketAndReservationResult> {
        return networkManager.requestTicket(ticketRequest)
    }

    override fun getJourneys(requestBody: RefundQuoteRequest): Single<ConfirmRefundResponse> {
        return networkManager.fetchPriceQuote(requestBody)
    }

    override fun getFares(requestBody: BeginRefundRequest): Single<BeginRefundResponse> {
        return networkManager.submitRailRequest(requestBody)
    }

    override fun getReservation(requestBody: CancelRefundRequest): Single<EmptyResponse> {
        return networkManager.fetchRequestDetails(requestBody)
    }

    override fun changeOfJourney(requestBody: ChangeOfJourneyRequest): Single<TicketSelectionResult> {
        return networkManager.changeJourney(requestBody)
    }

    override fun getSeatPrices(requestBody: ConfirmAwcRefundRequest): Single<ConfirmRefundResponse> {
        return networkManager.submitBookingRequest(requestBody)
    }

    override fun searchUpgrade(requestBody: UpgradeSearchRequest): Single<JourneyUpgradesData> {
        return networkManager.searchUpgrades(requestBody)
    }

    /**
     * Does nothing when data is null. Otherwise it overwrites booking reference, total price,
     * passenger counts and the journeys on data, reading refundItems that reserveSeats stored on
     * the same view model.
     */
    override fun beginRefund(data: BeginRefundData?, refundViewModel: RefundViewModel) {
        if (data != null) {
            val items = refundViewModel.refundItems
            val firstItem = items.firstOrNull()
            // The first item's delivery method decides where passenger counts come from. TOD and
            // load-to-card items carry their own adult and child counts, while other items are one
            // per passenger.
            val isTodOrLoadToCard = firstItem?.deliveryMethod == DeliveryMethod.TOD ||
                    firstItem?.deliveryMethod == DeliveryMethod.LOAD_TO_CARD
            data.bookingReference = refundViewModel.bookingReference
            // Items without a price count as 0. For example, prices 1200, null and 800 give a
            // total of 2000.
            val totalPrice = items.sumOf { item ->
                item.price ?: 0
            }
            data.totalPrice = totalPrice
            // With an empty item list and no TOD or load-to-card item, maxAgeGroupCount finds no
            // items and both counts become 0.
            data.adults = if (isTodOrLoadToCard) firstItem?.adults else maxAgeGroupCount(items)
            data.children = if (isTodOrLoadToCard) firstItem?.children else maxAgeGroupCount(items, true)

            // With no first item the outward and return journeys on data are left as they were.
            firstItem?.let {
                var sentSplitTicket = false
                val builder = BeginRefundData.JourneyDetails().apply {
                    origin = it.departureLocation
                    destination = it.arrivalLocation
                    outwardDate = it.validFromDate
                    returnDate = it.returnTicketValidFromDate
                    validToDate = it.validToDate
                    // The ticket type is sent only when the view model says it should be included;
                    // otherwise it is explicitly cleared to null.
                    ticketType = if (refundViewModel.isTicketTypeIncluded) it.ticketType else null
                }
                data.outwardJourney = builder

                if (refundViewModel.isAltRefund) {
                    val b = BeginRefundData.JourneyDetails().apply {
                        origin = it.validFromDate
                        ticketType = it.ticketType
                        validToDate = it.ticketSubtype
                    }
                    data.returnJourney = b
                } else {
                    // A matching ticket found among the items becomes the return leg. The flag
                    // then stops the double-single fallback below from overwriting it.
                    RefundTicketMatcher.findMatchingTicket(it, items)?.let { ddItem ->
                        data.returnJourney = BeginRefundData.JourneyDetails().apply {
                            origin = ddItem.departureLocation
                            validToDate = ddItem.validToDate
                        }
                        sentSplitTicket = true
                    }
                    // The fallback applies only to split refunds of a double single with no
                    // matched ticket. It reuses the first item's own dates as the return journey.
                    if (!sentSplitTicket && refundViewModel.isSplitRefund && refundViewModel.ticketType == TicketType.DOUBLE_SINGLE) {
                        data.returnJourney = BeginRefundData.JourneyDetails().apply {
                            origin = it.validFromDate
                            validToDate = it.validToDate
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the view model's items and ticket type from the wallet on each call, replacing
     * whatever was there before.
     */
    override fun reserveSeats(refundViewModel: RefundViewModel, bookingReference: String, tripId: Int) {
        val refundItems = java.util.ArrayList<RefundItem>()
        var ticketType: TicketType? = null

        // With no wallet or no attributes the list stays empty and the type falls back to SINGLE
        // below.
        secureStorage.getWallet()?.toWalletData()?.attributes?.let { attributes ->
            val relevantETickets = attributes.tickets?.filter { ticket ->
                ticket.tripId == tripId && ticket.bookingReference == bookingReference && ticket.isRefundable
            }
            // Only e-tickets for this trip and booking that are refundable are considered.
            ticketType = addETicketItems(relevantETickets, refundItems)

            // Sources are tried in a fixed order: e-tickets, then TOD, then action list, then
            // direct fulfillment. A later source is only read while every earlier one has produced
            // no type.
            if (ticketType == null) {
                // The whole unfiltered ticket list is passed on; addTodTicket uses it only when
                // building operator names.
                val relevantTod = attributes.tickets
                // At most one TOD ticket is taken, the first that matches trip, booking and
                // refundable.
                val todTicket = attributes.todTickets?.firstOrNull { todTicket ->
                    todTicket.tripId == tripId && todTicket.bookingReference == bookingReference && todTicket.isRefundable
                }
                ticketType = addTodTicket(relevantTod, todTicket, refundItems)
            }
            if (ticketType == null) {
                val firstActionListTicket = attributes.actionListTicketsList?.firstOrNull { alTicket ->
                    alTicket.tripId == tripId && alTicket.bookingReference == bookingReference && alTicket.isRefundable
                }
                ticketType = addActionListTicket(firstActionListTicket, refundItems)
            }
            if (ticketType == null) {
                val relevantDirectFulfillmentTicket = attributes.directFulfillmentTickets?.firstOrNull { directFulfillmentTicket ->
                    directFulfillmentTicket.tripId == tripId && directFulfillmentTicket.bookingReference == bookingReference && directFulfillmentTicket.isRefundable
                }
                ticketType = addDirectFulfillmentTicket(relevantDirectFulfillmentTicket, refundItems)
            }
        }

        // An item is marked primary only when exactly one item is refundable. With two or more
        // refundable items none is marked.
        val primaryItemsCount = refundItems.count { itemValue -> itemValue.isRefundable }
        if (primaryItemsCount == 1) {
            refundItems.firstOrNull { itemValue -> itemValue.isRefundable }?.isPrimary = true
        }

        // SINGLE is the default whenever no source produced a type, including when the wallet is
        // missing.
        refundViewModel.ticketType = ticketType ?: TicketType.SINGLE
        refundViewModel.refundItems = refundItems
    }

    /**
     * Clears only the change-of-journey reasons cache; the refund-options cache is untouched.
     */
    override fun clearCache() {
        cachedCojReasons = null
    }

    /**
     * Clears only the refund-options cache; the change-of-journey reasons cache is untouched.
     */
    override fun refresh() {
        cachedRefundOptions = null
    }

    /**
     * Builds a new successful response on each call from five string resources, with ids 0 to 4 in
     * order. No caching is needed because nothing is fetched.
     */
    private fun buildStaticCojReasons(): Single<AmendmentOptionsResponse> {
        val response = AmendmentOptionsResponse().apply {
            statusCode = 200
            val amendmentOptionsList = arrayListOf(
                AmendmentOption(resourceProvider.getString(R.string.refunds_content_option_1), id = 0),
                AmendmentOption(resourceProvider.getString(R.string.refunds_content_option_2), id = 1),
                AmendmentOption(resourceProvider.getString(R.string.refunds_content_option_3), id = 2),
                AmendmentOption(resourceProvider.getString(R.string.refunds_content_option_4), id = 3),
                AmendmentOption(resourceProvider.getString(R.string.refunds_content_option_5), id = 4)
            )
            data = AmendmentOptionsData(amendmentOptionsList)
        }
        return Single.just(response)
    }

    /**
     * The field is copied to a local first, so the null check and the read use the same instance.
     */
    private fun getCachedCojReasons(): Single<AmendmentOptionsResponse> {
        val cache = cachedCojReasons
        return if (cache != null && !cache.isExpired(timeProvider)) {
            Single.just(cache.lastCojReasons)
        } else {
            fetchCojReasons()
        }
    }

    /**
     * Caching runs in doOnSuccess, so it happens only when the returned Single is subscribed and
     * succeeds. Errors reach the caller and leave the cache as it was.
     */
    private fun fetchCojReasons(): Single<AmendmentOptionsResponse> {
        return networkManager.getCojReasons()
            .doOnSuccess { cacheCojReasons(it) }
    }

    /**
     * Only a successful response with at least one option is cached. Failed or empty responses are
     * not stored, so the next call fetches again.
     */
    private fun cacheCojReasons(response: AmendmentOptionsResponse) {
        if (response.isSuccessful && !response.data?.amendmentOptions.isNullOrEmpty()) {
            cachedCojReasons = CojReasonsCache(
                lastCojReasons = response,
                timestampMillis = timeProvider.now().timeInMillis
            )
        }
    }

    /**
     * Splits items by whether they arrive where the last item arrives, counts the chosen age group
     * in each part, and returns the larger count. For example, take adult items A→B, A→B and B→A.
     * The last item arrives at A, so the first part holds one item and the rest hold two, giving
     * 2. A null or empty list gives 0.
     */
    private fun maxAgeGroupCount(list: List<RefundItem>?, isChild: Boolean = false): Int {
        val outward = list?.filter { refundItem ->
            list.last().arrivalLocation == refundItem.arrivalLocation
        }
        val rtn = list?.filter { refundItem ->
            list.last().arrivalLocation != refundItem.arrivalLocation
        }
        if (isChild) {
            return maxOf(outward?.count { refundItem -> refundItem.ageGroup == Ticket.AgeGroup.CHILD }
                ?: 0, rtn?.count { refundItem -> refundItem.ageGroup == Ticket.AgeGroup.CHILD }
                ?: 0)
        }
        return maxOf(outward?.count { refundItem -> refundItem.ageGroup == Ticket.AgeGroup.ADULT }
            ?: 0, rtn?.count { refundItem -> refundItem.ageGroup == Ticket.AgeGroup.ADULT }
            ?: 0)
    }

    /**
     * Same cache-or-fetch pattern as getCachedCojReasons, applied to the refund-options cache.
     */
    private fun getRefundOptions(): Single<AmendmentOptionsResponse> {
        val cache = cachedRefundOptions
        return if (cache != null && !cache.isExpired(timeProvider)) {
            Single.just(cache.lastRefundOptions)
        } else {
            fetchRefundOptions()
        }
    }

    /**
     * As with the change-of-journey reasons, a response is cached only on a successful
     * subscription.
     */
    private fun fetchRefundOptions(): Single<AmendmentOptionsResponse> {
        return networkManager.getRefundOptions()
            .doOnSuccess { cacheRefundOptions(it) }
    }

    /**
     * Same acceptance rule as cacheCojReasons: only successful, non-empty responses replace the
     * cache.
     */
    private fun cacheRefundOptions(response: AmendmentOptionsResponse) {
        if (response.isSuccessful && !response.data?.amendmentOptions.isNullOrEmpty()) {
            cachedRefundOptions = RefundOptionsCache(
                lastRefundOptions = response,
                timestampMillis = timeProvider.now().timeInMillis
            )
        }
    }

    /**
     * Adds at most one item and returns the ticket's own type, or null when the ticket is null.
     * Age group is fixed to ADULT and no adult or child counts are set, so beginRefund counts this
     * item through maxAgeGroupCount.
     */
    private fun addActionListTicket(
        ticket: ActionListTicket?,
        refundItems: ArrayList<RefundItem>
    ): TicketType? {
        if (ticket != null) {
            refundItems.add(
                RefundItem(
                    ticketId = ticket.id ?: "",
                    departureLocation = ticket.departureLocation ?: "",
                    arrivalLocation = ticket.arrivalLocation ?: "",
                    validFromDate = ticket.seasonInformation?.validFromDate ?: ticket.outwardInformation?.departureTime ?: "",
                    returnTicketValidFromDate = ticket.returnInformation?.departureTime ?: ticket.returnInformation?.validFromDate,
                    validToDate = ticket.seasonInformation?.validToDate,
                    ageGroup = Ticket.AgeGroup.ADULT,
                    ticketSubtype = ticket.outwardInformation?.ticketType
                        ?: ticket.fareName ?: "",
                    returnTicketSubtype = ticket.returnInformation?.ticketType,
                    ticketType = ticket.journeyType ?: "",
                    tripId = ticket.tripId,
                    price = ticket.price,
                    isRefundable = true,
                    refundStatus = ticket.refundStatus,
                    deliveryMethod = DeliveryMethod.LOAD_AT_STATION,
                    operatorName = ticket.toUnifiedTicket()?.allOperatorNames ?: emptyList()
                )
            )

        }

        return ticket?.getActionListTicketTicketType()
    }

    /**
     * Maps the same fields as addActionListTicket, but uses the load-to-card delivery method. It
     * also copies adult and child counts, which beginRefund reads directly for this delivery
     * method.
     */
    private fun addDirectFulfillmentTicket(
        ticket: DirectFulfillmentTicket?,
        refundItems: ArrayList<RefundItem>
    ): TicketType? {
        if (ticket != null) {
            refundItems.add(
                RefundItem(
                    ticketId = ticket.id ?: "",
                    departureLocation = ticket.departureLocation ?: "",
                    arrivalLocation = ticket.arrivalLocation ?: "",
                    validFromDate = ticket.seasonInformation?.validFromDate ?: ticket.outwardInformation?.departureTime ?: "",
                    returnTicketValidFromDate = ticket.returnInformation?.departureTime ?: ticket.returnInformation?.validFromDate,
                    validToDate = ticket.seasonInformation?.validToDate,
                    ageGroup = Ticket.AgeGroup.ADULT,
                    ticketSubtype = ticket.outwardInformation?.ticketType
                        ?: ticket.fareName ?: "",
                    returnTicketSubtype = ticket.returnInformation?.ticketType,
                    ticketType = ticket.journeyType ?: "",
                    tripId = ticket.tripId,
                    price = ticket.price,
                    isRefundable = true,
                    refundStatus = ticket.refundStatus,
                    deliveryMethod = DeliveryMethod.LOAD_TO_CARD,
                    operatorName = ticket.toUnifiedTicket()?.allOperatorNames ?: emptyList(),
                    adults = ticket.adults,
                    children = ticket.children
                )
            )

        }
        return ticket?.getDirectFulfillmentTicketTicketType()
    }

    /**
     * Returns the trip's ticket type, or null when the list is null or empty so reserveSeats moves
     * on to the next source. Each distinct ticket id becomes one item, and a repeated id adds a
     * return seat reservation to the existing item.
     */
    private fun addETicketItems(
        eticketsList: List<Ticket>?,
        refundItems: ArrayList<RefundItem>
    ): TicketType? {

        // Keeps every ticket that shares the last ticket's id. More than one such ticket means the
        // same ticket appears as both outward and return, so the trip is a return. For example,
        // two entries with the same id give a size of 2 and the type RETURN.
        val filteredETicketsList = eticketsList?.filter { tickets ->
            tickets.id == eticketsList.last().id
        } ?: emptyList()

        var ticketTypeCache = if(filteredETicketsList.size > 1) TicketType.RETURN else null
        // For a return, the return date is the aimed departure of the last leg of the first entry
        // with that id.
        var eticketValidFromCache = if(filteredETicketsList.size > 1) filteredETicketsList.first().legs?.last()?.aimedDepartureTime else null
        var eticketValidToCache: String? = null

        // A return without a real departure time (placeholder or missing) is treated as an open return
        if (filteredETicketsList.size > 1 && (eticketValidFromCache == "0001-01-01T00:00:00Z" || eticketValidFromCache == null)) {
            val firstEticket = filteredETicketsList.first()
            eticketValidFromCache = firstEticket.validFrom
            eticketValidToCache = firstEticket.validTo
            ticketTypeCache = TicketType.OPEN_RETURN
        } else {
            if(filteredETicketsList.size > 1) ticketTypeCache = TicketType.RETURN
        }

        // Items are added in wallet order, so the first entry for each id supplies its locations
        // and outward date.
        eticketsList?.forEach { ticket ->
            if (ticket.id !in refundItems.map { it.ticketId }) {

                var eticketValidFrom =
                    ticket.legs?.last()?.aimedDepartureTime ?: ticket.validFrom ?: ""
                // Season tickets override any return type, and their validity dates get a midnight
                // UTC time appended so they match the timestamp form used elsewhere.
                if (ticket.ticketType == Ticket.TicketType.SEASON) {
                    ticketTypeCache = TicketType.SEASON
                    eticketValidFrom = ticket.validFrom + "T00:00:00Z"
                    eticketValidToCache = ticket.validTo + "T00:00:00Z"
                }

                refundItems.add(
                    RefundItem(
                        ticketId = ticket.id ?: "",
                        departureLocation = ticket.originPrintName
                            ?: "",
                        arrivalLocation = ticket.destinationPrintName ?: "",
                        validFromDate = eticketValidFrom,
                        returnTicketValidFromDate = eticketValidFromCache,
                        validToDate = eticketValidToCache,
                        ageGroup = ticket.ageGroup,
                        ticketSubtype = ticket.fareName ?: "",
                        ticketType = ticket.ticketPortion?.name,
                        tripId = ticket.tripId,
                        price = ticket.price,
                        refundStatus = ticket.refundStatus,
                        deliveryMethod = DeliveryMethod.ETICKET,
                        operatorName = ticket.toUnifiedTicket(
                            tickets = eticketsList,
                            flavourProvider = flavourProvider
                        )?.allOperatorNames ?: emptyList(),
                        reservationDetails = formatSeatDetails(ticket.legs)
                    )
                )
            } else {
                // Same ticket seen again: its legs carry the return seat reservation
                refundItems.firstOrNull { item ->
                    item.ticketId == ticket.id
                }?.let { appendSeatReservation(it, ticket.legs) }
            }
        }

        // Marks a double single when no type was set yet and there are at least two items. The
        // items must reach at least two different arrival points, and the last ticket must be a
        // single. For example, separate tickets A→B and B→A with different ids qualify.
        if (ticketTypeCache == null && refundItems.size > 1 && refundItems.distinctBy { it.arrivalLocation }.size > 1 && eticketsList?.last()?.ticketPortion == Ticket.TicketPortion.SGL) {
            ticketTypeCache = TicketType.DOUBLE_SINGLE
        }

        // Reaching this with a non-empty list gives SINGLE; it returns null only when no item was
        // added.
        return ticketTypeCache ?: if (refundItems.size > 0) TicketType.SINGLE else null
    }

    /**
     * Adds at most one TOD item. It returns null when todTicket is null, which lets reserveSeats
     * fall through to action-list tickets.
     */
    private fun addTodTicket(
        eticketsList: List<Ticket>?,
        todTicket: TodTicket?,
        refundItems: ArrayList<RefundItem>
    ): TicketType? {
        if (todTicket != null) {

            refundItems.add(
                RefundItem(
                    ticketId = todTicket.id ?: "",
                    departureLocation = todTicket.departureLocation
                        ?: "",
                    arrivalLocation = todTicket.arrivalLocation ?: "",
                    validFromDate = todTicket.seasonInformation?.validFromDate
                        ?: todTicket.outwardInformation?.departureTime
                        ?: normaliseDate(todTicket.outwardInformation?.validFromDate)
                        ?: "",
                    returnTicketValidFromDate = todTicket.returnInformation?.departureTime
                        ?: normaliseDate(todTicket.returnInformation?.validFromDate),
                    validToDate = todTicket.seasonInformation?.validToDate
                        ?: if (todTicket.returnInformation?.departureTime == null)
                            todTicket.returnInformation?.validToDate
                        else null,
                    ticketSubtype = todTicket.outwardInformation?.ticketType
                        ?: todTicket.fareName ?: "",
                    returnTicketSubtype = todTicket.returnInformation?.ticketType,
                    ticketType = todTicket.journeyType ?: "",
                    tripId = todTicket.tripId,
                    price = todTicket.price,
                    isRefundable = true,
                    refundStatus = todTicket.refundStatus,
                    deliveryMethod = DeliveryMethod.TOD,
                    operatorName = todTicket.toUnifiedTicket(eticketsList)?.allOperatorNames ?: emptyList(),
                    adults = todTicket.adults,
                    children = todTicket.children
                )
            )

        }
        return todTicket?.getTODTicketType()
    }

    /**
     * Combines the item's existing reservation as the outward seat with these legs as the return
     * seat, using the default text for whichever side is missing. If neither side has a value, the
     * item is left unchanged.
     */
    fun appendSeatReservation(refundTicket: RefundItem, legs: List<RestrictionLeg>?) {
        val newSeatReservation = formatSeatDetails(legs)

        if (refundTicket.reservationDetails != null || newSeatReservation != null) {
            val outboundSeat = refundTicket.reservationDetails ?: resourceProvider.getString(R.string.ticket_basket_extra_description_seat_reservation_default)
            val inboundSeat = newSeatReservation ?: resourceProvider.getString(R.string.ticket_basket_extra_description_seat_reservation_default)
            val thisString = "Out: $outboundSeat" + "\n" + "Rtn: $inboundSeat"
            refundTicket.reservationDetails = thisString
        }
    }
    /**
     * Masked coach or seat values are set to null before formatting. Legs that produce no text are
     * dropped by mapNotNull, and the rest are joined with "; ". A null leg list or no formatted
     * legs gives null rather than text.
     */
    fun formatSeatDetails(legs: List<RestrictionLeg>?): String? {
        return legs?.mapNotNull { leg ->
            // Masked values ("*") are not real seat assignments
            val cleanCoach = leg.coach?.takeUnless { c -> c.contains("*") }
            val cleanSeat = leg.seat?.takeUnless { s -> s.contains("*") }

            letAll2(cleanCoach, cleanSeat) { coach, seat ->
                "Coach $coach, Seat $seat"
            }
        }?.takeIf { it.isNotEmpty() }?.joinToString("; ")
    }

    /**
     * Converts from the formatter's input format to its output format. If the formatter returns an
     * empty result, the original string is returned unchanged, and a null input gives null.
     */
    fun normaliseDate(date: String?): String? {
        return DateFormatter.formatDate(date, DateFormatter.INPUT_FORMAT, DateFormatter.OUTPUT_FORMAT)
            .takeUnless { it == "" } ?: date
    }

}
