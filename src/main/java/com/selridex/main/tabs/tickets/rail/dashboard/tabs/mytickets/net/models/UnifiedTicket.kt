/*
 * Converts the different wallet ticket models (e-ticket `Ticket`, `TodTicket`, `ActionListTicket`
 * and `DirectFulfillmentTicket`) into one `UnifiedTicket` display model. `mapBaseTicket`
 * dispatches on the runtime type. Each converter then derives an order id, a status, a
 * `TicketType`, a `Delivery` describing how the ticket is fulfilled, and outward and return
 * `TicketService` objects built by the private `service` overloads. E-tickets are first grouped
 * with their sibling tickets by order or booking reference and trip, then split by portion into
 * outward and return lists, which supply barcodes, excess status, price and non-refundable counts.
 * TOD tickets look up their excess tickets through `TodTicketUtils` to mark an amended direction.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models

import android.os.Parcelable
import com.selridex.app.model.TicketState
import com.selridex.app.model.TicketStatus
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.Leg
import com.selridex.app.model.selvodor.OriginalSearch
import com.selridex.app.model.selvodor.TicketService
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlin.math.max
import app.config.FlavourProvider
import com.selridex.app.model.selvodor.ExcessStatus
import com.selridex.app.model.selvodor.Reservation
import app.ui.extensions.letAll2
import java.util.Locale

/**
 * Parcelable display model shared by all ticket sources. The TOD converter fills both
 * `adults`/`children` and `adult`/`child`/`railcard`, while the other converters leave the second
 * group at its default of 0.
 */
@Parcelize
data class UnifiedTicket(
    val id: String? = null,
    val orderId: String? = null,
    val status: TicketStatus? = TicketStatus.ACTIVE,
    val state: TicketState? = null,
    val type: TicketType? = null,
    val adults: Int = 0,
    val children: Int = 0,
    val braroza: Int = 0,
    val totalPrice: Int = 0,
    val tripId: Int? = 0,
    val delivery: Delivery? = null,
    val outwardService: TicketService? = null,
    val returnService: TicketService? = null,
    val refundStatusCount: RefundStatusCount? = null,
    val terms: List<String>? = null,
    val purchaseDate: String? = null,
    val child: Int = 0,
    val adult: Int = 0,
    val railcard: Int = 0,
    val restrictionCode: String = "",
    val restrictions: String? = null
) : Parcelable {

    @IgnoredOnParcel
    var originalSearch: OriginalSearch? = null

    /**
     * Returns all operator names for all legs of both outward and return services.
     */
    val allOperatorNames get() = mutableListOf<Leg>().apply {
        // Outward legs are added before return legs, and a null service adds nothing. Names keep
        // leg order and duplicates, and the list is empty when both services are null.
        addAll(outwardService?.legs ?: emptyList())
        addAll(returnService?.legs ?: emptyList())
    }.map { it.operatorName }

    /**
     * A null delivery or null method gives false.
     */
    fun isTodOrETicket() =
        delivery?.method == Delivery.DeliveryMethod.ETICKET || delivery?.method == Delivery.DeliveryMethod.TOD

    /**
     * Number of adults and children, at least 1.
     */
    fun getTravellersCount(): Int {
        // Guards against a zero count: 0 adults and 0 children gives 1, while 2 adults and 1 child
        // gives 3.
        return max(1, adults + children)
    }

    fun isSeasonOrFlexi(): Boolean = type == TicketType.SEASON || type == TicketType.FLEXI

    fun isSingleOrDoubleSingle(): Boolean = type == TicketType.SINGLE || type == TicketType.DOUBLE_SINGLE
}

/**
 * True only when `excessTickets` is non-empty and the receiver's portion is `SGL`. A null receiver
 * gives a null portion, which never equals `SGL`, so it yields false. Callers pass the
 * return-portion tickets as `excessTickets`.
 */
