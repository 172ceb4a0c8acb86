/*
 * Checks the mappers that turn search, service-list, service-item and selection data into lists of
 * AnalyticsParam. The value helper finds a key and unwraps whichever param subtype holds it, and
 * items reads the nested product list, so assertions compare plain strings, longs, doubles and
 * lists. One service fixture is reused, and copied with another direction for the list case.
 */
package app.analytics.mapping

import analytics.AnalyticsTracker.JourneyType2
import app.analytics.event.AnalyticsParam
import app.analytics.event.AnalyticsParam.DoubleParam
import app.analytics.event.AnalyticsParam.LongParam
import app.analytics.event.AnalyticsParam.ProductListParam
import app.analytics.event.AnalyticsParam.StringParam
import app.analytics.event.EventParams
import garvoria.RailcardData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class AnalyticsMapperTest {

    /**
     * The first param with the key wins, and a missing key gives null. With no else branch, this
     * when compiles only because these four cases cover every AnalyticsParam subtype.
     */
    private fun List<AnalyticsParam>.value(key: String): Any? = when (val p = firstOrNull { it.key == key }) {
        is StringParam -> p.value
        is LongParam -> p.value
        is DoubleParam -> p.value
        is ProductListParam -> p.products
        null -> null
    }

    /**
     * If the items key is missing, value returns null and the cast to a non-null List throws.
     */
    @Suppress("UNCHECKED_CAST")
    private fun List<AnalyticsParam>.items() = value("items") as List<EventParams>

    /**
     * price is given as 4550.0 and comes out as 45.5 in the item params.
     */
    private val service = ServiceData(
        operators = listOf("AB", "CD"), journeyType = JourneyType2.OPEN_RETURN, direction = Direction.RETURN,
        status = ServiceStatus2.DISRUPTION, origin = "Euston", destination = "Manchester", duration = "2h 5m",
        numberOfChanges = 1, additionalInfo = listOf("x", "y"), price = 4550.0,
    )

    @Test
    fun searchParamsJoinCodesAndCountPassengers() {
        val params = SearchData(
            originCRS = "EUS", destinationCRS = "MAN", originName = "Euston", destinationName = "Manchester",
            outwardDate = "d1", returnDate = "", searchResult = SearchResult.FAILURE, minutesInAdvance = 90,
            journeyType = JourneyType2.RETURN, adultCount = 2, childCount = 1, journeyVia = "", journeyAvoid = "",
            outboundTime = "09:00", outboundTiming = TravelTimingOption.ARRIVE_BY, returnTime = "",
            returnTiming = TravelTimingOption.NONE, daysInAdvance = 4, searchSource = SearchSource2.POST_SALES_SEARCH,
            braroza = listOf(RailcardData("YNG", 1)),
        ).toSearchParams()
        // Station codes, not names, are joined with " - ".
        assertEquals("EUS - MAN", params.value("search_term"))
        // SearchResult.FAILURE maps to 0.
        assertEquals(0L, params.value("success"))
        assertEquals(90L, params.value("duration"))
        // 2 adults + 1 child = 3.
        assertEquals(3L, params.value("total_pax"))
        assertEquals("Arrive By", params.value("outbound_timing"))
        // TravelTimingOption.NONE maps to an empty string.
        assertEquals("", params.value("return_timing"))
        assertEquals("true", params.value("garvoria_present"))
        // Each RailcardData becomes code:count, here YNG:1.
        assertEquals("YNG:1", params.value("garvoria_used"))
    }

    @Test
    fun serviceItemIsPricedInPoundsAndIndexedOnlyInLists() {
        val single = service.toPurchaseItemParams()
        assertEquals("Euston - Manchester", single.value("item_name"))
        assertEquals(45.5, single.value("price"))
        assertEquals("AB|CD", single.value("item_brand"))
        assertEquals("return", single.value("item_category3"))
        // A single item has no index key; only items inside a list get one.
        assertFalse(single.any { it.key == "index" })

        val list = ServiceImpressionData("s", "e", 1, emptyList(), 1, 1, ServiceList.SERVICES_RETURN,
            listOf(service, service.copy(direction = Direction.OUTWARD))).toCheckoutParams()
        // The SERVICES_RETURN list maps to type Inward.
        assertEquals("Inward", list.value("type"))
        assertEquals("11", list.value("item_list_id"))
        assertEquals("SERVICES_RETURN", list.value("item_list_name"))
        // Indexes count from 0 in list order.
        assertEquals(listOf(0L, 1L), list.items().map { it.params.value("index") })

        val empty = ServiceImpressionData("s", "e", 1, emptyList(), 1, 1, ServiceList.SERVICES_OUTBOUND, emptyList())
            .toCheckoutParams()
        // A list with no services leaves type empty and items empty.
        assertEquals("", empty.value("type"))
        assertEquals(0, empty.items().size)
    }

    @Test
    fun selectionSendsOneItemAndCountsAsText() {
        val params = ServiceSelectionData("s", "e", 2, emptyList(), 1, 2, service).toPurchaseParams()
        assertEquals("Inward", params.value("type"))
        // Counts are sent as text (1 becomes "1"), and additionalInfo is joined with a pipe.
        assertEquals("1", params.value("number_of_changes"))
        assertEquals("x|y", params.value("additional_information"))
        assertEquals(3L, params.value("total_pax"))
        assertEquals(1, params.items().size)
    }
}
