/*
 * Converts ticket-search, fare, payment and service-selection models into analytics enums and
 * parameter objects, mostly as stateless extension functions. The only shared state is a pair of
 * fixed UK-locale formatters used by the private formatDate and formatTime helpers.
 * toJourneySearch does the most work: it parses the outward and return times, formats them,
 * measures how far ahead of creation the search was, and counts railcards. Journey and product
 * mapping fall back to season sub-types through getSeasonType and toSeasonTicketType. No function
 * depends on another having been called first.
 */
package app.syretro

import analytics.AnalyticsTracker.FareClass
import analytics.AnalyticsTracker.JourneyType2
import analytics.AnalyticsTracker.PaymentType2
import analytics.AnalyticsTracker.ProductType
import analytics.AnalyticsTracker.TicketListParam

import app.journey.selection.TicketTypeCode
import app.journey.selection.fromCode
import app.journey.selection.SelectServiceType
import app.ticket.analytics2.AnalyticsJourneyParams
import app.ticket.analytics2.JourneyType2 as JourneyType
import app.ticket.analytics2.parseJourneyType
import app.ui.util.DelayFormatter
import app.analytics.mapping.Direction
import app.analytics.mapping.ServiceList
import app.analytics.mapping.ServiceStatus2
import app.analytics.mapping.TravelTimingOption
import app.analytics.mapping.SearchSource2
import app.journey.direction.DirectionType
import garvoria.RailcardData
import date.DateFormatter
import logging.Logger2
import org.threeten.bp.DateTimeException
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAccessor
import com.selridex.app.SeasonTicketType
import com.selridex.app.model.JourneyTimeType
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.SearchSource
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.FareData
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.TicketTypeInfo
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Built once and reused by every call. Threeten formatters are immutable, so sharing them across
 * threads is fine.
 */
private val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yy", Locale.UK)
private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.UK)

/**
 * The duration between departure and arrival is passed with "%02d:%02d", which pads each of the
 * two numbers to two digits.
 */
fun TicketService.formatRouteDuration(): String =
    DelayFormatter.formatDuration(DateFormatter.calculateDuration(departureTime, arrivalTime), "%02d:%02d")

/**
 * Gives null, not an empty list, when ticketFlags is null.
 */
fun TicketService.getTicketFlagMessages() = ticketFlags?.map { it.messageText }

/**
 * Gives null for a null input. It also gives null when the value lacks the fields "dd/MM/yy"
 * needs: the DateTimeException is logged and not rethrown, so analytics building carries on.
 */
private fun TemporalAccessor?.formatDate(): String? {
    if (this == null) return null
    return try {
        dateFormatter.format(this)
    } catch (exception: DateTimeException) {
        Logger2.e(exception, "Unable to parse date: $this")
        null
    }
}

/**
 * Follows the same rules as formatDate but uses "HH:mm", so nine o'clock five becomes "09:05".
 */
private fun TemporalAccessor?.formatTime(): String? {
    if (this == null) return null
    return try {
        timeFormatter.format(this)
    } catch (exception: DateTimeException) {
        Logger2.e(exception, "Unable to parse date: $this")
        null
    }
}

/**
 * A null journeyType string, or one that parseJourneyType cannot match, gives null. SEASON is
 * refined by getSeasonType, which can also return FLEXI.
 */
fun JourneyParams.toJourneyType(): JourneyType2? {
    return when (journeyType?.parseJourneyType()) {
        JourneyType.SINGLE -> JourneyType2.SINGLE
        JourneyType.RETURN -> JourneyType2.RETURN
        JourneyType.OPEN_RETURN -> JourneyType2.OPEN_RETURN
        JourneyType.SEASON -> getSeasonType()
        null -> null
    }
}

/**
 * Null and any value not listed both fall back to STANDARD.
 */
fun FareClassType?.toFareClass(): FareClass = when (this) {
    FareClassType.FIRST_CLASS -> FareClass.FIRST_CLASS
    FareClassType.STANDARD_PREMIUM -> FareClass.STANDARD_PREMIUM
    FareClassType.STANDARD -> FareClass.STANDARD
    else -> FareClass.STANDARD
}

/**
 * Neither when has an else, so this compiles only while the branches cover every DirectionType and
 * FareClassType value. BOTH maps to the plain TICKETS_* entries, which carry no direction.
 */