fun Ticket?.isDoubleSingleReturnETicket(
        excessTickets: List<Ticket>?
): Boolean {
    if (excessTickets.isNullOrEmpty()) {
        return false
    } else {
        return this?.ticketPortion == Ticket.TicketPortion.SGL
    }
}

/**
 * `Ticket` and `TodTicket` need the sibling tickets from `data`, so they return null when `data`
 * or its tickets list is null. The card-based types do not use `data`. Any other subtype throws.
 */
fun mapBaseTicket(baseTicket: BaseTicket, data: WalletData? = null, flavourProvider: FlavourProvider): UnifiedTicket? {
    val tickets = data?.attributes?.tickets
    return when (baseTicket) {
        is Ticket -> tickets?.let { baseTicket.toUnifiedTicket(it, flavourProvider) }
        is TodTicket -> tickets?.let { baseTicket.toUnifiedTicket(it) }
        is ActionListTicket -> baseTicket.toUnifiedTicket()
        is DirectFulfillmentTicket -> baseTicket.toUnifiedTicket()
        else -> throw IllegalArgumentException("Unknown ticket type: $baseTicket")
    }
}

fun Ticket.toUnifiedTicket(tickets: List<Ticket>, flavourProvider: FlavourProvider): UnifiedTicket? {
    // Falls back to the booking reference; with neither present, no ticket is produced.
    val orderId = this.orderId ?: this.bookingReference ?: return null
    // `valueOf` throws `IllegalArgumentException` when the upper-cased status names no
    // `TicketStatus` constant. A null status becomes `ACTIVE`.
    val status = this.orderStatus?.let { TicketStatus.valueOf(it.uppercase(Locale.ROOT)) } ?: TicketStatus.ACTIVE
    // Keeps the tickets of the same booking. They are matched by `orderId` when the receiver has
    // one, otherwise by `bookingReference` equal to the chosen id, and they must also share the
    // receiver's `tripId` when it is set. Example: for a receiver with `orderId` "A" and `tripId`
    // 7, a ticket with "A" and trip 8 is dropped.
    val allUnifiedTickets = tickets.filterNot {
        when {
            this.orderId != null -> it.orderId != orderId
            else -> it.bookingReference != orderId
        } || (this.tripId != null && it.tripId != this.tripId)
    }
    // Every portion other than `RTN`, including `SGL` and null, counts as outward.
    val outwardTickets = allUnifiedTickets.filter { it.ticketPortion != Ticket.TicketPortion.RTN }
    val returnTickets = allUnifiedTickets.filter { it.ticketPortion == Ticket.TicketPortion.RTN }

    val refundableTickets = allUnifiedTickets.filter { it.isRefundable }
    var outwardRefundableTickets = refundableTickets.filter { it.ticketPortion != Ticket.TicketPortion.RTN }
    var returnRefundableTickets = refundableTickets.filter { it.ticketPortion == Ticket.TicketPortion.RTN }
    // When no outward ticket is refundable, the refundable return tickets take the outward role,
    // so the result has no return service.
    if (outwardRefundableTickets.isEmpty()) {
        outwardRefundableTickets = returnRefundableTickets
        returnRefundableTickets = emptyList()
    }

    // Every non-`ADULT` age group, including null, is counted as a child. Example: 3 refundable
    // outward tickets with 2 adults gives `child` = 1.
    val adult = outwardRefundableTickets.filter { it.ageGroup == Ticket.AgeGroup.ADULT }.size
    val child = outwardRefundableTickets.size - adult

    // Returns null when no ticket in the booking is refundable. A non-null `ticket` also means
    // `refundableTickets` is non-empty, so `first()` further down cannot throw.
    val ticket = outwardRefundableTickets.firstOrNull() ?: return null
    // Outward barcodes come from the outward list and return barcodes from the return list. Linked
    // excess tickets are looked up in the full `tickets` list, not only in this booking's group.
    val eTicketBarcodes = outwardRefundableTickets.getBarcodes(tickets, flavourProvider)
    val excessTicketBarcodes = returnRefundableTickets.getBarcodes(tickets, flavourProvider)

    val delivery = Delivery(
            method = Delivery.DeliveryMethod.ETICKET,
            outwardsBarcodes = eTicketBarcodes,
            returnBarcodes = excessTicketBarcodes,
    )

    // Each service is built from its list, and `returnService` is null when the return list is
    // empty.
    val outwardService = outwardRefundableTickets.service()
    val returnService = returnRefundableTickets.service()

    // Branch order matters. Season is checked first. No return tickets means single. Once return
    // tickets exist, the first outward ticket having portion `SGL` makes it a double single. A
    // return with a real first departure time is `RETURN`, and anything else is `OPEN_RETURN`.
    val ticketType = when {
        ticket.ticketType == Ticket.TicketType.SEASON -> TicketType.SEASON
        returnRefundableTickets.isEmpty() -> TicketType.SINGLE
        ticket.isDoubleSingleReturnETicket(returnRefundableTickets) -> TicketType.DOUBLE_SINGLE
        // Reaching this branch means the return list is non-empty, so `returnService` is non-null.
        // A missing time or the fixed time value compared here counts as open.
        !returnService?.legs.isNullOrEmpty()
                && returnService?.legs?.firstOrNull()?.departureTime != null
                && returnService.legs?.firstOrNull()?.departureTime != "0001-01-01T00:00:00Z" -> TicketType.RETURN
        else -> TicketType.OPEN_RETURN
    }

    // An open return is priced from outward refundable tickets only; every other type uses all
    // refundable tickets. Example: two outward at 1000 and two return at 500 gives 3000 for
    // `RETURN` but 2000 for `OPEN_RETURN`.
    val priceTicketObjects = when (ticketType) {
        TicketType.OPEN_RETURN -> outwardRefundableTickets
        else -> refundableTickets
    }

    // Sums `price` directly, so `totalPrice` is in the same units as each ticket's `price`.
    val price = priceTicketObjects.sumOf { it.price }

    // Refund counts use the outward and return lists before the refundability filter. `state`,
    // `tripId`, `terms` and `purchased` come from the receiver.
    return UnifiedTicket(
            id = refundableTickets.first().id,
            orderId = orderId,
            status = status,
            state = state,
            type = ticketType,
            adults = adult,
            children = child,
            braroza = 0,
            totalPrice = price,
            tripId = tripId,
            delivery = delivery,
            outwardService = outwardService,
            returnService = returnService,
            refundStatusCount = getRetRefundStatusCount(outwardTickets, returnTickets),
            terms = terms,
            purchaseDate = purchased,
            restrictions = ticket.restrictions
    )
}

