/*
 * Turns ticket-selection and basket callbacks into analytics events and sends them to an
 * AnalyticsTracker resolved from Koin. Each callback converts its JourneyParams with
 * toJourneySearch and maps fares or basket FareData into ProductData items. It then passes both to
 * a builder that fills one tracker payload, replacing null strings with empty ones. Two mutable
 * fields carry state between calls. The disruption status recorded by onFaresSelected goes onto
 * every product built afterwards, and the fare class recorded by onFaresChanged goes onto basket
 * products, so event content depends on which of those calls ran last. Callbacks taking BasketData
 * send nothing without a first journey that has a fare list.
 */
package app.ticket.analytics2

import analytics.AnalyticsTracker
import analytics.AnalyticsTracker.AddPaymentInfoData
import analytics.AnalyticsTracker.BasketViewedData
import analytics.AnalyticsTracker.BeginCheckoutData
import analytics.AnalyticsTracker.CompletePurchaseData
import analytics.AnalyticsTracker.PaymentType2
import analytics.AnalyticsTracker.ProductAddedToBasketData
import analytics.AnalyticsTracker.ProductBrand
import analytics.AnalyticsTracker.ProductData
import analytics.AnalyticsTracker.ProductListImpressionData
import analytics.AnalyticsTracker.ProductType
import analytics.AnalyticsTracker.ProductsData
import analytics.AnalyticsTracker.RemoveFromBasketData
import analytics.AnalyticsTracker.TicketListParam
import analytics.AnalyticsTracker.TicketType2
import app.analytics.mapping.ServiceStatus2
import app.config.FlavourProvider
import app.journey.direction.DirectionType
import app.journey.selection.SelectServiceType
import app.syretro.formatRouteDuration
import app.syretro.getServiceIcon
import app.syretro.getTicketFlagMessages
import app.syretro.toFareClass
import app.syretro.toJourneySearch
import app.syretro.toLegDirection
import app.syretro.toPaymentMethod
import app.syretro.toSeasonTicketType
import app.syretro.toTicketCategory
import app.syretro.toTicketType
import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.FareData
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.Journey

class BasketOrderPresenter(private val flavourProvider: FlavourProvider) : TicketSelectionCallbacks, org.koin.core.component.KoinComponent {

    // Resolved from the Koin scope on first use
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val publisher: AnalyticsTracker by lazy(org.koin.mp.KoinPlatformTools.defaultLazyMode()) {
        val component: org.koin.core.component.KoinComponent = this
        // Uses this component's own scope when it is a KoinScopeComponent, otherwise Koin's root
        // scope, and asks it for an AnalyticsTracker with no qualifier or parameters.
        val scope = if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
    }

    /**
     * Read by both product builders; starts as NONE and is changed only by onFaresSelected, so
     * products built before that call report NONE.
     */
    private var disruptionStatus: ServiceStatus2 = ServiceStatus2.NONE

    /**
     * Set only by onFaresChanged and read only by createFareDataItem, so basket events carry the
     * fare class of the last changed fares; until then toFareClass receives null. onFaresSelected
     * takes its own fareClassType parameter and leaves this field alone.
     */
    private var fareClassType: FareClassType? = null

    override fun onFaresSelected(
        params: JourneyParams,
        serviceType: SelectServiceType,
        service: TicketService,
        fareClassType: FareClassType,
        direction: DirectionType,
        fares: List<Fare>?,
        doubleFare: DoubleSingleFare?,
    ) {
        disruptionStatus = service.getServiceIcon()
        // Any icon other than DISRUPTION is collapsed to NONE, so after this call the field holds
        // one of just two values.
        if (disruptionStatus != ServiceStatus2.DISRUPTION) {
            disruptionStatus = ServiceStatus2.NONE
        }
        val searchParams = params.toJourneySearch()
        val ticketCategory = direction.toTicketCategory(fareClassType)
        // Items come out in this order: double-single outbound, then inbound, then the regular
        // fares.
        val faresList = buildFareItems(fares, doubleFare, fareClassType)
        val journeyOrder = searchParams.createJourneyOrder(
            serviceType,
            service,
            ticketCategory,
            faresList,
        )
        publisher.productListImpression(journeyOrder)
    }

