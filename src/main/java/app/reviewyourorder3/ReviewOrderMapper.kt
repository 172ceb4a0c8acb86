/*
 * Turns a rail basket and its outward and optional return ticket services into the ordered list of
 * TicketDetailsItem rows for the order review screen. A caller picks one public builder (single
 * journey, outward journey, outward plus return, or single ticket) and passes a BuilderData. Each
 * builder first writes fare names and usage into the ticket services with applyFareDetails, then
 * appends a header and journey rows. Through addSections it then adds delivery options, price
 * summary, NectarData, refund details and payment or confirmation rows. Every builder except
 * buildSingleTicket stores a SelectionMode in seatSelectionState before leg rows are built,
 * because seatReservationInfo reads it, so that assignment must come before addLegItems. Which
 * rows appear, and their wording, depend on the isAwc and isFirstGroup flavour checks, remote
 * config flags and whether the flow is a change of journey or an upgrade.
 */
package app.reviewyourorder3

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.text.bold
import app.config.FeatureConfig
import app.config.FlavourProvider
import app.config.ResourceProvider
import config.ConfigManager
import app.payment2.PaymentCardType
import app.reviewyourorder2.PurchaseState
import app.reviewyourorder2.ReviewOrderListener
import app.ticketdetails.ReviewOrderViewData.CardPayData
import app.ticketdetails.ReviewOrderViewData.ConfirmChangeData
import app.ticketdetails.ReviewOrderViewData.GooglePayData
import app.ticketdetails.ReviewOrderViewData.LoginData
import app.ticketdetails.ReviewOrderViewData.NectarData
import app.ticketdetails.ReviewOrderViewData.PayPalData
import app.ticketdetails.ReviewOrderViewData.PreviousPaymentData
import app.ticketdetails.ReviewOrderViewData.PriceData
import app.ticketdetails.ReviewOrderViewData.RefundInstructionsData
import app.ticketdetails.ReviewOrderViewData.ReviewOrderHeaderData
import app.ticketdetails.TicketDetailsItem
import app.ticketdetails.TicketDetailsItem.TicketBannerViewData as Banner
import app.ticketdetails.TicketDetailsItem.ExtraInfoData
import app.ticketdetails.TicketDetailsItem.HeaderData
import app.ticketdetails.TicketDetailsItem.JourneyDescriptionChipData
import app.ticketdetails.TicketDetailsItem.JourneyDescriptionData
import app.ticketdetails.TicketDetailsItem.JourneyDescriptionHeaderData
import app.ticketdetails.TicketDetailsItem.JourneyDescriptionSeasonData
import app.ticketdetails.TicketDetailsItem.LinkableTextData
import app.ticketdetails.TicketDetailsItem.ListDividerData
import app.ticketdetails.TicketDetailsItem.ListDividerSurfaceData as SectionDividerData
import app.ticketdetails.TicketDetailsItem.ExtraData as TicketExtraData
import app.ui.extensions.letAll2
import app.ui.extensions.letAll3
import app.ui.util.DelayFormatter
import com.avantiwestcoast.R
import com.selridex.app.model.TicketType
import com.selridex.app.model.basket.FulfilmentType
import com.selridex.app.model.selvodor.SeatReservationType
import com.selridex.app.model.selvodor.TicketAndReservationData
import com.selridex.app.model.selvodor.TicketService
import com.selridex.gallania.listview.ListDivider.DividerStyle
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews.TicketExtraView.ExtraData
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.PaymentMethod
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketOptionalItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.Journey
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.Reservation
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.SearchPassengerGroup
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.TimetableLeg
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.Trip
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.formatPrice
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.formatPrice as toFormattedCost
import date.DateFormatter
import date.TextUtils2
import java.util.Locale
import kotlin.math.absoluteValue

/**
 * Handles mapping the basket data to the TicketDetailsItem's list
 */