/**
 * The flexi flag wins. Otherwise the upper-cased `journeyType` must name a `TicketType` constant
 * or `valueOf` throws, and null gives `SINGLE`.
 */
fun DirectFulfillmentTicket.getDirectFulfillmentTicketTicketType(): TicketType {
    var type = when {
        isFlexiType -> TicketType.FLEXI
        else -> journeyType?.let { TicketType.valueOf(it.uppercase(Locale.ROOT)) } ?: TicketType.SINGLE
    }
    // A `RETURN` whose return ticket type is "single", compared ignoring case, is shown as a
    // double single.
    if (type == TicketType.RETURN && returnInformation?.ticketType?.let { it.equals("single", true) } == true) type = TicketType.DOUBLE_SINGLE
    return type
}

fun DirectFulfillmentTicket.toUnifiedTicket(): UnifiedTicket? {
    val orderId = this.orderId ?: this.bookingReference ?: return null
    val status = this.orderStatus?.let { TicketStatus.valueOf(it.uppercase(Locale.ROOT)) } ?: TicketStatus.ACTIVE
    val ticketType = this.getDirectFulfillmentTicketTicketType()
    // Unknown and null statuses fall through to `AVAILABLE_TO_LOAD`, the same result as
    // "DirectSmartcardAcknowledged".
    val itsoTicketStatus = when (this.status) {
        "FailedCtrSave" -> Delivery.ItsoTicketStatus.FAILED_CTR_SAVE
        "FulfilmentInProgress" -> Delivery.ItsoTicketStatus.FULFILMENT_IN_PROGRESS
        "Completed" -> Delivery.ItsoTicketStatus.COMPLETED
        "DirectSmartcardAcknowledged" -> Delivery.ItsoTicketStatus.AVAILABLE_TO_LOAD
        else -> Delivery.ItsoTicketStatus.AVAILABLE_TO_LOAD
    }
    // A smartcard delivery that carries the booking reference, card number, card reference and the
    // mapped status.
    val delivery = Delivery(
            method = Delivery.DeliveryMethod.LOAD_TO_CARD,
            collectionRef = this.bookingReference,
            itsoCardNumber = this.smartcardNumber,
            itsoFulfilmentRef = this.smartcardReference,
            itsoStatus = itsoTicketStatus,
    )

    // Season information takes precedence over outward information. Both use the overload that
    // builds one synthetic leg.
    val outwardService: TicketService? = when {
        this.seasonInformation != null -> this.seasonInformation.service(this, true)
        else -> this.outwardInformation.service(this, true)
    }

    // Null when there is no return information.
    val returnService: TicketService? = this.returnInformation.service(this, false)

    // No refund counts are set for this source, and null passenger counts or price become 0.
    return UnifiedTicket(
            id = this.id,
            orderId = orderId,
            status = status,
            state = this.state,
            type = ticketType,
            adults = this.adults ?: 0,
            children = this.children ?: 0,
            braroza = 0,
            totalPrice = this.price ?: 0,
            tripId = this.tripId,
            delivery = delivery,
            outwardService = outwardService,
            returnService = returnService,
            purchaseDate = this.purchaseDate
    )
}