    private fun buildFareItems(fares: List<Fare>?, doubleFare: DoubleSingleFare?, fareClassType: FareClassType) = buildList {
        // Both halves of a double single pass true, which forces the SINGLE category; regular
        // fares pass false and go through the full category rules in createFareItem.
        doubleFare?.outboundSingleFare?.let { add(it.createFareItem(true, fareClassType)) }
        doubleFare?.inboundSingleFare?.let { add(it.createFareItem(true, fareClassType)) }
        fares?.forEach { fare ->
            add(fare.createFareItem(false, fareClassType))
        }
    }

    override fun onBasketCreated(searchParams: JourneyParams, service: TicketService, basketData: BasketData?) {
        // Only the basket's first journey is reported; a null basket or journey ends the callback
        // with no event.
        val journey = basketData?.firstJourney ?: return
        // A null fare list also skips the event, while an empty list still sends one with no
        // products and a value of 0.
        val productsList = journey.mapFareDataToItems() ?: return
        val journeySearch = searchParams.toJourneySearch()
        // The selected delivery option's value becomes deliveryMethod, or an empty string when
        // none is chosen.
        val faresOrder = journeySearch.createDeliveryOrder(
            service,
            basketData.selectedDeliveryOptionType?.value,
            productsList,
        )
        publisher.beginCheckout(faresOrder)
    }

    override fun onFaresChanged(
        searchParams: JourneyParams,
        service: TicketService,
        fares: List<Fare>,
        isSingleReturnToggled: Boolean,
    ) {
        // Every item gets the same quantity, the total passengers: 2 adults and 1 child give
        // quantity 3 on each fare. The toggle is passed as isSingle, so when it is true every fare
        // is categorised SINGLE.
        val basketFaresList = mapFaresToItems(fares, searchParams.adults + searchParams.children, isSingleReturnToggled)
        // Taken from the first fare only, and null for an empty list; later basket events reuse
        // it.
        fareClassType = fares.firstOrNull()?.transientFareClass
        // The value is the plain sum of fare prices, not multiplied by quantity: fares of 10.0 and
        // 15.5 give 25.5.
        val totalFareAmount = fares.sumOf { it.price }
        val journeySearch = searchParams.toJourneySearch()
        val fareSummary = journeySearch.createFareSummary(totalFareAmount, service, basketFaresList)
        publisher.productAddedToBasket(fareSummary)
    }

    override fun onPaymentTypeChosen(searchParams: JourneyParams, service: TicketService, basketData: BasketData?, payCard: PaymentType?) {
        val paymentType = payCard?.toPaymentMethod()
        val journey = basketData?.firstJourney
        // No event is sent unless payCard maps to a payment method and the basket has a first
        // journey.
        if (paymentType != null && journey != null) {
            val productsList = journey.mapFareDataToItems() ?: return
            val journeySearch = searchParams.toJourneySearch()
            val addPaymentOrder = journeySearch.createPaymentOrder(
                service,
                paymentType,
                basketData?.selectedDeliveryOptionType?.value,
                productsList,
            )
            publisher.addPaymentInfo(addPaymentOrder)
        }
    }

    override fun onBasketReviewed(searchParams: JourneyParams, service: TicketService, basketData: BasketData?) {
        val journey = basketData?.firstJourney ?: return
        val productsList = journey.mapFareDataToItems() ?: return
        val journeySearch = searchParams.toJourneySearch()
        val viewedOrder = journeySearch.createBasketOrder(
            service,
            basketData.selectedDeliveryOptionType?.value,
            productsList,
        )
        publisher.basketViewed(viewedOrder)
    }

