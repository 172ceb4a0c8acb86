/*
 * Turns search, service-list and service-selection data into lists of named analytics params typed
 * as string, long, double or product list. Search, checkout and purchase each build their own flat
 * list. Checkout and purchase also nest one EventParams per service under "items", built by
 * toPurchaseItemParams, and take their "type" from a service direction through toJourneyDirection.
 * Each event names railcards with its own name mapper, so the same railcard can be sent as
 * different text per event.
 */
package app.analytics.mapping

import app.analytics.event.AnalyticsParam
import app.analytics.event.AnalyticsParam.DoubleParam
import app.analytics.event.AnalyticsParam.LongParam
import app.analytics.event.AnalyticsParam.ProductListParam
import app.analytics.event.AnalyticsParam.StringParam
import app.analytics.event.EventParams

/**
 * total_pax is always adult_pax + child_pax, e.g. 2 adults and 1 child give 3. garvoria_present is
 * the text "true" or "false", and garvoria_used joins railcard names with "-", so it is empty when
 * there are no braroza.
 */
fun SearchData.toSearchParams(): List<AnalyticsParam> = listOf(
        StringParam("search_term", "$originCRS - $destinationCRS"),
        StringParam("origin", originName),
        StringParam("destination", destinationName),
        StringParam("start_date", outwardDate),
        StringParam("end_date", returnDate),
        LongParam("success", searchResult.firebaseValue),
        LongParam("duration", minutesInAdvance.toLong()),
        StringParam("type", journeyType.firebaseValue),
        LongParam("adult_pax", adultCount.toLong()),
        LongParam("child_pax", childCount.toLong()),
        LongParam("total_pax", (adultCount+childCount).toLong()),
        StringParam("journey_via", journeyVia),
        StringParam("journey_avoid", journeyAvoid),
        StringParam("outbound_time", outboundTime),
        StringParam("outbound_timing", outboundTiming.firebaseValue),
        StringParam("return_time", returnTime),
        StringParam("return_timing", returnTiming.firebaseValue),
        LongParam("days_in_advance", daysInAdvance.toLong()),
        StringParam("search_source", searchSource.firebaseValue),
        StringParam("garvoria_present", braroza.isNotEmpty().toString()),
        StringParam("garvoria_used", braroza.joinToString("-", transform = RailcardSearchNameMapper))
)

/**
 * Maps a leg direction to its analytics leg, where RETURN becomes INWARD. The when has no else, so
 * adding a Direction constant stops compiling until it is mapped here.
 */
fun Direction.toJourneyDirection(): JourneyLeg = when(this) {
    Direction.OUTWARD -> JourneyLeg.OUTWARD
    Direction.RETURN  -> JourneyLeg.INWARD
}

/**
 * Builds the per-service product params shared by checkout and purchase; operators are joined with
 * "|", and item_category5 is always "Service".
 */
fun ServiceData.toPurchaseItemParams(): List<AnalyticsParam> {
    val params = mutableListOf(
            StringParam("item_name", "$origin - $destination"),
            DoubleParam("price", price / 100),
            StringParam("item_brand", operators.joinToString(separator = "|")),
            StringParam("item_category2", journeyType.firebaseValue),
            StringParam("item_category3", direction.firebaseValue),
            StringParam("item_category4", status.firebaseValue),
            StringParam("item_category5", "Service"),
            StringParam("origin", origin),
            StringParam("destination", destination)
    )

    // index is sent only when the service has one; toCheckoutParams always sets it, while
    // toPurchaseParams sends whatever index the selected service already carries.
    index?.let { params.add(LongParam("index", it.toLong())) }
    return params
}

/**
 * Each service is sent with its position in the list as its index.
 */
fun ServiceImpressionData.toCheckoutParams(): List<AnalyticsParam> {
    // The list's type comes from the first service only, and an empty list gives "" for type and
    // an empty items list.
    val firstService = services.firstOrNull()
    val type = firstService?.direction?.toJourneyDirection()?.firebaseValue ?: ""

    // Indexes are zero-based list positions, so with three services the items get 0, 1 and 2 while
    // the source ServiceData objects stay unchanged.
    val products = services.mapIndexed { index: Int, item: ServiceData ->
        EventParams(item.copy(index = index).toPurchaseItemParams())
    }

    // item_list_id takes listParam.id, but item_list_name takes listParam.name.
    return listOf(
            StringParam("start_date", startDate),
            StringParam("end_date", endDate),
            StringParam("type", type),
            LongParam("days_in_advance", daysInAdvance.toLong()),
            LongParam("adult_pax", adultCount.toLong()),
            LongParam("child_pax", childCount.toLong()),
            LongParam("total_pax", (adultCount + childCount).toLong()),
            StringParam("garvoria_used", railcardsApplied.joinToString("-", transform = RailcardCheckoutNameMapper)),
            StringParam("item_list_id", listParam.id),
            StringParam("item_list_name", listParam.name),
            ProductListParam(key = "items", products = products)
    )
}

/**
 * Describes one chosen service; unlike the search event, duration and number_of_changes are sent
 * as strings, and items always holds exactly one product.
 */
fun ServiceSelectionData.toPurchaseParams(): List<AnalyticsParam> {
    return listOf(
            StringParam("start_date", startDate),
            StringParam("end_date", endDate),
            StringParam("type", service.direction.toJourneyDirection().firebaseValue),
            StringParam("duration", service.duration),
            StringParam("number_of_changes", service.numberOfChanges.toString()),
            StringParam("additional_information", service.additionalInfo.joinToString(separator ="|")),
            LongParam("days_in_advance", daysInAdvance.toLong()),
            StringParam("garvoria_used", railcardsApplied.joinToString("-", transform = RailcardPurchaseNameMapper)),
            LongParam("adult_pax", adultPax.toLong()),
            LongParam("child_pax", childPax.toLong()),
            LongParam("total_pax", (adultPax + childPax).toLong()),
            ProductListParam("items", listOf(EventParams(service.toPurchaseItemParams())))
    )
}