/**
 * Same type rules as `getDirectFulfillmentTicketTicketType`, including the exception thrown for an
 * unrecognised `journeyType`.
 */
fun ActionListTicket.getActionListTicketTicketType(): TicketType {
    var type = when {
        isFlexiType -> TicketType.FLEXI
        else -> journeyType?.let { TicketType.valueOf(it.uppercase(Locale.ROOT)) } ?: TicketType.SINGLE
    }
    if (type == TicketType.RETURN && returnInformation?.ticketType?.let { it.equals("single", true) } == true) type = TicketType.DOUBLE_SINGLE
    return type
}

fun ActionListTicket.toUnifiedTicket(): UnifiedTicket? {
    val orderId = this.orderId ?: this.bookingReference ?: return null
    val status = this.orderStatus?.let { TicketStatus.valueOf(it.uppercase(Locale.ROOT)) } ?: TicketStatus.ACTIVE
    val ticketType = this.getActionListTicketTicketType()
    // The load status is always `AVAILABLE_TO_LOAD` for this source, regardless of the ticket's
    // own state.
    val delivery = Delivery(
            method = Delivery.DeliveryMethod.LOAD_AT_STATION,
            collectionStation = this.loadAtStation,
            itsoCardNumber = this.smartcardNumber,
            itsoStatus = Delivery.ItsoTicketStatus.AVAILABLE_TO_LOAD,
    )

    // Season information takes precedence over outward information, as in the direct-fulfilment
    // converter.
    val outwardService: TicketService? = when {
        this.seasonInformation != null -> this.seasonInformation.service(this, true)
        else -> this.outwardInformation.service(this, true)
    }

    // Null when there is no return information.
    val returnService: TicketService? = this.returnInformation.service(this, false)

    // The passenger count is always one adult and no children, whatever the ticket holds.
    return UnifiedTicket(
            id = this.id,
            orderId = orderId,
            status = status,
            state = this.state,
            type = ticketType,
            adults = 1,
            children = 0,
            braroza = 0,
            totalPrice = this.price ?: 0,
            tripId = this.tripId,
            delivery = delivery,
            outwardService = outwardService,
            returnService = returnService,
            purchaseDate = this.purchaseDate,
    )
}

/**
 * Produces barcodes for one direction, each followed by the barcode of its linked excess ticket
 * when one is found.
 */