    override fun onBasketConfirmed(searchParams: JourneyParams, service: TicketService, basketData: BasketData?) {
        val journey = basketData?.firstJourney ?: return
        val productsList = journey.mapFareDataToItems() ?: return
        val journeySearch = searchParams.toJourneySearch()
        // This payload carries the number of changes and ticket flag messages but no delivery
        // method.
        val removeOrder = journeySearch.createServiceOrder(
            service,
            productsList,
        )
        publisher.removeFromBasket(removeOrder)
    }

    override fun onBasketError(searchParams: JourneyParams, service: TicketService, basketData: BasketData?, transactionId: String) {
        val journey = basketData?.firstJourney ?: return
        val productsList = journey.mapFareDataToItems() ?: return
        val journeySearch = searchParams.toJourneySearch()
        // The transaction id is passed through unchanged, and the promo code from the search
        // parameters becomes the coupon.
        val completePurchaseOrder = journeySearch.createTransactionOrder(
            service,
            transactionId,
            basketData.selectedDeliveryOptionType?.value,
            productsList,
        )
        publisher.completePurchase(completePurchaseOrder)
    }

    private fun Fare.createFareItem(isSingle: Boolean, fareClassType: FareClassType?): ProductData {
        // Order matters: the isSingle flag outranks every fare attribute, flexi outranks season,
        // and season outranks return. A season fare whose type doesn't map falls back to SEASON,
        // and a fare with none of these is SINGLE.
        val category = when {
            isSingle -> ProductType.SINGLE
            isFlexiType -> ProductType.FLEXI
            seasonInfo != null -> seasonInfo?.seasonType?.toSeasonTicketType() ?: ProductType.SEASON
            isReturn -> ProductType.RETURN
            else -> ProductType.SINGLE
        }
        // Validity is matched from the fare name, and the disruption status is whatever
        // onFaresSelected recorded last.
        return ProductData(
            fareType ?: "",
            fareName ?: "",
            fareClassType.toFareClass(),
            price,
            category,
            resolveFareValidity(fareName),
            ProductBrand.UNKNOWN,
            null,
            disruptionStatus,
            fareOrigin ?: "",
            fareDestination ?: "",
        )
    }

    private fun mapFaresToItems(fares: List<Fare>, quantity: Int, isSingle: Boolean): List<ProductsData> = buildList {
        // Unlike buildFareItems, each fare uses its own transientFareClass rather than one shared
        // fare class.
        fares.forEach { fare ->
            add(
                ProductsData(
                    quantity = quantity,
                    product = fare.createFareItem(isSingle, fare.transientFareClass),
                ),
            )
        }
    }

    private fun Journey.mapFareDataToItems() = fareList?.let { fares ->
        buildList {
            // The ticket type table is searched by code for each fare line; a line with no
            // matching entry passes null to toTicketType.
            val ticketTypesList = ticketTypeInfoList
            fares.forEach { fareData ->
                val ticketTypeInfo = ticketTypesList?.find { it.code == fareData.ticketType }
                val ticketType = ticketTypeInfo.toTicketType(fareData)
                // Quantity counts the adults plus children of this fare line.
                add(
                    ProductsData(
                        quantity = fareData.adults + fareData.children,
                        product = fareData.createFareDataItem(this@mapFareDataToItems, ticketType),
                    ),
                )
            }
        }
    }