fun DirectionType.toTicketCategory(classType: FareClassType): TicketListParam = when (this) {
    DirectionType.RETURN -> when (classType) {
        FareClassType.STANDARD -> TicketListParam.TICKETS_SINGLES_RETURN_STANDARD
        FareClassType.STANDARD_PREMIUM -> TicketListParam.TICKETS_SINGLES_RETURN_STD_PREMIUM
        FareClassType.FIRST_CLASS -> TicketListParam.TICKETS_SINGLES_RETURN_FIRST_CLASS
    }
    DirectionType.OUTWARD -> when (classType) {
        FareClassType.STANDARD -> TicketListParam.TICKETS_SINGLES_OUTBOUND_STANDARD
        FareClassType.STANDARD_PREMIUM -> TicketListParam.TICKETS_SINGLES_OUTBOUND_STD_PREMIUM
        FareClassType.FIRST_CLASS -> TicketListParam.TICKETS_SINGLES_OUTBOUND_FIRST_CLASS
    }
    DirectionType.BOTH -> when (classType) {
        FareClassType.STANDARD -> TicketListParam.TICKETS_STANDARD
        FareClassType.STANDARD_PREMIUM -> TicketListParam.TICKETS_STD_PREMIUM
        FareClassType.FIRST_CLASS -> TicketListParam.TICKETS_FIRST_CLASS
    }
}

/**
 * The branch order matters. The "FL1" code is checked before the journey type, so a flexi fare
 * reads as FLEXI even when its journey type is season. A season fare uses the fare's own season
 * type and falls back to generic SEASON. Any other code goes through toTicketTypeFromJourney,
 * which can still return null.
 */
fun TicketTypeInfo?.toTicketType(fare: FareData): ProductType? {
    if (this == null) return null
    val ticketTypeCode = journeyType?.fromCode()
    return when {
        // "FL1" is the flexi ticket code
        code == "FL1" -> ProductType.FLEXI
        ticketTypeCode == TicketTypeCode.SEASON -> fare.ticketSeasonType?.toSeasonTicketType() ?: ProductType.SEASON
        ticketTypeCode != null -> ticketTypeCode.toTicketTypeFromJourney()
        else -> null
    }
}

/**
 * TicketTypeCode values other than these three give null.
 */
fun TicketTypeCode.toTicketTypeFromJourney(): ProductType? = when (this) {
    TicketTypeCode.SEASON -> ProductType.SEASON
    TicketTypeCode.RETURN -> ProductType.RETURN
    TicketTypeCode.SINGLE -> ProductType.SINGLE
    else -> null
}

fun JourneyParams.toJourneySearch(): AnalyticsJourneyParams {
    val outwardDateTime = DateFormatter.toDateTime(DateFormatter.parseTime(outwardTime))
    val returnDateTime = DateFormatter.toDateTime(DateFormatter.parseTime(returnTime))

    val outboundDate = outwardDateTime.formatDate()
    val outboundTime = outwardDateTime.formatTime()
    val outboundTiming = outwardTimeType.toJourneyTimeType()

    val returnDate = returnDateTime.formatDate()
    val returnTime = returnDateTime.formatTime()
    val returnTiming = returnTimeType.toJourneyTimeType()

    // The outward time is preferred, then the return time. With neither, createdAt is compared
    // with itself, so both advance values come out as 0.
    val anchorDateTime = (outwardDateTime ?: returnDateTime ?: createdAt)

    // The result is negative if the anchor is before createdAt.
    val minutesInAdvance = ChronoUnit.MINUTES.between(createdAt, anchorDateTime)
    // TimeUnit conversion truncates toward zero: 2,000 minutes gives 1 day, since a day is 1,440
    // minutes.
    val daysInAdvance = TimeUnit.DAYS.convert(minutesInAdvance, TimeUnit.MINUTES)

    // For railcardsApplied, "A,A,B" gives A with count 2 and B with count 1, in first-seen order.
    // A null braroza gives an empty list. The Long advance values are narrowed with toInt.
    return AnalyticsJourneyParams(
        origin = originName,
        destination = destinationName,
        viaCrs = viaCrs,
        avoidCrs = avoidCrs,
        outboundDate = outboundDate,
        outboundTime = outboundTime,
        returnDate = returnDate,
        returnTime = returnTime,
        outboundTiming = outboundTiming,
        returnTiming = returnTiming,
        minutesInAdvance = minutesInAdvance.toInt(),
        daysInAdvance = daysInAdvance.toInt(),
        adultPax = adults,
        childPax = children,
        promoCode = promoCode,
        railcardsApplied = parseRailcards(this)
    )
}

// Railcards come as a comma-separated list; repeated codes are counted
private fun parseRailcards(params: JourneyParams): List<RailcardData> =
    params.braroza?.split(",")?.groupBy { it }
        ?.map { RailcardData(it.key, it.value.size) } ?: emptyList()

/**
 * If more than one of weekly, monthly and annual is set, the result is generic SEASON. For
 * example, weekly plus annual counts as 2. A single one maps to its sub-type. Flexi is not
 * counted, so it only wins when none of the three is set. Null seasonTypes gives SEASON.
 */