private fun List<Ticket>.getBarcodes(
        allTickets: List<Ticket>,
        flavourProvider: FlavourProvider
): List<Barcode>? {
    // Filled in ticket order: each ticket's own barcode is added before its excess ticket's
    // barcode.
    val barcodes = mutableListOf<Barcode>()
    // Expired tickets only get barcodes when the flavour allows it
    this.filter { flavourProvider.showExpiredTickets() || it.state != TicketState.EXPIRED }
            .forEach { ticket ->
                barcodes.add(ticket.mapToBarcode())
                // The excess ticket is found by its `id` equalling this ticket's
                // `excessReference`; if none matches, nothing extra is added.
                if (ticket.excessReference != null) {
                    allTickets.firstOrNull { it.id == ticket.excessReference }
                            ?.let { excessTicket -> barcodes.add(excessTicket.mapToBarcode()) }
                }
            }
    // An empty result becomes null rather than an empty list.
    return barcodes.takeUnless { it.isEmpty() }
}

/**
 * Copies barcode and display fields from one ticket. The date-only `validFrom`/`validTo` strings
 * get a midnight UTC time suffix.
 */
private fun Ticket.mapToBarcode(): Barcode {
    return Barcode(
            code = barcodeData,
            ageGroup = ageGroup,
            railcard = discountPrintName,
            reference = bookingReference,
            ticketNumber = ticketNumber,
            routePrintSummary = routePrintSummary,
            photoId = passenger?.photoId,
            ticketType = ticketType,
            ticketName = fareName,
            ticketReservation = reservation,
            ticketPortion = ticketPortion,
            isExcess = this.excessReference != null,
            excessReference = this.excessReference,
            validFrom = this.validFrom + "T00:00:00Z",
            validTo = this.validTo + "T00:00:00Z"
    )
}

/**
 * Null for an empty list. Route, names and validity come from the first ticket only, while seat
 * reservations and excess status are gathered across every ticket in the list.
 */
private fun List<Ticket>.service(): TicketService? {
    if (this.isEmpty()) return null
    val first = this.first()
    // Each leg of the first ticket is paired by index with the same leg on the other tickets.
    val legs = first.legs?.mapIndexed { index, leg -> journeyLeg(index, leg, this) }?.toMutableList()
    return TicketService(
            legs = legs,
            departureTime = legs?.firstOrNull()?.departureTime,
            arrivalTime = legs?.lastOrNull()?.arrivalTime,
            excessStatus = getExcessStatus(),
            departureLocation = first.originPrintName,
            arrivalLocation = first.destinationPrintName,
            departureCRS = first.originCRS,
            arrivalCRS = first.destinationCRS,
            ticketName = first.farePrintName,
            ticketUsage = first.routeSummary,
            flexibleDeparture = first.ticketType == Ticket.TicketType.FLEXIBLE,
            validFrom = first.validFrom + "T00:00:00Z",
            validTo = first.validTo + "T00:00:00Z",
            ticketFareType = first.ticketTypeCode
    )
}

/*
An excess ticket in the list marks it as excess, otherwise an amended ticket marks it as amended
*/
private fun List<Ticket>.getExcessStatus(): ExcessStatus {
    // Excess outranks amended. `isExcess` is compared with `true` so that a null value counts as
    // not excess.
    return when {
        this.any { it.isExcess == true } -> ExcessStatus.IS_EXCESS
        this.any { it.isAmended } -> ExcessStatus.IS_AMENDED
        else -> ExcessStatus.NONE
    }
}

/**
 * Builds a display leg from one route leg, using `legIndex` to find the matching leg on every
 * ticket.
 */