    private fun FareData.createFareDataItem(journey: Journey, ticketType: ProductType?): ProductData {
        val ticketTypesList = journey.ticketTypeInfoList
        val currentTicket = ticketTypesList?.find { it.code == this.ticketType }
        val ticketTypeDescription = currentTicket?.description
        // Only a singleAsReturn equal to the outbound direction picks the outward timetable; any
        // other value, null included, picks the return timetable. Only the first entry of either
        // list is used.
        val timetableJourney = if (singleAsReturn == JourneyDirection.OUTBOUND.journeyDirection) {
            journey.outwardTimetableJourneyList?.firstOrNull()
        } else {
            journey.returnTimetableJourneyList?.firstOrNull()
        }
        // Origin and destination names come from matching NLC codes against the journey's location
        // list, falling back to empty strings.
        val originLocation = journey.locationInfoList?.find { it.nlc == timetableJourney?.origin }
        val destinationLocation = journey.locationInfoList?.find { it.nlc == timetableJourney?.destination }
        // Uses the presenter's stored fare class rather than a per-line one, and the ticket type
        // description for validity matching; the price is the line's totalFare.
        return ProductData(
            this.ticketType ?: "",
            ticketTypeDescription ?: "",
            this@BasketOrderPresenter.fareClassType.toFareClass(),
            totalFare,
            ticketType,
            resolveFareValidity(ticketTypeDescription),
            ProductBrand.UNKNOWN,
            discountType,
            disruptionStatus,
            originLocation?.description ?: "",
            destinationLocation?.description ?: "",
            null,
            adults + children,
        )
    }

    /**
     * Sums each product's price without applying quantity: basket lines of 12.0 and 8.0 give 20.0
     * whatever their passenger counts.
     */
    private fun List<ProductsData>.sumItemTotals() = sumOf { it.product.price }

    /**
     * Unlike the basket builders, this payload has no value field and takes bare products rather
     * than items wrapped with quantities.
     */
    private fun AnalyticsJourneyParams.createJourneyOrder(
        serviceType: SelectServiceType,
        service: TicketService,
        ticketCategory: TicketListParam,
        products: List<ProductData>,
    ): ProductListImpressionData = ProductListImpressionData(
        outboundDate ?: "",
        returnDate ?: "",
        duration = service.formatRouteDuration(),
        direction = serviceType.toLegDirection(),
        additionalInfo = service.getTicketFlagMessages() ?: emptyList(),
        daysInAdvance = daysInAdvance,
        railcardsApplied = railcardsApplied,
        adultPax = adultPax,
        childPax = childPax,
        listParam = ticketCategory,
        products = products,
        showDiscount = isNonDefaultFlavour(),
    )

    /**
     * The value is passed in by onFaresChanged rather than summed from the products.
     */
    private fun AnalyticsJourneyParams.createFareSummary(
        totalFareAmount: Double,
        service: TicketService,
        products: List<ProductsData>,
    ): ProductAddedToBasketData = ProductAddedToBasketData(
        value = totalFareAmount,
        origin = origin ?: "",
        destination = destination ?: "",
        startDate = outboundDate ?: "",
        endDate = returnDate ?: "",
        duration = service.formatRouteDuration(),
        numberOfChanges = service.changes,
        additionalInfo = service.getTicketFlagMessages() ?: emptyList(),
        daysInAdvance = daysInAdvance,
        braroza = railcardsApplied,
        adultPax = adultPax,
        childPax = childPax,
        products = products,
        showDiscount = isNonDefaultFlavour(),
    )

    /**
     * Fills the same fields as createBasketOrder; only the payload type differs, which decides
     * whether beginCheckout or basketViewed receives it.
     */
    private fun AnalyticsJourneyParams.createDeliveryOrder(
        service: TicketService,
        deliveryMethod: String?,
        products: List<ProductsData>,
    ): BeginCheckoutData = BeginCheckoutData(
        value = products.sumItemTotals(),
        origin = origin ?: "",
        destination = destination ?: "",
        startDate = outboundDate ?: "",
        endDate = returnDate ?: "",
        duration = service.formatRouteDuration(),
        daysInAdvance = daysInAdvance,
        braroza = railcardsApplied,
        adultPax = adultPax,
        childPax = childPax,
        deliveryMethod = deliveryMethod ?: "",
        products = products,
        showDiscount = isNonDefaultFlavour(),
    )