private fun JourneyParams.getSeasonType(): JourneyType2 {
    val countEnabledTypes = booleanToInt(seasonTypes?.isWeekly) + booleanToInt(seasonTypes?.isMonthly) + booleanToInt(seasonTypes?.isAnnual)

    return when {
        countEnabledTypes > 1 -> JourneyType2.SEASON
        seasonTypes?.isAnnual == true -> JourneyType2.SEASON_ANNUAL
        seasonTypes?.isMonthly == true -> JourneyType2.SEASON_MONTHLY
        seasonTypes?.isWeekly == true -> JourneyType2.SEASON_WEEKLY
        seasonTypes?.isFlexi == true -> JourneyType2.FLEXI
        else -> JourneyType2.SEASON
    }
}

/**
 * Treats both null and false as 0.
 */
private fun booleanToInt(aBoolean: Boolean?): Int = if (aBoolean == true) 1 else 0

/**
 * Payment types not listed here give null, so no analytics payment method is reported for them.
 */
fun PaymentType.toPaymentMethod(): PaymentType2? = when (this) {
    PaymentType.NETS_PAYPAL, PaymentType.PAY_PAL -> PaymentType2.PAYPAL
    PaymentType.GOOGLE_PAY -> PaymentType2.GOOGLE
    PaymentType.CARD, PaymentType.CARD_AWC, PaymentType.CARD_AWC_SAVED -> PaymentType2.CARD
    else -> null
}

/**
 * Season values other than weekly, annual and monthly map to generic SEASON.
 */
fun SeasonTicketType.toSeasonTicketType(): ProductType = when (this) {
    SeasonTicketType.SEASON_WEEKLY -> ProductType.SEASON_WEEKLY
    SeasonTicketType.SEASON_ANNUAL -> ProductType.SEASON_ANNUAL
    SeasonTicketType.SEASON_MONTHLY -> ProductType.SEASON_MONTHLY
    else -> ProductType.SEASON
}

/**
 * The five outward-side selections give OUTWARD. Every other SelectServiceType, including any
 * value added later, gives RETURN.
 */
fun SelectServiceType.toLegDirection(): Direction = when (this) {
    SelectServiceType.SELECT_SERVICE_TYPE_SINGLE, SelectServiceType.SELECT_SERVICE_TYPE_OPEN_RETURN,
    SelectServiceType.SELECT_SERVICE_TYPE_OUTBOUND, SelectServiceType.SELECT_SERVICE_TYPE_SEASON,
    SelectServiceType.SELECT_SERVICE_TYPE_OUTBOUND_AS_SINGLE -> Direction.OUTWARD
    else -> Direction.RETURN
}

/**
 * Uses the same grouping as toLegDirection, so the tab and the leg direction stay consistent only
 * if both lists are changed together.
 */
fun SelectServiceType.toServicesTab(): ServiceList = when (this) {
    SelectServiceType.SELECT_SERVICE_TYPE_SINGLE, SelectServiceType.SELECT_SERVICE_TYPE_OPEN_RETURN,
    SelectServiceType.SELECT_SERVICE_TYPE_OUTBOUND, SelectServiceType.SELECT_SERVICE_TYPE_SEASON,
    SelectServiceType.SELECT_SERVICE_TYPE_OUTBOUND_AS_SINGLE -> ServiceList.SERVICES_OUTBOUND
    else -> ServiceList.SERVICES_RETURN
}

/**
 * Disruption is checked first, so a disrupted bus replacement reports DISRUPTION, not
 * BUS_REPLACEMENT.
 */
fun TicketService.getServiceIcon(): ServiceStatus2 =
    when {
        this.shouldDisplayDisruptionIcon() -> ServiceStatus2.DISRUPTION
        this.isBus -> ServiceStatus2.BUS_REPLACEMENT
        else -> ServiceStatus2.NONE
    }

/**
 * Matches the raw string against the JourneyTimeType titles. Null or any other text gives NONE.
 */
private fun String?.toJourneyTimeType() = when (this) {
    JourneyTimeType.LEAVING.title -> TravelTimingOption.DEPART_AFTER
    JourneyTimeType.ARRIVING.title -> TravelTimingOption.ARRIVE_BY
    else -> TravelTimingOption.NONE
}

/**
 * The when has no else, so adding a SearchSource value stops this compiling until it is mapped.
 */
fun SearchSource.toSearchSource() = when (this) {
    SearchSource.STANDARD -> SearchSource2.STANDARD_SEARCH
    SearchSource.POST_SALES -> SearchSource2.POST_SALES_SEARCH
    SearchSource.OTHER -> SearchSource2.OTHER_SEARCH
}