private fun journeyLeg(
        legIndex: Int, leg: RestrictionLeg, otherTickets: List<Ticket>
): Leg {
    // Seat of the same leg on every ticket of the booking
    val reservations = otherTickets.mapNotNull { ticket ->
        val ticketLeg = ticket.legs?.getOrNull(legIndex)
        // `mapNotNull` keeps only the non-null results, so a ticket contributes a reservation only
        // when this produces one.
        letAll2(ticketLeg?.coach, ticketLeg?.seat) { coach, place ->
            Reservation(coach, place)
        }
    }

    // Missing times and names become empty strings, and `duration` is always 0.
    return Leg(
            arrivalTime = leg.aimedArrivalTime ?: "",
            departureTime = leg.aimedDepartureTime ?: "",
            departureLocation = leg.originName ?: "",
            arrivalLocation = leg.destinationName ?: "",
            operatorName = leg.operator ?: "",
            mode = leg.mode,
            reservations = reservations.takeIf { it.isNotEmpty() },
            duration = 0
    )
}

/**
 * `tickets` may be null; then no excess tickets are found and both directions get `NONE` excess
 * status.
 */
fun TodTicket.toUnifiedTicket(tickets: List<Ticket>?): UnifiedTicket? {
    // Without an order id or booking reference, no ticket is produced.
    val orderId = this.orderId ?: this.bookingReference ?: return null
    // Throws for an unrecognised status string; null becomes `ACTIVE`.
    val status = this.orderStatus?.let { TicketStatus.valueOf(it.uppercase(Locale.ROOT)) } ?: TicketStatus.ACTIVE
    val ticketType = getTODTicketType()
    val delivery = Delivery(
            method = Delivery.DeliveryMethod.TOD,
            collectionRef = this.bookingReference,
            collectionStation = this.collectAtLocation,
    )
    // The season overload gives a service without legs or times and with flexible departure. The
    // journey overload maps the ticket's own outward legs.
    val outwardService: TicketService? = when {
        this.seasonInformation != null -> this.seasonInformation.service(this)
        else -> this.outwardInformation.service(this.outwardLegs, this, isOutward = true,
                tickets)
    }
    // Passes `isOutward` false so the locations are swapped and the return direction's excess
    // status is checked.
    val returnService: TicketService? = this.returnInformation.service(this.returnLegs, this, isOutward = false, tickets)
    return UnifiedTicket(
            id = this.id,
            orderId = orderId,
            status = status,
            state = this.state,
            type = ticketType,
            adults = this.adults ?: 0,
            children = this.children ?: 0,
            braroza = 0,
            totalPrice = this.price ?: 0,
            tripId = this.tripId,
            delivery = delivery,
            outwardService = outwardService,
            returnService = returnService,
            purchaseDate = this.purchaseDate,
            child = this.child,
            adult = this.adult,
            railcard = this.railcard,
            restrictionCode = this.outwardInformation?.restrictionCode ?: ""
    )
}

/**
 * `journeyType` is matched ignoring case; null or unknown values give `SINGLE`. Example: a
 * `RETURN` whose first return leg has a real departure time, outward ticket type "A" and return
 * "B" gives `DOUBLE_SINGLE`.
 */
fun TodTicket.getTODTicketType(): TicketType {
    return when (journeyType?.uppercase(Locale.ROOT)) {
        "SEASON" -> TicketType.SEASON
        "RETURN" -> {
            val returnLegs = returnLegs
            // No return legs, a missing first departure time or the fixed time value compared here
            // all mean `OPEN_RETURN`.
            if (returnLegs.isNullOrEmpty() || returnLegs.first().departureTime == null || returnLegs.first().departureTime == "0001-01-01T00:00:00Z") {
                TicketType.OPEN_RETURN
            } else if (outwardInformation?.ticketType != returnInformation?.ticketType || fareName?.let { it.equals("single", true) } == true)
                TicketType.DOUBLE_SINGLE
            else TicketType.RETURN
        }

        else -> TicketType.SINGLE
    }
}

/**
 * Converts one TOD journey leg into a display leg.
 */