    private fun AnalyticsJourneyParams.createBasketOrder(
        service: TicketService,
        deliveryMethod: String?,
        products: List<ProductsData>,
    ): BasketViewedData = BasketViewedData(
        value = products.sumItemTotals(),
        origin = origin ?: "",
        destination = destination ?: "",
        startDate = outboundDate ?: "",
        endDate = returnDate ?: "",
        duration = service.formatRouteDuration(),
        daysInAdvance = daysInAdvance,
        braroza = railcardsApplied,
        adultPax = adultPax,
        childPax = childPax,
        deliveryMethod = deliveryMethod ?: "",
        products = products,
        showDiscount = isNonDefaultFlavour(),
    )

    private fun AnalyticsJourneyParams.createServiceOrder(
        service: TicketService,
        products: List<ProductsData>,
    ): RemoveFromBasketData = RemoveFromBasketData(
        value = products.sumItemTotals(),
        origin = origin ?: "",
        destination = destination ?: "",
        startDate = outboundDate ?: "",
        endDate = returnDate ?: "",
        duration = service.formatRouteDuration(),
        numberOfChanges = service.changes,
        additionalInfo = service.getTicketFlagMessages() ?: emptyList(),
        daysInAdvance = daysInAdvance,
        braroza = railcardsApplied,
        adultPax = adultPax,
        childPax = childPax,
        products = products,
        showDiscount = isNonDefaultFlavour(),
    )

    /**
     * The discount is null here and in createTransactionOrder.
     */
    private fun AnalyticsJourneyParams.createPaymentOrder(
        service: TicketService,
        paymentType: PaymentType2,
        deliveryMethod: String?,
        products: List<ProductsData>,
    ): AddPaymentInfoData = AddPaymentInfoData(
        paymentType = paymentType,
        value = products.sumItemTotals(),
        discount = null,
        origin = origin ?: "",
        destination = destination ?: "",
        startDate = outboundDate ?: "",
        endDate = returnDate ?: "",
        duration = service.formatRouteDuration(),
        daysInAdvance = daysInAdvance,
        braroza = railcardsApplied,
        adultPax = adultPax,
        childPax = childPax,
        deliveryMethod = deliveryMethod ?: "",
        products = products,
        showDiscount = isNonDefaultFlavour(),
    )

    private fun AnalyticsJourneyParams.createTransactionOrder(
        service: TicketService,
        transactionId: String,
        deliveryMethod: String?,
        products: List<ProductsData>,
    ): CompletePurchaseData = CompletePurchaseData(
        value = products.sumItemTotals(),
        coupon = promoCode ?: "",
        discount = null,
        transactionId = transactionId,
        origin = origin ?: "",
        destination = destination ?: "",
        startDate = outboundDate ?: "",
        endDate = returnDate ?: "",
        duration = service.formatRouteDuration(),
        daysInAdvance = daysInAdvance,
        braroza = railcardsApplied,
        adultPax = adultPax,
        childPax = childPax,
        deliveryMethod = deliveryMethod ?: "",
        products = products,
        showDiscount = isNonDefaultFlavour(),
    )

    /**
     * Matching ignores case and checks each type's firebaseValue in the listed order. A null name,
     * or one that matches none of the four, gives UNKNOWN; a name equal to OFF_PEAK's
     * firebaseValue in different letter case still maps to OFF_PEAK.
     */
    private fun resolveFareValidity(name: String?): TicketType2 {
        if (name == null) return TicketType2.UNKNOWN

        val validFareTypes = listOf(
            TicketType2.ANYTIME,
            TicketType2.ADVANCED,
            TicketType2.EARLY_BIRD,
            TicketType2.OFF_PEAK,
        )

        return validFareTypes.firstOrNull { fareType ->
            name.equals(fareType.firebaseValue, true)
        } ?: TicketType2.UNKNOWN
    }

    /**
     * showDiscount in every payload is true only for a non-default flavour.
     */
    private fun isNonDefaultFlavour() = !flavourProvider.isDefaultFlavour()
}
