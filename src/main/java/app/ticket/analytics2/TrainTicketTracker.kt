/*
 * Turns search-screen callbacks into analytics events sent to an injected search listener. Each
 * callback first converts the JourneyParams to a journey type and returns without sending anything
 * when that gives null. It then converts the params to journey-search values, builds a data object
 * with the private builders and passes it to exactly one tracking method. onLocationsSearched
 * sends a search, onServicesFound a list of impressions and onServiceSelected one selected
 * service.
 */
package app.ticket.analytics2

import app.analytics.mapping.SearchEventListener as AppSearchEventListener
import app.analytics.mapping.Direction as LegDirection
import app.analytics.mapping.SearchData
import app.analytics.mapping.SearchResult
import app.analytics.mapping.ServiceData
import app.analytics.mapping.ServiceImpressionData
import app.analytics.mapping.ServiceList
import app.analytics.mapping.ServiceSelectionData
import analytics.AnalyticsTracker.JourneyType2 as JourneyType
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.model.selvodor.TicketService
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.SearchSource
import app.journey.selection.SelectServiceType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.syretro.formatRouteDuration
import app.syretro.getServiceIcon
import app.syretro.getTicketFlagMessages
import app.syretro.toJourneySearch
import app.syretro.toJourneyType
import app.syretro.toLegDirection
import app.syretro.toSearchSource
import app.syretro.toServicesTab

class TrainTicketTracker : SearchEventListener, KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so a missing binding fails at the first tracking
     * call rather than at construction.
     */
    private val analytics: AppSearchEventListener by inject()

    /**
     * The origin and destination codes fall back to the location title when crs is null, and to an
     * empty string when both are null; a location with null crs and title "Leeds" gives originCRS
     * "Leeds" and originName "Leeds". Nullable param strings become empty, while numbers and
     * timings pass through as they are. railcardsApplied is sent as braroza.
     */
    private fun buildSearchEvent(
        params: AnalyticsJourneyParams,
        location: Pair<FirstGroupLocation, FirstGroupLocation>,
        result: SearchResult,
        searchSource: SearchSource,
        journeyType: JourneyType
    ) = SearchData(
        originCRS = location.first.crs ?: location.first.title.orEmpty(),
        destinationCRS = location.second.crs ?: location.second.title.orEmpty(),
        originName = location.first.title.orEmpty(),
        destinationName = location.second.title.orEmpty(),
        outwardDate = params.outboundDate.orEmpty(),
        returnDate = params.returnDate.orEmpty(),
        searchResult = result,
        minutesInAdvance = params.minutesInAdvance,
        journeyType = journeyType,
        adultCount = params.adultPax,
        childCount = params.childPax,
        journeyVia = params.viaCrs.orEmpty(),
        journeyAvoid = params.avoidCrs.orEmpty(),
        outboundTime = params.outboundTime.orEmpty(),
        outboundTiming = params.outboundTiming,
        returnTime = params.returnTime.orEmpty(),
        returnTiming = params.returnTiming,
        daysInAdvance = params.daysInAdvance,
        searchSource = searchSource.toSearchSource(),
        braroza = params.railcardsApplied
    )

    /**
     * Describes one service on one leg; both the impression list and the selected-service event
     * use this builder, so they carry identical per-service fields. Null departure and arrival
     * locations and null flag messages become empty strings.
     */
    private fun buildServiceEvent(
        journeyDirection: LegDirection,
        service: TicketService,
        journeyType: JourneyType
    ) = ServiceData(
        operators = service.operators,
        journeyType = journeyType,
        direction = journeyDirection,
        status = service.getServiceIcon(),
        origin = service.departureLocation.orEmpty(),
        destination = service.arrivalLocation.orEmpty(),
        duration = service.formatRouteDuration(),
        numberOfChanges = service.changes,
        additionalInfo = service.getTicketFlagMessages().orEmpty(),
        price = service.cheapestPrice
    )

    /**
     * Wraps the per-service entries with the dates, braroza and passenger counts of the search.
     * An empty services list still produces an event, with an empty serviceList.
     */
    private fun buildServiceListEvent(
        searchParams: AnalyticsJourneyParams,
        serviceList: ServiceList,
        impressions: List<ServiceData>
    ) = ServiceImpressionData(
        startDate = searchParams.outboundDate.orEmpty(),
        endDate = searchParams.returnDate.orEmpty(),
        daysInAdvance = searchParams.daysInAdvance,
        railcardsApplied = searchParams.railcardsApplied,
        adultCount = searchParams.adultPax,
        childCount = searchParams.childPax,
        listParam = serviceList,
        services = impressions
    )

    /**
     * Carries the same search-level fields as the list event under the adultPax/childPax names,
     * with a single service instead of a list.
     */
    private fun buildServiceSelectedEvent(
        searchParams: AnalyticsJourneyParams,
        service: ServiceData
    ) = ServiceSelectionData(
        startDate = searchParams.outboundDate.orEmpty(),
        endDate = searchParams.returnDate.orEmpty(),
        daysInAdvance = searchParams.daysInAdvance,
        railcardsApplied = searchParams.railcardsApplied,
        adultPax = searchParams.adultPax,
        childPax = searchParams.childPax,
        service = service
    )

    override fun onServicesFound(
        serviceType: SelectServiceType,
        journeyParams: JourneyParams,
        services: List<TicketService>
    ) {
        // An unclassifiable journey drops the whole event rather than sending it with a missing
        // type.
        val journeyType = journeyParams.toJourneyType() ?: return
        val serviceList = serviceType.toServicesTab()
        // The direction comes from serviceType, so every entry built in one call shares the same
        // direction.
        val impressions = services.map { buildServiceEvent(serviceType.toLegDirection(), it, journeyType) }
        val event = buildServiceListEvent(journeyParams.toJourneySearch(), serviceList, impressions)
        analytics.trackViewItemList(event)
    }

    override fun onLocationsSearched(
        journeyParams: JourneyParams,
        locationFrom: FirstGroupLocation,
        locationTo: FirstGroupLocation,
        success: Boolean,
        source: SearchSource
    ) {
        val journeyType = journeyParams.toJourneyType() ?: return
        // Order matters: buildSearchEvent reads first as origin and second as destination.
        val locations = locationFrom to locationTo
        // The success flag only chooses the result value; every other field is built the same way
        // for both outcomes.
        val result = if (success) SearchResult.SUCCESS else SearchResult.FAILURE
        val event = buildSearchEvent(journeyParams.toJourneySearch(), locations, result, source, journeyType)
        analytics.trackSearch(event)
    }

    override fun onServiceSelected(
        serviceType: SelectServiceType,
        journeyParams: JourneyParams,
        service: TicketService
    ) {
        // The same early return as the other callbacks applies, so nothing is tracked for an
        // unclassified journey.
        val journeyType = journeyParams.toJourneyType() ?: return
        val serviceData = buildServiceEvent(serviceType.toLegDirection(), service, journeyType)
        // The journey type and direction come from the raw params and serviceType, while the dates
        // and counts come from the converted journey search.
        val event = buildServiceSelectedEvent(journeyParams.toJourneySearch(), serviceData)
        analytics.trackSelectItem(event)
    }
}