private fun JourneyLeg.journeyLeg(): Leg {
    // Flattens the places of every reservation; a place lacking either a coach or a place id is
    // skipped.
    val reservations = this.reservations?.flatMap { leg ->
        leg.places?.mapNotNull { place ->
            val coach = place.coach
            val plcae = place.placeId
            if (coach != null && plcae != null) Reservation(coach, plcae) else null
        } ?: listOf()
    } ?: listOf()

    // Missing times and names become empty strings, and `duration` is always 0.
    return Leg(
            arrivalTime = this.arrivalTime ?: "",
            departureTime = this.departureTime ?: "",
            departureLocation = this.departureLocation ?: "",
            arrivalLocation = this.arrivalLocation ?: "",
            operatorName = this.operatorName ?: "",
            mode = this.mode,
            reservations = reservations.takeIf { it.isNotEmpty() },
            duration = 0
    )
}

/**
 * Season variant: names and locations come from the ticket, and validity from this information. It
 * has no legs, times or excess status, and departure is always flexible.
 */
private fun TodDepartureInformation?.service(ticket: TodTicket): TicketService? {
    if (this == null) return null

    return TicketService(
            departureLocation = ticket.departureLocation,
            arrivalLocation = ticket.arrivalLocation,
            ticketName = ticket.fareName,
            ticketUsage = null,
            flexibleDeparture = true,
            validFrom = validFromDate,
            validTo = validToDate,
            ticketFareType = ticketTypeCode,
            legs = arrayListOf()
    )
}

/**
 * Journey variant for one direction of a TOD ticket, carrying that direction's excess status.
 */
private fun TodDepartureInformation?.service(
        legs: List<JourneyLeg>?,
        ticket: TodTicket,
        isOutward: Boolean,
        tickets: List<Ticket>?
): TicketService? {
    if (this == null) return null
    // For the return direction, the ticket's departure and arrival locations are swapped. The
    // ticket name falls back to the fare name when this direction has no ticket type.
    return TicketService(
            departureTime = departureTime,
            arrivalTime = arrivalTime,
            excessStatus = getExcessStatusTOD(ticket, tickets, isOutward),
            departureLocation = if (isOutward) ticket.departureLocation else ticket.arrivalLocation,
            arrivalLocation = if (isOutward) ticket.arrivalLocation else ticket.departureLocation,
            ticketName = this.ticketType ?: ticket.fareName,
            ticketUsage = null,
            flexibleDeparture = departureIsFlexible,
            validFrom = validFromDate,
            validTo = validToDate,
            ticketFareType = ticketTypeCode,
            legs = (legs?.map { it.journeyLeg() } ?: emptyList()).toMutableList()
    )
}

/**
 * Builds one synthetic `TRAIN` leg spanning the whole direction, so a card ticket shows as a
 * single leg. No excess status is set.
 */
private fun TodDepartureInformation?.service(
        ticket: DirectFulfillmentTicket,
        isOutward: Boolean
): TicketService? {
    if (this == null) return null

    // For the return direction, the ticket's locations are swapped.
    val from = if (isOutward) ticket.departureLocation else ticket.arrivalLocation
    val to = if (isOutward) ticket.arrivalLocation else ticket.departureLocation

    val leg = Leg(
            arrivalTime = arrivalTime ?: "",
            departureTime = departureTime ?: "",
            departureLocation = from ?: "",
            arrivalLocation = to ?: "",
            mode = "TRAIN"
    )
    return TicketService(
            departureTime = departureTime,
            arrivalTime = arrivalTime,
            departureLocation = from ?: "",
            arrivalLocation = to ?: "",
            ticketName = ticket.fareName,
            ticketUsage = null,
            flexibleDeparture = departureIsFlexible,
            validFrom = validFromDate,
            validTo = validToDate,
            ticketFareType = ticketTypeCode,
            legs = mutableListOf(leg)
    )
}

/**
 * Same construction as the direct-fulfilment overload, but for action-list tickets.
 */