class ReviewOrderMapper(
    internal val resources: ResourceProvider,
    private val remoteConfigProvider: FeatureConfig,
    private val flavourProvider: FlavourProvider,
    private val configManager: ConfigManager
) {

    /**
     * Read once at construction. Operator names are compared with it, ignoring case, to pick seat
     * action labels, the mandatory seat warning and the isCurrentTocWithCurrentTocLegs flag on
     * each leg row.
     */
    private val tocLongName = resources.getString(R.string.toc_long_name)
    /**
     * Set by each leg-building builder from seatSelectionState() before any leg rows are made.
     * seatReservationInfo reads it when the new seat picker is on. It starts at NONE and keeps the
     * last value between builds, so a builder that skipped setting it would see the mode of the
     * previous build.
     */
    private var seatSelectionState = SelectionMode.NONE

    /**
     * Payment status label for the header on a change or upgrade: the refund string when the
     * basket is a refund, otherwise the to-pay string.
     */
    private fun paymentStatusText(refund: Boolean): String {
        return when (refund) {
            true -> resources.getString(R.string.refund)
            false -> resources.getString(R.string.to_pay)
        }
    }

    /**
     * Returns the refund-including-admin-fees text only for a positive fee. A null fee, or a fee
     * of zero or less, gives null and no message. For example 150 gives the text and 0 gives null.
     */
    private fun refundAdminFeeText(adminFee: Int?): String? {
        return adminFee?.let {
            when (it > 0) {
                true -> resources.getString(R.string.refund_inc_admin_fees)
                false -> null
            }
        }
    }

    /**
     * Builds the header title from the basket's journeyType. Open return, season and flexi titles
     * join a type label with a second string whose first character is title-cased in the default
     * locale. A season whose first ticket type code is FL1 takes the flexi label. Any journeyType
     * not matched falls back to the plain journey title.
     */
    @SuppressLint("DefaultLocale")
    private fun ticketTitle(data: BasketData): String {
        val journey = data.trip?.journey

        return when (data.journeyType) {
            TicketType.RETURN.paramName -> resources.getString(R.string.return_journey)
            TicketType.OPEN_RETURN.paramName -> {
                "${resources.getString(R.string.tickets_type_open_return)} " +
                        resources.getString(R.string.review_your_order_title_journey)
                            .replaceFirstChar { it.titlecase(Locale.getDefault()) }
            }

            TicketType.SEASON.paramName -> {
                when (journey?.firstTicketType?.code) {
                    "FL1" -> "${resources.getString(R.string.tickets_type_flexi)} " +
                            resources.getString(R.string.review_your_order_title_ticket)
                                .replaceFirstChar { it.titlecase(Locale.getDefault()) }

                    else -> "${resources.getString(R.string.tickets_type_season)} " +
                            resources.getString(R.string.review_your_order_title_ticket)
                                .replaceFirstChar { it.titlecase(Locale.getDefault()) }
                }
            }

            TicketType.FLEXI.paramName -> "${resources.getString(R.string.tickets_type_flexi)} " +
                    resources.getString(R.string.review_your_order_title_ticket)
                        .replaceFirstChar { it.titlecase(Locale.getDefault()) }

            else -> resources.getString(R.string.review_your_order_title_journey)
        }
    }

    /**
     * Takes the legs of only the first timetable journey in the chosen direction. It fills each
     * leg's departure and arrival names by matching station codes against the journey's
     * locationInfoList, using an empty string when no entry matches, and attaches that leg's seat
     * reservations for the direction. A null journey or a missing list gives an empty list, which
     * addLegItems treats as nothing to show.
     */
    private fun buildTimetableLegs(journey: Journey?, isOutward: Boolean): List<TimetableLeg> {
        val timetableLegs = if (isOutward)
            journey?.outwardTimetableJourneyList?.firstOrNull()?.timetableLegs
        else
            journey?.returnTimetableJourneyList?.firstOrNull()?.timetableLegs

        // Fill in the station names and seat reservations of each leg
        timetableLegs?.listIterator()?.forEach { leg ->
            leg.arrivalStationName =
                journey?.locationInfoList?.firstOrNull { it.nlc == leg.arrivalStation }?.description ?: ""
            leg.departureStationName =
                journey?.locationInfoList?.firstOrNull { it.nlc == leg.departureStation }?.description ?: ""
            leg.reservations = journey?.getTimetableLegSeatReservations(leg, isOutward)
        }
        return timetableLegs ?: emptyList()
    }

    /**
     * Keeps only the reservations whose timetableJourneyId belongs to one of the trip's outward
     * timetable journeys. With no outward list nothing matches and the result is empty.
     */
    private fun outwardReservations(
        trip: Trip,
        bikeReservations: List<Reservation>
    ): List<Reservation> {
        val outwardIds = trip.journey?.outwardTimetableJourneyList?.map { it.id } ?: emptyList()
        return bikeReservations.filter { it.timetableJourneyId in outwardIds }
    }

    /**
     * Joins the adult, child and railcard counts, each summed over all passenger groups, into one
     * line. A separator is added only when text already exists and the next count is positive, so
     * zero counts leave no stray separators. For example 2 adults, 0 children and 1 railcard give
     * the adult plural, one separator, then the railcard plural; 0, 0 and 1 give only the railcard
     * plural.
     */
    private fun passengerSummary(passengers: ArrayList<SearchPassengerGroup>): String {
        val adultCount = passengers.sumOf { it.numberOfAdults }
        val childCount = passengers.sumOf { it.numberOfChildren }
        val railcardCount = passengers.sumOf { it.numberOfRailcards }

        return StringBuilder().apply {
            append(if (adultCount > 0) resources.getQuantityStringWithQuantity(R.plurals.passengers_adults, adultCount, adultCount) else "")
            if (isNotEmpty() && childCount > 0) append(resources.getString(R.string.passenger_separator))
            append(if (childCount > 0) resources.getQuantityStringWithQuantity(R.plurals.passengers_children, childCount, childCount) else "")
            if (isNotEmpty() && railcardCount > 0) append(resources.getString(R.string.passenger_separator))
            append(if (railcardCount > 0) resources.getQuantityStringWithQuantity(R.plurals.passengers_braroza, railcardCount, railcardCount) else "")
        }.toString()
    }

    /**
     * Returns null only when the basket has no CaltaRen/FirstBus list. With a list but nothing
     * committed, the default title and description are kept and no link action is set. The plural
     * click action is set whenever a listener exists.
     */
    private fun plusAndFirstBusExtra(
        data: BasketData,
        listener: ReviewOrderListener?,
        ticketAndReservationData: TicketAndReservationData
    ): ExtraData? {
        // This early return is the only null result. addDeliveryOptions still wraps whatever comes
        // back in a TicketExtraData row.
        val plusAndFirstBusItems = data.plusAndFirstBusTickets ?: return null

        var title = resources.getString(R.string.ticket_basket_extra_title_default)
        // A resource id is chosen, not a string. The combined CaltaRen/FirstBus default applies
        // only when FirstBus is enabled.
        var description = resources.getString(
            R.string.ticket_basket_extra_description_caltaren_and_firstbus_default
                .takeIf { ticketAndReservationData.isFirstBusEnabled }
                ?: R.string.ticket_basket_extra_description_caltaren_default
        )
        // Cost over every committed item of either kind, ignoring null and zero costs. It is null
        // when nothing is committed, and the titles below then use an empty string in its place.
        val totalFare = plusAndFirstBusItems.formattedCostOf()
        // Each text becomes non-null once any item of its kind is committed, even when their
        // ticket counts add up to 0. That alone decides which branch below replaces the defaults.
        val caltaRenTicketsText = plusAndFirstBusItems
            .filter { it.isCaltaRen }
            .let { bookedItems -> bookedItems.optionalItemsText(R.string.ticket_basket_extra_description_caltaren) }
        val firstBusTicketsText = plusAndFirstBusItems.filter { it.isFirstBus }
            .let { bookedItems -> bookedItems.optionalItemsText(R.string.ticket_basket_extra_description_firstbus) }

        when {
            caltaRenTicketsText != null && firstBusTicketsText != null -> {
                title = resources.getStringFormatted(R.string.ticket_basket_extra_title_caltaren_firstbus, totalFare ?: "")
                // When both are booked, FirstBus text comes before CaltaRen text.
                description = "$firstBusTicketsText. $caltaRenTicketsText"
            }

            caltaRenTicketsText != null -> {
                title = resources.getStringFormatted(R.string.ticket_basket_extra_title_caltaren, totalFare ?: "")
                description = caltaRenTicketsText
            }

            firstBusTicketsText != null -> {
                title = resources.getStringFormatted(R.string.ticket_basket_extra_title_firstbus, totalFare ?: "")
                description = firstBusTicketsText
            }
        }

        // The link action exists only when at least one kind has committed items and a listener is
        // present.
        val onLinkClickAction = when {
            caltaRenTicketsText == null && firstBusTicketsText == null -> null
            else -> listener?.let { { it.onCaltaRenLinkClicked() } }
        }
        val onPluralClickAction = listener?.let { { it.onCaltaRenClicked() } }

        return ExtraData(
            iconRes = R.drawable.ic_ticket_basket_bus,
            title = title,
            description = description,
            onPluralClickAction = onPluralClickAction,
            onLinkClickAction = onLinkClickAction
        )
    }

    /**
     * Same filter as outwardReservations, but against the ids of the trip's return timetable
     * journeys.
     */
    private fun returnReservations(
        trip: Trip,
        bikeReservations: List<Reservation>
    ): List<Reservation> {
        val returnIds = trip.journey?.returnTimetableJourneyList?.map { it.id } ?: emptyList()
        return bikeReservations.filter { it.timetableJourneyId in returnIds }
    }

    /**
     * Formats the service's validity dates with DATE_FORMAT and copies its locations as strings.
     * buildSingleTicket sets validFrom and validTo on the service just before calling this.
     */
    private fun buildSeasonData(
        ticketService: TicketService
    ): JourneyDescriptionSeasonData {
        val fmt = DateFormatter.DATE_FORMAT
        return JourneyDescriptionSeasonData(
            validFrom = DateFormatter.formatDate(ticketService.validFrom, fmt),
            validTo = DateFormatter.formatDate(ticketService.validTo, fmt),
            departureLocation = ticketService.departureLocation.toString(),
            arrivalLocation = ticketService.arrivalLocation.toString()
        )
    }

    /**
     * For one leg, works out the seat reservations to attach, the action label (reserve or change
     * seat) and the reserved-seat message, and returns them in that order as a Triple. When the
     * journey has no reservation list for the leg, the list stays empty and the label stays null.
     * Only the optional or mandatory fallbacks below can then set the message.
     */
    private fun seatReservationInfo(
        leg: TimetableLeg,
        data: BasketData,
        outwardJourney: Boolean,
        operatorName: String?,
        seatReservation: SeatReservationType?,
        changeSeats: Boolean
    ): Triple<List<Reservation>, String?, String?> {
        var canBookSeat: String? = null
        var reservedSeatMessage: String? = null
        var timetableLegSeatReservations: List<Reservation> = listOf()
        val seatReservations: List<Reservation>? =
            data.trip?.journey?.getSeatReservationsForLeg(leg, outwardJourney)

        if (seatReservations != null) {
            // If any place of any reservation has the coach value "*", no action label is set for
            // this leg. The message is still built below, and formatSeatCoaches returns its
            // placeholder text for that coach.
            val hasStar = seatReservations.any { its ->
                its.places?.any {
                    it.place?.coach == "*"
                } == true
            }

            if (hasStar.not()) {
                // Seat changes in the upgrade flow, or the old seat picker, always get a label:
                // reserve when the leg has no reservations, change otherwise.
                if (changeSeats || !configManager.isNewSeatPickerEnabled) {
                    val isSeatReservationEmpty = seatReservations.isEmpty()
                    val seatReservationText = when {
                        isSeatReservationEmpty -> resources.getString(R.string.ticket_details_seat_reservation_reserve_seat)
                        else -> resources.getString(R.string.ticket_details_seat_reservation_change_seat)
                    }
                    canBookSeat = seatReservationText
                } else {
                    // With the new seat picker the label depends on the mode stored by the
                    // builder. In ALL or NONE every leg gets a label. In SOME only legs whose
                    // operator matches tocLongName, ignoring case, get one; other legs get null
                    // and offer no action. A null operatorName never matches.
                    canBookSeat = when (seatSelectionState) {
                        SelectionMode.ALL, SelectionMode.NONE ->
                            if (seatReservations.isEmpty()) resources.getString(
                                R.string.ticket_details_seat_reservation_reserve_seat
                            ) else resources.getString(R.string.ticket_details_seat_reservation_change_seat)

                        SelectionMode.SOME ->
                            when (operatorName.equals(tocLongName, true)) {
                                true ->
                                    if (seatReservations.isEmpty()) resources.getString(
                                        R.string.ticket_details_seat_reservation_reserve_seat
                                    ) else resources.getString(R.string.ticket_details_seat_reservation_change_seat)

                                false -> null
                            }
                    }
                }
            }

            // Only a non-empty list produces a coach and seat message. An empty list leaves the
            // message null, so the fallbacks below can apply.
            if (seatReservations.isNotEmpty())
                reservedSeatMessage = seatReservations.seatCoachText(resources)

            timetableLegSeatReservations = seatReservations
        }

        // The fallback messages run only when no seat text was produced. The optional default also
        // needs the remote flag call to return exactly true, because it is compared with == true.
        if (
            reservedSeatMessage == null &&
            remoteConfigProvider.isSeatReservationsOptionalCase() == true &&
            seatReservation == SeatReservationType.OPTIONAL
        )
            reservedSeatMessage =
                resources.getString(R.string.ticket_basket_extra_description_seat_reservation_default)

        // For a mandatory reservation, the warning string is used only when the leg's operator
        // matches tocLongName and the flavour is isAwc. Every other mandatory case gets the
        // default description.
        if (
            reservedSeatMessage == null &&
            seatReservation == SeatReservationType.MANDATORY
        ) {
            reservedSeatMessage =
                if (operatorName.equals(tocLongName, true) && flavourProvider.isAwc())
                    resources.getString(R.string.ticket_basket_extra_warning_seat_reservation)
                else resources.getString(R.string.ticket_basket_extra_description_seat_reservation_default)
        }

        return Triple(timetableLegSeatReservations, canBookSeat, reservedSeatMessage)
    }

    /**
     * Builds the ticket delivery row. The description follows the selected fulfilment type:
     * e-ticket text, the collection location (null when none is known), the smartcard load
     * location, the masked smartcard, or the option's name for other types. The icon has three
     * cases: mobile for e-tickets, the smartcard logo for both smartcard types, and a ticket for
     * everything else, including no selection.
     */
    private fun deliveryExtra(
        data: BasketData,
        listener: ReviewOrderListener?
    ): ExtraData {
        val deliveryDescription = when (data.selectedDeliveryOptionType) {
            null -> null
            FulfilmentType.E_TICKET -> resources.getString(R.string.reviewyourorder_ticket_delivery_eticket)
            FulfilmentType.TOD -> data.collectionLocation?.let { resources.getStringFormatted(R.string.reviewyourorder_ticket_delivery_collectat, it) }
            FulfilmentType.ITSO_SMARTCARD -> resources.getStringFormatted(
                R.string.reviewyourorder_ticket_delivery_loadsmartcard_at_station,
                data.loadAtLocation ?: ""
            )

            FulfilmentType.DIRECT_FULFILMENT -> resources.getStringFormatted(
                R.string.reviewyourorder_ticket_delivery_loadsmartcard_ending,
                data.smartcardMasked ?: ""
            )

            else -> data.selectedDeliveryOptionName
        }

        // Both smartcard fulfilment types set isItsLogo on the row.
        val isItso = data.selectedDeliveryOptionType == FulfilmentType.ITSO_SMARTCARD ||
                data.selectedDeliveryOptionType == FulfilmentType.DIRECT_FULFILMENT

        val icon =
            when (data.selectedDeliveryOptionType) {
                FulfilmentType.E_TICKET -> R.drawable.ic_ticket_basket_mobile
                FulfilmentType.ITSO_SMARTCARD, FulfilmentType.DIRECT_FULFILMENT -> R.drawable.ic_itso_smartcard_logo_24
                else -> R.drawable.ic_ticket_basket_ticket
            }

        val deliverOptionLink = listener?.let { { it.onDeliveryOptionClicked() } }
        // The error text depends on the description, while hasError below depends on the type. So
        // a collection choice with no location shows the prompt, with hasError false.
        val unselected =
            if (deliveryDescription == null) resources.getString(R.string.delivery_option_unselected_prompt) else null

        return ExtraData(
            iconRes = icon,
            title = resources.getString(R.string.ticket_basket_extra_title_ticket_delivery),
            errorText = unselected,
            description = deliveryDescription,
            hasError = data.selectedDeliveryOptionType == null,
            isItsLogo = isItso,
            onPluralClickAction = deliverOptionLink,
        )
    }

    /**
     * Fare difference in pence between the new and the existing ticket, used by the isAwc price
     * summary. A negative difference is kept only when totalToPay equals the difference plus the
     * admin fee; otherwise, or when either of those two is missing, it is floored at 0. For
     * example new 5000 and existing 6000 give -1000. With admin fee 100 and totalToPay -900 the
     * result is -1000; with totalToPay -800 it is 0. The result is null when either total is
     * missing.
     */
    private fun priceDifferenceInPence(data: BasketData): Int? {
        if (data.existingTicketTotalCostInPence == null || data.totalCostInPence == null) return null

        val difference = data.totalCostInPence!! - data.existingTicketTotalCostInPence!!
        val canCalculate = data.totalToPayInPence != null && data.adminFeeInPence != null
        return if (canCalculate) {
            if (data.totalToPayInPence == difference + data.adminFeeInPence!!) difference else difference.takeIf { it >= 0 } ?: 0
        } else {
            difference.takeIf { it >= 0 } ?: 0
        }
    }

    /**
     * Price shown in the journey header. isAwc changes and upgrades show the absolute totalToPay,
     * so -1250 pence shows as 12.50 pounds. Otherwise a zero-cost basket shows zero, other changes
     * show ticketDifference, and new bookings show the sum of totalFare over the trip's fares.
     * Every missing value falls back to zero.
     */
    private fun totalPriceText(
        data: BasketData,
        changeOfJourneyOrUpgrade: Boolean
    ): String {
        val trip = data.trip
        val fares = trip?.fareList
        var totalFarePrice: String
        if (flavourProvider.isAwc() && changeOfJourneyOrUpgrade) {
            totalFarePrice = data.totalToPayInPence?.absoluteValue?.formatPounds() ?: 0.formatPounds()
        } else {
            if (data.isZeroCost) {
                totalFarePrice = 0.formatPounds()
            } else if (changeOfJourneyOrUpgrade) {
                totalFarePrice = data.ticketDifference?.formatPounds() ?: 0.formatPounds()
            } else {
                val amount = fares?.sumOf { it.totalFare }
                totalFarePrice = amount?.formatPounds() ?: 0.formatPounds()
            }
        }
        return totalFarePrice
    }

    /**
     * Sums the costs of committed items, dropping null and zero costs, and formats the sum with
     * formatPrice. The result is null when no item is committed; committed items that have no
     * costs give a formatted 0.
     */
    private fun List<BasketOptionalItem>.formattedCostOf(): String? {
        val filteredItems = filter { it.isSelectionCommitted }
        return when {
            filteredItems.isEmpty() -> null
            else -> filteredItems
                .mapNotNull { it.cost }
                .filterNot { it == 0 }
                .sum()
                .toFormattedCost()
        }
    }

    /**
     * Same rule as formattedCostOf, but for ticket counts, returned as plain digits. Committed
     * counts 2 and 1 give "3". Committed items whose counts are all null or 0 give "0", not null.
     */
    private fun List<BasketOptionalItem>.ticketCountText(): String? {
        val filteredItems = filter { it.isSelectionCommitted }
        return when {
            filteredItems.isEmpty() -> null
            else -> filteredItems
                .mapNotNull { it.ticketCount }
                .filterNot { it == 0 }
                .sum()
                .toString()
        }
    }

    /**
     * Null when no item in the list is committed; otherwise the count is placed into the given
     * format resource.
     */
    private fun List<BasketOptionalItem>.optionalItemsText(descriptionRes: Int): String? {
        val travelCardNumber = ticketCountText()
        return when (travelCardNumber) {
            null -> null
            else -> resources.getStringFormatted(descriptionRes, travelCardNumber)
        }
    }

    /**
     * Describes a travelcard by the travelcard journey's first ticket type. It adds " Z" and the
     * zone description when exactly one zone of this option has the destination code. No match,
     * several matches or a missing zone description give just the ticket type. For example type T
     * and zone 1 give "T Z1". The result is null when there is no travelcard journey or no ticket
     * type description.
     */
    private fun BasketOptionalItem.travelcardDescription(data: BasketData): String? {
        return data.travelcardJourney?.let { journey ->
            val ticketType = journey.firstTicketType?.description
            val travelcardZone = additionalOption?.zoneDetailList
                ?.singleOrNull { it.zoneCode == journey.destinationNLC }
                ?.description

            when {
                ticketType == null || travelcardZone == null -> ticketType
                else -> "$ticketType Z$travelcardZone"
            }
        }
    }

    /**
     * Returns null only when the basket has no travelcard. Otherwise the row starts with the
     * default title and description and no link action. When the letAll3 block runs, it replaces
     * all three using the count, the cost and the description. The plural click action is set
     * whenever a listener exists.
     */
    private fun travelcardExtra(data: BasketData, listener: ReviewOrderListener?): ExtraData? {
        val travelcard = data.travelcard ?: return null
        var onLinkClickAction: (() -> Unit)? = null
        var title: String = resources.getString(R.string.ticket_basket_extra_title_london_travelcards)
        var description: String = resources.getString(R.string.ticket_basket_extra_description_travelcards_default)

        letAll3(
            travelcard.formattedCost,
            travelcard.ticketCount,
            travelcard.travelcardDescription(data)
        ) { cost, ticketCount, travelcardDescription ->
            title = resources.getStringFormatted(R.string.ticket_basket_extra_title_number_london_travelcards, ticketCount, cost)
            description = resources.getStringFormatted(R.string.ticket_basket_extra_description_travelcards_multi, travelcardDescription, ticketCount)
            onLinkClickAction = listener?.let { { it.onTravelcardLinkClicked() } }
        }

        val onPluralClickAction = listener?.let { { it.onTravelcardClicked() } }
        return ExtraData(
            iconRes = R.drawable.ic_ticket_basket_tfl,
            title = title,
            description = description,
            onLinkClickAction = onLinkClickAction,
            onPluralClickAction = onPluralClickAction
        )
    }

    /**
     * Text for the payment button. An isAwc refund names the absolute totalToPay, so -1250 pence
     * reads as 12.50 pounds. A zero-cost change of journey gets the confirm-change text. Every
     * other case formats totalCost into the pay-remaining string.
     */
    private fun payRemainingText(builderData: BuilderData, outstanding: Int?): String {
        if (flavourProvider.isAwc() && builderData.basketData.isRefund) {
            val formattedTotal = builderData.basketData.totalToPayInPence?.absoluteValue?.formatPounds()
            return resources.getStringFormatted(R.string.claim_refund_text, formattedTotal)
        } else {
            return if (builderData.isChangeOfJourney && builderData.basketData.isZeroCost) {
                resources.getString(R.string.review_your_order_confirm_change)
            } else {
                resources.getStringFormatted(
                    R.string.pay_remaining_balance,
                    builderData.basketData.totalCost.formatPrice()
                )
            }
        }
    }

    /**
     * Treats the receiver as pence: 123456 becomes 1234.56 and is printed with a pound sign,
     * grouping and two decimals, giving £1,234.56 in a UK locale. String.format uses the default
     * locale, so the separators follow the device settings.
     */
    private fun Int.formatPounds(): String {
        val pounds = this.toFloat() / 100
        return "£%,.2f".format(pounds)
    }

    /**
     * Appends the shared lower sections in a fixed order: delivery options, price summary,
     * NectarData, refund details, then payment or confirmation. Every public builder calls this
     * last, after its journey rows.
     */
    private fun addSections(
        sections: MutableList<TicketDetailsItem>,
        builderData: BuilderData
    ) {
        addDeliveryOptions(
            sections,
            builderData.basketData,
            builderData.ticketAndReservationData,
            builderData.listener,
            builderData.isChangeOfJourney,
            builderData.isUpgradeFlow
        )

        // The price summary is left out only when the flavour is not isFirstGroup, the flow is a
        // change or upgrade, and totalCost is 0. New bookings always get it.
        val changeOfJourney = builderData.isChangeOfJourney || builderData.isUpgradeFlow
        if (flavourProvider.isFirstGroup() ||
            !changeOfJourney ||
            builderData.basketData.totalCost != 0
        ) {
            addPriceSummary(
                sections,
                builderData.basketData,
                builderData.outwardTicketService,
                changeOfJourney
            )
        }
        addNectarPoints(sections, builderData.basketData)

        // Refund instructions appear only for an isAwc change or upgrade that is a refund and has
        // a known totalToPay.
        if (flavourProvider.isAwc() && changeOfJourney and (builderData.basketData.totalToPayInPence != null) && builderData.basketData.isRefund) {
            addRefundInfo(sections, builderData)
        }

        addPaymentOrConfirmation(sections, builderData)
    }

    /**
     * Writes the fare type code, ticket name and usage text into the ticket service. Leg rows and
     * the usage link read these later, so this must run before those rows are built. The fare is
     * the first in the journey's fareList whose singleAsReturn is "N" for outward or "Y" for
     * return, or simply the first one when isOutward is null. When previousLegFare is given, its
     * type and name are copied instead, but usage always comes from the journey's
     * routeDescriptions.
     */
    private fun applyFareDetails(ticketService: TicketService, journey: Journey?, isOutward: Boolean? = null, previousLegFare: TicketService? = null) {
        val fareData = journey?.fareList ?: emptyList()
        val fareDetails = fareData.firstOrNull { fd ->
            when (isOutward) {
                true -> fd.singleAsReturn == "N"
                false -> fd.singleAsReturn == "Y"
                else -> true
            }
        }
        val ticketDescription = journey?.ticketTypeInfoList?.firstOrNull { it.code == fareDetails?.ticketType }
        val ticketUsage = journey?.routeDescriptions

        ticketService.ticketFareType = previousLegFare?.ticketFareType ?: ticketDescription?.code
        ticketService.ticketName = previousLegFare?.ticketName ?: ticketDescription?.description
        ticketService.ticketUsage = ticketUsage
    }

    private fun addDeliveryOptions(
        sections: MutableList<TicketDetailsItem>,
        data: BasketData,
        ticketAndReservationData: TicketAndReservationData,
        listener: ReviewOrderListener?,
        changeOfJourney: Boolean,
        upgradeFlow: Boolean
    ) {
        // isAwc changes and upgrades get no delivery section at all, not even the header.
        if (flavourProvider.isAwc() && (changeOfJourney || upgradeFlow)) return

        val deliveryHeader = if (changeOfJourney) {
            resources.getString(R.string.ticket_details_change_journey_header_label)
        } else {
            resources.getString(R.string.review_your_order_delivery_header_label)
        }
        sections.add(
            HeaderData(deliveryHeader)
        )
        // The delivery row is always added here, even when no option is selected; in that case it
        // carries the error state.
        sections.add(TicketExtraData(extraData = deliveryExtra(data, listener)))

        // Each extra row is added only when its feature flag is on. The CaltaRen/FirstBus row
        // appears when either of the two is enabled.
        if (ticketAndReservationData.isBikeSpaceEnabled)
            sections.add(TicketExtraData(extraData = bikeReservationExtra(data, listener)))

        if (ticketAndReservationData.isCaltaRenEnabled || ticketAndReservationData.isFirstBusEnabled)
            sections.add(TicketExtraData(extraData = plusAndFirstBusExtra(data, listener, ticketAndReservationData)))

        if (ticketAndReservationData.isTravelcardsEnabled)
            sections.add(TicketExtraData(extraData = travelcardExtra(data, listener)))
    }

    /**
     * Adds the top of the list. For an isFirstGroup change of journey it first adds the
     * cancelled-reservation warning banner, then the ReviewOrderHeaderData, then a normal divider.
     * The title joins ticketTitle and " to " with the destination name, looked up by the journey's
     * destinationNLC. Payment status and refund admin text are filled only for changes and
     * upgrades.
     */
    private fun addJourneyHeader(
        sections: MutableList<TicketDetailsItem>,
        data: BasketData,
        changeOfJourney: Boolean,
        upgradeFlow: Boolean
    ) {
        val basketDetails = data.basketDetails
        val passengerSummary = basketDetails?.searchPassengerGroups?.let { passengerSummary(it) } ?: "pass"
        if (changeOfJourney) {
            val cancelledReservationWarning = when (flavourProvider.isFirstGroup()) {
                true -> Banner(R.string.ticket_warning_additional_reservations_cancelled)
                false -> null
            }
            cancelledReservationWarning?.let { sections.add(it) }
        }

        val journey = data.trip?.journey
        val destinationAirportName =
            journey?.locationInfoList?.firstOrNull { it.nlc == journey.destinationNLC }?.description
        val journeyDescriptionText = ticketTitle(data) + " to " + destinationAirportName
        val priceText = totalPriceText(data, changeOfJourney || upgradeFlow)

        val payStatus = if (changeOfJourney || upgradeFlow) {
            paymentStatusText(data.isRefund)
        } else {
            null
        }
        val requiresRefundMessage = if (changeOfJourney || upgradeFlow) {
            refundAdminFeeText(data.adminFeeInPence)
        } else {
            null
        }
        // Tells the header whether this is an isAwc change or upgrade.
        val upgradeOrChangeJourney = flavourProvider.isAwc() && (changeOfJourney || upgradeFlow)

        sections.add(
            ReviewOrderHeaderData(
                journeyDescriptionText,
                passengerSummary,
                priceText,
                payStatus,
                requiresRefundMessage,
                upgradeOrChangeJourney
            )
        )

        addDivider(sections, DividerStyle.NORMAL)
    }

    /**
     * Adds the rows for one direction: a journey header, one row per leg, a duration chip and,
     * when showVariation is true, the ticket usage link. Nothing is added when legs is null or
     * empty, which also keeps legs[0] in the header builders from being reached with no legs. The
     * chip and the link read outwardTicketService, which callers set to the return service for the
     * return direction.
     */
    private fun addLegItems(
        sections: MutableList<TicketDetailsItem>,
        data: BasketData,
        outwardTicketService: TicketService,
        legs: List<TimetableLeg>? = null,
        isOutward: Boolean = true,
        showVariation: Boolean = true,
        ticketService: TicketService,
        upgradeFlow: Boolean = false,
        hasChangeOutward: Boolean = false,
        hasChangeReturn: Boolean = false,
        hasJourneyChange: Boolean = false,
        isReturnOfTwoSingles: Boolean = false
    ) {
        if (legs.isNullOrEmpty()) return

        // Outward legs get the outward header, except that a return of two singles gets the return
        // header even when isOutward is true.
        sections.add(
            if (isOutward && !isReturnOfTwoSingles) {
                outwardJourneyHeader(
                    legs,
                    hasChangeOutward,
                    hasJourneyChange
                )
            } else {
                returnJourneyHeader(
                    legs,
                    hasChangeReturn,
                    hasJourneyChange
                )
            }
        )

        // upgradeFlow reaches legItems as hasChange. In seatReservationInfo that forces the
        // reserve or change seat label.
        sections.addAll(
            legItems(
                basketData = data,
                isOutward = isOutward,
                legs = legs,
                ticketService = ticketService,
                hasChange = upgradeFlow
            )
        )

        // The chip is added only when the service's legs have both a first departure time and a
        // last arrival time.
        val durationString = journeyTimeText(outwardTicketService)

        if (durationString != null)
            sections.add(
                JourneyDescriptionChipData(
                    durationString = durationString,
                    longDurationString = journeyTimeText(outwardTicketService, true),
                    ticketService = outwardTicketService
                )
            )

        // Without usage on the service, the generic usage text and the here link are used; with
        // usage present, the link reads read more.
        if (showVariation) {
            val fareWithRestrictions = outwardTicketService.ticketUsage ?: resources.getString(R.string.ticket_details_ticket_usage_generic_message)
            val variationLink = when {
                outwardTicketService.ticketUsage != null -> resources.getString(R.string.ticket_details_read_more)
                else -> resources.getString(R.string.ticket_details_here)
            }

            sections.add(
                LinkableTextData(
                    ticketName = outwardTicketService.ticketName + ": ",
                    ticketUsage = fareWithRestrictions,
                    ticketFareType = outwardTicketService.ticketFareType,
                    actionString = variationLink,
                    restrictionCode = outwardTicketService.restrictionCode
                )
            )
        }
    }

    /**
     * Adds a NectarData row only for a positive points total. In the SpannableStringBuilder the
     * prefix is plain and the counted plural is bold.
     */
    private fun addNectarPoints(sections: MutableList<TicketDetailsItem>, data: BasketData) {
        val nectarPoints = data.allNectarPoints
        if (nectarPoints > 0) {
            val summary = SpannableStringBuilder()
                .append(resources.getString(R.string.ticket_selection_nectar_points_has_card_prefix))
                .bold {
                    append(
                        resources.getQuantityStringWithQuantity(
                            R.plurals.ticket_selection_nectar_points_count,
                            nectarPoints,
                            nectarPoints
                        )
                    )
                }
            sections.add(NectarData(summary))
        }
    }

    /**
     * Chooses the closing rows. Logged-out users get only the login row. isAwc changes and
     * upgrades go to addPaymentSection. An isFirstGroup change of journey with totalToPay exactly
     * 0 gets the confirm rows, while a null or non-zero total gets payment lines. All other cases
     * get payment lines.
     */
    private fun addPaymentOrConfirmation(
        sections: MutableList<TicketDetailsItem>,
        builderData: BuilderData
    ) {
        if (!builderData.isLoggedIn) {
            sections.add(LoginData())
        } else {
            if ((builderData.isChangeOfJourney || builderData.isUpgradeFlow) && flavourProvider.isAwc()) {
                addPaymentSection(sections, builderData)
            } else if (builderData.isChangeOfJourney && flavourProvider.isFirstGroup()) {
                if (builderData.basketData.totalToPayInPence == 0)
                    addConfirmationSection(sections)
                else
                    addPaymentLines(sections, builderData)
            } else {
                addPaymentLines(sections, builderData)
            }
        }
    }

    /**
     * Picks the refund text from the stored payment method id. Both PayPal ids and Google Pay have
     * fixed texts. Any other method, or no method, uses the last four characters of the default
     * card number. With no card number the generic original-method text is used; with one, the
     * four characters are appended and shown in bold. For example a number ending 4242 gives the
     * card-ending text followed by 4242, with 4242 bold.
     */
    private fun addRefundInfo(
        sections: MutableList<TicketDetailsItem>,
        builderData: BuilderData
    ) {
        when (builderData.awcPaymentMethod?.id) {
            PaymentType.NETS_PAYPAL.value, PaymentType.PAY_PAL.value -> {
                sections.add(
                    refundMessageItem(
                        refundInstructionsLink = resources.getString(R.string.refund_will_be_credited_via_paypal),
                        boldPartsOfRefundInstructionsLink = mapOf()
                    )
                )
            }

            PaymentType.GOOGLE_PAY.value -> {
                sections.add(
                    refundMessageItem(
                        refundInstructionsLink = resources.getString(R.string.refund_will_be_credited_via_google_pay),
                        boldPartsOfRefundInstructionsLink = mapOf()
                    )
                )
            }

            else -> {
                val cardLast4Digits = builderData.awcPaymentMethod?.defaultPaymentCard?.cardNumber
                    ?.takeLast(4)
                    .orEmpty()

                when (cardLast4Digits.isBlank()) {
                    true -> sections.add(
                        refundMessageItem(
                            refundInstructionsLink = resources.getString(R.string.refund_will_be_credited_to_the_original_payment_method_message),
                            boldPartsOfRefundInstructionsLink = mapOf()
                        )
                    )

                    else -> sections.add(
                        refundMessageItem(
                            refundInstructionsLink = resources.getString(R.string.refund_will_be_credited_to_card_ending) + cardLast4Digits,
                            boldPartsOfRefundInstructionsLink = mapOf(SpanStyle(fontWeight = FontWeight.Bold) to listOf(cardLast4Digits))
                        )
                    )
                }
            }
        }
    }

    /**
     * Adds a single confirm row framed by extra-thick dividers, used for isFirstGroup changes with
     * nothing to pay.
     */
    private fun addConfirmationSection(sections: MutableList<TicketDetailsItem>) {
        sections.add(
            SectionDividerData(DividerStyle.EXTRA_THICK)
        )
        sections.add(
            ConfirmChangeData(
                label = resources.getString(R.string.review_your_order_confirm)
            )
        )
        sections.add(
            SectionDividerData(DividerStyle.EXTRA_THICK)
        )
    }

    /**
     * With a totalCost of 0, a single PreviousPaymentData row with no method details carries only
     * the button text. Otherwise one row per state in paymentButtonTypes is added between two
     * extra-thick dividers. Cancelled and idle states become CardPayData, processing and succeeded
     * become PayPalData, and pending becomes GooglePayData, each given enableButtons. A null list
     * adds nothing.
     */
    private fun addPaymentLines(
        sections: MutableList<TicketDetailsItem>,
        builderData: BuilderData
    ) {
        if (builderData.basketData.totalCost == 0) {
            sections.add(
                PreviousPaymentData(
                    priceToPay = builderData.basketData.totalCost,
                    label = null,
                    subLabel = null,
                    cardResId = null,
                    buttonText = payRemainingText(builderData, builderData.basketData.totalCost)
                )
            )
        } else {
            builderData.paymentButtonTypes?.let { paymentButtons ->
                sections.add(
                    SectionDividerData(DividerStyle.EXTRA_THICK)
                )
                paymentButtons.forEach { button ->
                    when (button) {
                        PurchaseState.CancelledState, PurchaseState.IdleState -> sections.add(
                            CardPayData(
                                builderData.enableButtons,
                                button
                            )
                        )

                        PurchaseState.ProcessingState, PurchaseState.SucceededState -> sections.add(
                            PayPalData(
                                builderData.enableButtons,
                                button
                            )
                        )

                        PurchaseState.PendingState -> sections.add(
                            GooglePayData(
                                builderData.enableButtons
                            )
                        )
                    }
                }
                sections.add(
                    SectionDividerData(DividerStyle.EXTRA_THICK)
                )
            }
        }
    }

    /**
     * Builds the payment area for an isAwc change or upgrade. A payment header is added only for a
     * positive totalCost, so refunds and zero totals skip it. The stored payment method sets
     * label, card info and icon. Google Pay and both PayPal ids get fixed labels and icons; any
     * other id uses the default card's type for label and icon and its last four digits for the
     * sub-label. With no stored method these stay null, but the PreviousPaymentData row is still
     * added.
     */
    private fun addPaymentSection(
        sections: MutableList<TicketDetailsItem>,
        builderData: BuilderData
    ) {
        val totalPrice = builderData.basketData.totalCost
        when {
            !builderData.isLoggedIn -> sections.add(LoginData())
            else -> {
                if (flavourProvider.isAwc() && (builderData.isChangeOfJourney || builderData.isUpgradeFlow)) {
                    if (totalPrice > 0)
                        sections.add(
                            HeaderData(headerText = resources.getString(R.string.review_your_order_payment))
                        )

                    var paymentMethodString: String? = null
                    var paymentCardInfo: String? = null
                    var pmDrawableRes: Int? = null
                    builderData.awcPaymentMethod?.let { paymentMethod ->
                        when (paymentMethod.id) {
                            PaymentType.GOOGLE_PAY.value -> {
                                paymentMethodString =
                                    resources.getString(R.string.payment_cards_pay_with_google_pay)
                                pmDrawableRes = R.drawable.ic_payment_google_pay_coj
                            }

                            PaymentType.NETS_PAYPAL.value, PaymentType.PAY_PAL.value -> {
                                paymentMethodString =
                                    resources.getString(R.string.payment_cards_pay_with_paypal)
                                pmDrawableRes = R.drawable.ic_payment_paypal_coj
                            }

                            else -> {
                                paymentMethodString =
                                    TextUtils2.normalizeWords(paymentMethod.defaultPaymentCard?.cardType)
                                paymentCardInfo =
                                    paymentMethod.defaultPaymentCard?.cardNumber?.takeLast(4)?.let {
                                        resources.getStringFormatted(R.string.card_ending, it)
                                    }
                                pmDrawableRes = paymentMethod.defaultPaymentCard?.cardType?.let {
                                    PaymentCardType.fromValue(it).iconRes
                                }
                            }
                        }
                    }
                    sections.add(
                        PreviousPaymentData(
                            priceToPay = totalPrice,
                            label = paymentMethodString,
                            subLabel = paymentCardInfo,
                            cardResId = pmDrawableRes,
                            buttonText = payRemainingText(
                                builderData,
                                totalPrice
                            )
                        )
                    )
                } else {
                    builderData.paymentButtonTypes?.let { paymentButtons ->
                        sections.add(
                            SectionDividerData(DividerStyle.EXTRA_THICK)
                        )
                        paymentButtons.forEach { button ->
                            when (button) {
                                PurchaseState.CancelledState, PurchaseState.IdleState -> sections.add(
                                    CardPayData(
                                        builderData.enableButtons,
                                        button
                                    )
                                )

                                PurchaseState.ProcessingState, PurchaseState.SucceededState -> sections.add(
                                    PayPalData(
                                        builderData.enableButtons,
                                        button
                                    )
                                )

                                PurchaseState.PendingState -> sections.add(
                                    GooglePayData(
                                        builderData.enableButtons
                                    )
                                )
                            }
                        }
                        sections.add(
                            SectionDividerData(DividerStyle.EXTRA_THICK)
                        )
                    }
                }
            }
        }
    }

    /**
     * Wraps a refund text and its bold parts together with the shared contact text, whose bold
     * part is always the same resource string.
     */
    private fun refundMessageItem(
        refundInstructionsLink: String,
        boldPartsOfRefundInstructionsLink: Map<SpanStyle, List<String>>,
    ): RefundInstructionsData {
        return RefundInstructionsData(
            refundToText = refundInstructionsLink,
            refundToSpanStyles = boldPartsOfRefundInstructionsLink,
            refundContactText = resources.getString(R.string.refund_to_different_payment_method),
            refundContactSpanStyles = mapOf(
                SpanStyle(fontWeight = FontWeight.Bold) to listOf(resources.getString(R.string.refund_to_different_payment_method_message_bold))
            )
        )
    }

    /**
     * Counts the legs across both services and how many of them have an operator equal to
     * operatorName, ignoring case. ALL is checked first, so the mode is ALL when every leg matches
     * and also when there are no legs at all (0 equals 0). Otherwise no match gives NONE and a
     * partial match gives SOME. For example 2 outward legs and 1 return leg with 2 matching give
     * SOME.
     */
    private fun seatSelectionState(
        outwardTicketService: TicketService?,
        returnTicketService: TicketService?,
        operatorName: String
    ): SelectionMode {
        val totalSegments = (outwardTicketService?.legs?.size ?: 0) + (returnTicketService?.legs?.size ?: 0)
        val operatorLegs = (outwardTicketService?.legs?.count { it.operatorName.equals(operatorName, true) } ?: 0) +
                (returnTicketService?.legs?.count { it.operatorName.equals(operatorName, true) } ?: 0)
        return when {
            totalSegments == operatorLegs -> SelectionMode.ALL
            operatorLegs == 0 -> SelectionMode.NONE
            else -> SelectionMode.SOME
        }
    }

    /**
     * Gives the plural count text for a positive count, or the default text otherwise. For a
     * return trip that text is then placed into the prefix format resource. The default prefix of
     * 0 is passed only when isReturn is false, where it is not used.
     */
    private fun bikeReservationText(isReturn: Boolean, reservationsCount: Int, prefix: Int = 0) = when {
        reservationsCount > 0 ->
            resources.getQuantityStringWithQuantity(
                R.plurals.ticket_basket_extra_description_bike_reservation,
                reservationsCount,
                reservationsCount
            )

        else -> resources.getString(R.string.ticket_basket_extra_description_bike_reservation_default)
    }.let {
        when (isReturn) {
            true -> resources.getStringFormatted(prefix, it)
            false -> it
        }
    }

    /**
     * Returns null only when there is no trip. Bike reservations are summed by reserved places for
     * each direction, matched by timetable journey id. With any bike reservation, description
     * shows the outward count (prefixed on a return trip) and, on a return trip, returnDescription
     * shows the return count. With none, the default text is shown, with no return text and no
     * link action. For example 2 outward and 0 return places on a return trip give an outward
     * plural and the return default, both prefixed.
     */
    private fun bikeReservationExtra(
        data: BasketData,
        listener: ReviewOrderListener?
    ): ExtraData? {
        val trip = data.trip ?: return null
        var outwardReservationCount = 0
        var returnReservationCount = 0
        trip.reservationList?.let { reservationsList ->
            val bikeReservations = reservationsList.filter { it.isBikeReservationType }
            outwardReservationCount = outwardReservations(trip, bikeReservations).sumOf { it.reservedPlacesCount }
            returnReservationCount = returnReservations(trip, bikeReservations).sumOf { it.reservedPlacesCount }
        }

        val totalBikeReservations = outwardReservationCount + returnReservationCount

        val description: String
        val returnDescription: String?
        val onLinkClickAction: (() -> Unit)?
        if (totalBikeReservations > 0) {
            onLinkClickAction = listener?.let { { it.onBikeReservationLinkClicked() } }
            description =
                bikeReservationText(trip.isReturn, outwardReservationCount, R.string.ticket_basket_extra_description_prefix_outward)
            returnDescription =
                when (trip.isReturn) {
                    true -> bikeReservationText(true, returnReservationCount, R.string.ticket_basket_extra_description_prefix_return)
                    false -> null
                }
        } else {
            description = bikeReservationText(false, 0)
            returnDescription = null
            onLinkClickAction = null
        }

        val onPluralClickAction = listener?.let { { it.onBikeReservationClicked() } }
        return ExtraData(
            iconRes = R.drawable.ic_ticket_basket_bike,
            title = resources.getString(R.string.ticket_basket_extra_title_bike_reservation),
            description = description,
            returnDescription = returnDescription,
            onPluralClickAction = onPluralClickAction,
            onLinkClickAction = onLinkClickAction
        )
    }

    /**
     * Null when legs is null or when the first departure or last arrival time is empty; first()
     * and last() need at least one leg. The duration runs from the first departure to the last
     * arrival. The number of changes is the leg count minus one: one leg gives the direct text and
     * three legs give the plural for 2 changes. The flag picks formatShort when true and
     * formatLong when false.
     */
    private fun journeyTimeText(ticketService: TicketService, isForAccessibility: Boolean = false): String? =
        ticketService.legs?.let {
            if (it.first().departureTime.isEmpty() || it.last().arrivalTime.isEmpty()) null else {
                val duration = DateFormatter.journeyDuration(
                    it.first().departureTime,
                    it.last().arrivalTime
                )
                val durationText =
                    when (isForAccessibility) {
                        true -> DelayFormatter.formatShort(duration)
                        false -> DelayFormatter.formatLong(duration)
                    }
                "$durationText, " + run {
                    val stopNumber = it.size - 1
                    when (stopNumber) {
                        0 -> resources.getString(R.string.ticket_details_route_direct)
                        else -> resources.getQuantityStringFormatted(R.plurals.route_changes, stopNumber, stopNumber)
                    }
                }
            }
        }

    /**
     * Collects coach and place id pairs through letAll2 for the places of all non-null
     * reservations. It sorts them by coach, then by place id length, then by place id, so numeric
     * ids order naturally within a coach: (B,12), (A,10), (A,9) become A 9, A 10, B 12. Returns an
     * empty string when no pair was collected.
     */
    private fun List<Reservation>.seatCoachText(resources: ResourceProvider): String? {
        val seats = mutableListOf<Pair<String, String>>()
        filterNotNull().forEach { reservation ->
            reservation.places?.forEach { placeInfo ->
                placeInfo.place?.let { place ->
                    letAll2(place.coach, place.placeId) { coach, placeId ->
                        seats.add(coach to placeId)
                    }
                }
            }
        }
        if (seats.isEmpty()) return ""

        return seats.sortedWith(
            Comparator<Pair<String, String>> { first, second -> first.first.compareTo(second.first) }
                .thenBy { it.second.length }
                .thenBy { it.second }
        ).formatSeatCoaches(resources)
    }

    /**
     * Header for the outward direction. The subtitle is the date of the first leg's departure. The
     * no-change postfix appears only when this is a change of journey and the outward journey was
     * not selected for change.
     */
    fun outwardJourneyHeader(
        legs: List<TimetableLeg>,
        hasChange: Boolean,
        hasJourney: Boolean
    ): JourneyDescriptionHeaderData =
        JourneyDescriptionHeaderData(
            title = resources.getString(R.string.ticket_details_outward_journey),
            titlePostfix = when {
                hasJourney && hasChange.not() -> resources.getString(R.string.ticket_details_no_change)
                else -> null
            },
            subtitle = DateFormatter.formatDate(legs[0].departureTime, DateFormatter.DATE_FORMAT)
        )

    /**
     * Same as outwardJourneyHeader but with the return title; callers pass the return selection as
     * hasChange.
     */
    fun returnJourneyHeader(
        legs: List<TimetableLeg>,
        hasChange: Boolean,
        hasJourney: Boolean
    ): JourneyDescriptionHeaderData =
        JourneyDescriptionHeaderData(
            title = resources.getString(R.string.ticket_details_return_journey),
            titlePostfix = when {
                hasJourney && hasChange.not() -> resources.getString(R.string.ticket_details_no_change)
                else -> null
            },
            subtitle = DateFormatter.formatDate(legs[0].departureTime, DateFormatter.DATE_FORMAT)
        )

    /**
     * Maps each leg to a row, pairing it by index with the ticket service's leg to get the
     * operator name; if the service has fewer legs, the extra rows get a null operator. The seat
     * reservation type comes from the leg, falling back to the basket's outward or return value.
     * seatReservationInfo supplies the places, the action label and the message.
     * isCurrentTocWithCurrentTocLegs needs both an operator match with tocLongName and the isAwc
     * flavour.
     */
    fun legItems(
        basketData: BasketData,
        isOutward: Boolean,
        legs: List<TimetableLeg>,
        ticketService: TicketService,
        hasChange: Boolean
    ): List<JourneyDescriptionData> =
        legs.mapIndexed { position, leg ->
            val operatorName = ticketService.legs?.getOrNull(position)?.operatorName
            val seatReservation = leg.seatReservation
                ?: if (isOutward) basketData.ticketAndReservationData?.outwardSeatReservation
                else basketData.ticketAndReservationData?.returnSeatReservation

            val (seatPlaces, seatReservationText, reservedSeatText) =
                seatReservationInfo(
                    leg,
                    basketData,
                    isOutward,
                    operatorName,
                    seatReservation,
                    changeSeats = hasChange
                )

            JourneyDescriptionData(
                departureLocation = leg.departureStationName ?: "",
                arrivalLocation = leg.arrivalStationName ?: "",
                departureTime = DateFormatter.formatDate(leg.departureTime, DateFormatter.TIME_FORMAT),
                arrivalTime = DateFormatter.formatDate(leg.arrivalTime, DateFormatter.TIME_FORMAT),
                reservedCoachAndSeat = reservedSeatText,
                legReservation = seatPlaces,
                seatActionLabel = seatReservationText,
                isTrain = leg.mode == "TRAIN",
                isCurrentTocWithCurrentTocLegs = ticketService.legs?.getOrNull(position)?.operatorName.equals(tocLongName, true) && flavourProvider.isAwc(),
                legIndex = position,
                isUpgradeFlow = hasChange,
                isCurrentTocJourney = flavourProvider.isAwc()
            )
        }

    /**
     * Builds a single journey list: the header, outward leg rows without the usage link, a
     * validity row built through letAll2 from the return service's locations, then its own usage
     * link, then the shared sections. The validity dates come from the first fare of
     * basketDetails' journey, while the fare names come from the trip's journey.
     */
    fun buildSingleJourney(builderData: BuilderData): List<TicketDetailsItem> {
        val journey = builderData.basketData.trip?.journey
        val fareList =
            builderData.basketData.basketDetails?.journey?.fareList ?: emptyList()
        val fareDetails = fareList.firstOrNull()
        applyFareDetails(builderData.outwardTicketService, journey)
        // Counts the legs of both services against tocLongName, so the mode reflects the whole
        // trip.
        seatSelectionState = seatSelectionState(builderData.outwardTicketService, builderData.returnTicketService, tocLongName)

        return mutableListOf<TicketDetailsItem>()
            .also { items ->
                addJourneyHeader(
                    items,
                    builderData.basketData,
                    builderData.isChangeOfJourney,
                    builderData.isUpgradeFlow
                )
                addLegItems(
                    sections = items,
                    data = builderData.basketData,
                    outwardTicketService = builderData.outwardTicketService,
                    legs = buildTimetableLegs(journey, true),
                    isOutward = true,
                    showVariation = false,
                    ticketService = builderData.outwardTicketService,
                    upgradeFlow = builderData.isUpgradeFlow,
                    hasChangeOutward = builderData.isChangeOutwardJourneySelected,
                    hasChangeReturn = builderData.isChangeReturnJourneySelected,
                    hasJourneyChange = builderData.isChangeOfJourney
                )
                letAll2(
                    builderData.returnTicketService?.departureLocation,
                    builderData.returnTicketService?.arrivalLocation
                ) { departureLocation, arrivalLocation ->
                    items.add(
                        JourneyDescriptionSeasonData(
                            validFrom = DateFormatter.formatDate(fareDetails?.outwardDate, DateFormatter.DATE_FORMAT),
                            validTo = DateFormatter.formatDate(fareDetails?.validToDate, DateFormatter.DATE_FORMAT),
                            departureLocation = departureLocation,
                            arrivalLocation = arrivalLocation
                        )
                    )
                }
                // let is called on a usage that may be null, so it always runs and the link row is
                // always added. A null usage becomes the generic text with the here link.
                builderData.outwardTicketService.ticketUsage.let { fareWithRestrictions ->
                    items.add(
                        LinkableTextData(
                            ticketName = "${builderData.outwardTicketService.ticketName}: ",
                            ticketUsage = fareWithRestrictions
                                ?: resources.getString(R.string.ticket_details_ticket_usage_generic_message),
                            ticketFareType = builderData.outwardTicketService.ticketFareType,
                            actionString = when (builderData.outwardTicketService.ticketUsage != null) {
                                true -> resources.getString(R.string.ticket_details_read_more)
                                false -> resources.getString(R.string.ticket_details_here)
                            },
                            restrictionCode = builderData.outwardTicketService.restrictionCode
                        )
                    )
                }
                addSections(items, builderData)
            }
    }

    /**
     * Outward-only list. The selection mode counts only outward legs, and the usage link is shown
     * with the leg rows. isReturnOfReturnOfTwoSingles switches the leg header to the return title.
     */
    fun buildOutwardJourney(builderData: BuilderData): List<TicketDetailsItem> {
        val journey = builderData.basketData.trip?.journey
        applyFareDetails(builderData.outwardTicketService, journey)
        seatSelectionState = seatSelectionState(builderData.outwardTicketService, null, tocLongName)

        return mutableListOf<TicketDetailsItem>()
            .also { mutableList ->
                addJourneyHeader(
                    mutableList,
                    builderData.basketData,
                    builderData.isChangeOfJourney,
                    builderData.isUpgradeFlow
                )
                addLegItems(
                    sections = mutableList,
                    data = builderData.basketData,
                    outwardTicketService = builderData.outwardTicketService,
                    legs = buildTimetableLegs(journey, true),
                    isOutward = true,
                    showVariation = true,
                    ticketService = builderData.outwardTicketService,
                    upgradeFlow = builderData.isUpgradeFlow,
                    hasChangeOutward = builderData.isChangeOutwardJourneySelected,
                    hasChangeReturn = builderData.isChangeReturnJourneySelected,
                    hasJourneyChange = builderData.isChangeOfJourney,
                    isReturnOfTwoSingles = builderData.isReturnOfReturnOfTwoSingles
                )
                addSections(mutableList, builderData)
            }
    }

    /**
     * Outward and return list. ticketsCount is the number of distinct singleAsReturn values among
     * the fares, so fares marked N and Y give 2, meaning separate outward and return tickets. In
     * that case each direction has its own usage link and a thick divider separates them. With a
     * single group, the outward link is hidden and the return service copies the outward ticket
     * type and name.
     */
    fun buildJourneyItems(builderData: BuilderData): List<TicketDetailsItem> {
        val journey = builderData.basketData.trip?.journey
        val ticketsCount = journey?.fareList?.groupBy { it.singleAsReturn }?.size ?: 0
        val hasOutwardAndReturnTickets = ticketsCount > 1

        seatSelectionState = seatSelectionState(builderData.outwardTicketService, builderData.returnTicketService, tocLongName)
        // The outward service must be filled first because, with a single fare group, the return
        // service copies its ticket type and name.
        applyFareDetails(builderData.outwardTicketService, journey, true)
        builderData.returnTicketService?.let { applyFareDetails(it, journey, false, builderData.outwardTicketService.takeUnless { hasOutwardAndReturnTickets } ) }

        return mutableListOf<TicketDetailsItem>()
            .also { mutableList ->
                addJourneyHeader(
                    mutableList,
                    builderData.basketData,
                    builderData.isChangeOfJourney,
                    builderData.isUpgradeFlow
                )

                addLegItems(
                    sections = mutableList,
                    data = builderData.basketData,
                    outwardTicketService = builderData.outwardTicketService,
                    legs = buildTimetableLegs(journey, true),
                    isOutward = true,
                    showVariation = hasOutwardAndReturnTickets,
                    ticketService = builderData.outwardTicketService,
                    upgradeFlow = builderData.isUpgradeFlow,
                    hasChangeOutward = builderData.isChangeOutwardJourneySelected,
                    hasChangeReturn = builderData.isChangeReturnJourneySelected,
                    hasJourneyChange = builderData.isChangeOfJourney
                )

                if (hasOutwardAndReturnTickets) {
                    addDivider(mutableList, DividerStyle.THICK)
                }

                // Return rows pass the return service as both services, so the chip and the usage
                // link describe the return journey.
                builderData.returnTicketService?.let { service ->
                    addLegItems(
                        sections = mutableList,
                        data = builderData.basketData,
                        outwardTicketService = service,
                        legs = buildTimetableLegs(journey, false),
                        isOutward = false,
                        showVariation = true,
                        ticketService = service,
                        upgradeFlow = builderData.isUpgradeFlow,
                        hasChangeOutward = builderData.isChangeOutwardJourneySelected,
                        hasChangeReturn = builderData.isChangeReturnJourneySelected,
                        hasJourneyChange = builderData.isChangeOfJourney
                    )
                }

                addSections(mutableList, builderData)
            }
    }

    /**
     * A change of journey hides the order total. On isAwc the pre-discount total is shown only
     * when a discount exists. Discounts get a leading "-". The admin fee and the difference are
     * shown only on a change. totalToPay is always unsigned, and totalToPayLabelStart tells
     * refund from payment.
     */
    fun buildPriceSummary(
        basketData: BasketData,
        service: TicketService?,
        changeOfJourney: Boolean
    ): PriceData {
        // Flavours other than isAwc take the undiscounted cost from basketDetails; a missing value
        // leaves the train cost null.
        val orderTotalFare =
            when {
                changeOfJourney -> null
                flavourProvider.isAwc() ->
                    when (basketData.discountAmountAWC > 0) {
                        true -> basketData.totalCoastBeforeDiscount.formatPrice()
                        false -> basketData.totalFarePrice?.formatPrice()
                    }

                else -> basketData.basketDetails?.undiscountedCost?.formatPrice()
            }

        val discount =
            when {
                flavourProvider.isFirstGroup()
                        && changeOfJourney.not() ->
                    basketData.discountAmount
                        ?.toDouble()
                        ?.takeIf { it > 0 }
                        ?.let { "-" + it.formatPrice() }

                flavourProvider.isAwc() && changeOfJourney.not() -> {
                    val discountPriceInPence = basketData.discountAmountAWC
                    if (discountPriceInPence > 0) "-" + discountPriceInPence.formatPrice() else null
                }

                else -> null
            }

        return PriceData(
            trainCost = orderTotalFare,
            caltaRenCost = basketData.addedCaltaRenTickets?.formattedCostOf(),
            firstBusCost = basketData.addedFirstBusTickets?.formattedCostOf(),
            travelCardCost = basketData.addedTravelcard?.formattedCost,
            adminFeeAvoidanceMessageVisible =
                when (changeOfJourney) {
                    // The book-with-confidence message can show only on a change;
                    // hasAdminFeeForDeparture decides the rest.
                    true -> hasAdminFeeForDeparture(data = basketData, service = service)
                    else -> false
                },
            adminFee =
                when {
                    changeOfJourney.not() -> null
                    // On a change, isAwc shows the fee only when hasAdminFee() is true; other
                    // flavours show whatever fee is set.
                    flavourProvider.isAwc() ->
                        when (basketData.hasAdminFee()) {
                            true -> basketData.adminFeeInPence?.formatPrice()
                            else -> null
                        }

                    else -> basketData.adminFeeInPence?.formatPrice()
                },
            ticketDifference =
                when {
                    changeOfJourney.not() -> null
                    // isAwc derives the difference from the totals through priceDifferenceInPence;
                    // other flavours use the basket's ticketDifference.
                    flavourProvider.isAwc() ->
                        priceDifferenceInPence(basketData)
                            ?.formatPrice()
                    else -> basketData.ticketDifference?.formatPrice()
                },
            discount = discount,
            totalToPay = basketData.totalCost.absoluteValue.formatPounds(),
            totalToPayLabelStart =
                when {
                    basketData.isRefund -> resources.getString(R.string.refund_amount)
                    else -> resources.getString(R.string.review_your_order_total_to_pay)
                },
            isRefund = basketData.isRefund
        )
    }

    /**
     * True only when the book-with-confidence flag is on, the basket has an admin fee, the service
     * is known, and now is before 18:00 on the day after its departure.
     */
    private fun hasAdminFeeForDeparture(data: BasketData?, service: TicketService?): Boolean =
        remoteConfigProvider.isBookWithConfidenceFeatureEnabled() &&
                (data?.hasAdminFee() ?: false) &&
                service != null &&
                org.threeten.bp.LocalDateTime.now()
                    .isBefore(
                        org.threeten.bp.DateTimeUtils.toZonedDateTime(service.departureTimeCalendar).plusDays(1L).withHour(18).withMinute(0).withSecond(0).toLocalDateTime()
                    )

    private fun addDivider(sections: MutableList<TicketDetailsItem>, style: DividerStyle) {
        sections.add(ListDividerData(style))
    }

    private fun addPriceSummary(
        sections: MutableList<TicketDetailsItem>,
        data: BasketData,
        service: TicketService,
        changeOfJourney: Boolean
    ) {
        sections.add(buildPriceSummary(data, service, changeOfJourney))
    }

    /**
     * Single ticket list, which shows a validity row from buildSeasonData instead of leg rows. The
     * first fare of basketDetails' journey sets the service's validity dates, which
     * buildSeasonData then formats. The usage text comes from basketDetails' routeDescriptions,
     * but the link label checks the service usage set by applyFareDetails from the trip's journey.
     */
    fun buildSingleTicket(builderData: BuilderData): List<TicketDetailsItem> {
        val journey = builderData.basketData.trip?.journey
        applyFareDetails(builderData.outwardTicketService, journey)
        val fareList =
            builderData.basketData.basketDetails?.journey?.fareList ?: emptyList()
        val ticketPriceInPennies = fareList.firstOrNull()
        builderData.outwardTicketService.validFrom = ticketPriceInPennies?.outwardDate
        builderData.outwardTicketService.validTo = ticketPriceInPennies?.validToDate

        val items = mutableListOf<TicketDetailsItem>()

        addJourneyHeader(
            items,
            builderData.basketData,
            builderData.isChangeOfJourney,
            builderData.isUpgradeFlow
        )
        items.add(buildSeasonData(builderData.outwardTicketService))
        val ticketUsage =
            builderData.basketData.basketDetails?.journey?.routeDescriptions
                ?: resources.getString(R.string.ticket_details_ticket_usage_generic_message)
        val linkText =
            when (builderData.outwardTicketService.ticketUsage != null) {
                true -> resources.getString(R.string.ticket_details_read_more)
                false -> resources.getString(R.string.ticket_details_here)
            }
        items.add(
            LinkableTextData(
                ticketName = "${builderData.outwardTicketService.ticketName}: ",
                ticketUsage = ticketUsage,
                ticketFareType = builderData.outwardTicketService.ticketFareType,
                actionString = linkText,
                restrictionCode = builderData.outwardTicketService.restrictionCode
            )
        )

        // The collection extra info row is added for collection delivery, except on isAwc.
        if (!flavourProvider.isAwc() && builderData.basketData.selectedDeliveryOptionType == FulfilmentType.TOD) {
            items.add(
                ExtraInfoData(
                    resources.getString(R.string.ticket_details_ticket_tod_extra_info)
                )
            )
        }

        addSections(items, builderData)
        return items
    }

    /**
     * Formats sorted coach and seat pairs. A coach value of "*" anywhere replaces the whole result
     * with one placeholder, worded by the seat picker setting. Otherwise coaches keep their
     * first-seen order, places within a coach are joined with ", " and " & " before the last, and
     * each coach text is followed by the seat plural, with coaches joined by ", ". For example
     * coach A with 9, 10 and 12 gives the coach A text, then the plural for 3 seats with "9, 10 &
     * 12". The result is null only if nothing was appended.
     */
    fun List<Pair<String, String>>.formatSeatCoaches(
        resources: ResourceProvider
    ): String? {
        val builder = StringBuilder()
        val group = groupBy({ (coach, _) -> coach }, { (_, place) -> place })
        if (group.keys.contains("*")) {
            return builder.append(
                if (configManager.isNewSeatPickerEnabled)
                    resources.getString(R.string.seat_picker_use_any_available_seat)
                else
                    resources.getString(R.string.review_your_order_seat_reservation_placeholder_text)
            ).toString()
        } else {
            val lastIndex = group.size - 1
            group.entries.forEachIndexed { index: Int, entry: Map.Entry<String, List<String>> ->
                val coach = resources.getStringFormatted(R.string.ticket_details_reserved_coach, entry.key)
                val places = entry.value
                val placesLastIndex = places.size - 1
                val placesList = StringBuilder()
                places.forEachIndexed { placeIndex: Int, place: String ->
                    placesList.append(place)
                    // No separator follows the last place, " & " follows the second to last, and
                    // ", " follows earlier ones, so two places read "9 & 10".
                    when {
                        placeIndex < placesLastIndex -> when {
                            placeIndex == placesLastIndex - 1 -> placesList.append(" & ")
                            else -> placesList.append(", ")
                        }
                    }
                }

                val reservedSeats =
                    resources.getQuantityStringFormatted(
                        R.plurals.ticket_details_reserved_seat,
                        places.size,
                        placesList
                    )
                builder.append("$coach, $reservedSeats")
                if (index < lastIndex) {
                    builder.append(", ")
                }
            }

            return builder.toString()
                .takeIf { builder.isNotEmpty() }
        }
    }

    /**
     * Input for every public builder. returnTicketService is its only var. listener feeds the
     * click actions of the extra rows, paymentButtonTypes and awcPaymentMethod choose the payment
     * rows, and enableButtons is passed to each button row.
     */
    data class BuilderData(
        val basketData: BasketData,
        val outwardTicketService: TicketService,
        var returnTicketService: TicketService? = null,
        val ticketAndReservationData: TicketAndReservationData,
        val listener: ReviewOrderListener,
        val isChangeOfJourney: Boolean,
        val isUpgradeFlow: Boolean,
        val isLoggedIn: Boolean,
        val paymentButtonTypes: List<PurchaseState>? = null,
        val awcPaymentMethod: PaymentMethod? = null,
        val enableButtons: Boolean,
        val isChangeOutwardJourneySelected: Boolean = false,
        val isChangeReturnJourneySelected: Boolean = false,
        val isReturnOfReturnOfTwoSingles: Boolean = false
    )

    companion object
}