private fun TodDepartureInformation?.service(
        ticket: ActionListTicket,
        isOutward: Boolean
): TicketService? {
    if (this == null) return null

    val from = if (isOutward) ticket.departureLocation else ticket.arrivalLocation
    val to = if (isOutward) ticket.arrivalLocation else ticket.departureLocation

    val leg = Leg(
            arrivalTime = arrivalTime ?: "",
            departureTime = departureTime ?: "",
            departureLocation = from ?: "",
            arrivalLocation = to ?: "",
            mode = "TRAIN"
    )
    return TicketService(
            departureTime = departureTime,
            arrivalTime = arrivalTime,
            departureLocation = from ?: "",
            arrivalLocation = to ?: "",
            ticketName = ticket.fareName,
            ticketUsage = null,
            flexibleDeparture = departureIsFlexible,
            validFrom = validFromDate,
            validTo = validToDate,
            ticketFareType = ticketTypeCode,
            legs = mutableListOf(leg)
    )
}

/*
Collect all associated Excess Tickets for a TOD ticket; an amended direction is marked as isAmended
*/
private fun getExcessStatusTOD(ticket: TodTicket, tickets: List<Ticket>?, isOutward: Boolean): ExcessStatus {
    // Excesses are considered only for tickets flagged as amended. They are the tickets whose
    // `excessReference` equals this ticket's booking reference and are then matched by the origin
    // of their first leg.
    if (ticket.isAmended) {
        val excessTickets = tickets?.filter { it.excessReference == ticket.bookingReference }
        if (isOutward) {
            if (TodTicketUtils.isOutwardAmended(excessTickets, ticket)) return ExcessStatus.IS_AMENDED
        } else {
            if (TodTicketUtils.isReturnAmended(excessTickets, ticket)) return ExcessStatus.IS_AMENDED
        }
    }
    // Reached when the ticket is not flagged or no excess matches this direction.
    return ExcessStatus.NONE
}

/*
Count the non-refundable tickets of each direction and merge both counts into one
*/
fun getRetRefundStatusCount(
        outwardTickets: List<Ticket>,
        otherTickets: List<Ticket>?
): RefundStatusCount? {
    // Fare names come from the first ticket of each list.
    val ticket = outwardTickets.firstOrNull()
    val outwardFares = ticket?.fareName

    val nonRefundableReturnFare = otherTickets?.firstOrNull()?.fareName

    val outwardCount = getRetRefundStatusCountListPerDirection(outwardTickets, outwardFares)
    // Return tickets are counted only when the first outward ticket has portion `SGL` and return
    // tickets exist; otherwise the return direction is ignored.
    val returnCount = if (ticket.isDoubleSingleReturnETicket(otherTickets))
        getRetRefundStatusCountListPerDirection(otherTickets, nonRefundableReturnFare) else null

    // When both directions have counts, each count takes the larger side and differing fare names
    // are joined with " & ". Example: outward 2 adults and 0 children with return 1 adult and 1
    // child gives 2 adults and 1 child.
    return when {
        outwardCount == null -> returnCount
        returnCount == null -> outwardCount
        else -> RefundStatusCount(
                adultCount = maxOf(
                        outwardCount.adultCount,
                        returnCount.adultCount
                ),
                childCount = maxOf(
                        outwardCount.childCount,
                        returnCount.childCount
                ),
                fareName = if (outwardFares != nonRefundableReturnFare) "$outwardFares & $nonRefundableReturnFare" else outwardFares
        )
    }
}

fun getRetRefundStatusCountListPerDirection(
        otherTickets: List<Ticket>?, ticketName: String?
): RefundStatusCount? {
    // Null when the list is null or every ticket is refundable. Only `ADULT` and `CHILD` age
    // groups are counted, so tickets with another or a null age group are in neither count.
    return otherTickets
            ?.filter { !it.isRefundable }?.
            takeIf { it.isNotEmpty() }
            ?.let { nonRefundableTickets ->
                RefundStatusCount(
                        adultCount = nonRefundableTickets.count { it.ageGroup == Ticket.AgeGroup.ADULT },
                        childCount = nonRefundableTickets.count { it.ageGroup == Ticket.AgeGroup.CHILD },
                        fareName = ticketName
                )
            }
}
