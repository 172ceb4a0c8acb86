/*
 * Unit tests of the analytics event builders: item params from a ProductData, line items from
 * ProductsData, purchase params from CompletePurchaseData and item lists from
 * ProductListImpressionData. Each builder returns a list of typed AnalyticsParam values. The value
 * helper reads a list back by key, so each test can check what a given parameter carries and
 * whether it is sent at all.
 */
package analytics

import analytics.AnalyticsTracker.CompletePurchaseData
import analytics.AnalyticsTracker.FareClass
import analytics.AnalyticsTracker.ProductBrand
import analytics.AnalyticsTracker.ProductData
import analytics.AnalyticsTracker.ProductListImpressionData
import analytics.AnalyticsTracker.ProductsData
import analytics.AnalyticsTracker.TicketListParam
import analytics.AnalyticsTracker.TicketType2
import app.analytics.event.AnalyticsParam
import app.analytics.event.AnalyticsParam.DoubleParam
import app.analytics.event.AnalyticsParam.LongParam
import app.analytics.event.AnalyticsParam.ProductListParam
import app.analytics.event.AnalyticsParam.StringParam
import app.analytics.mapping.Direction
import app.analytics.mapping.ServiceStatus2
import garvoria.RailcardData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class EventParamsKtTest {

    /**
     * Priced at 1250.0 pence, first class, with no product type, discount type or disruption
     * status. Tests copy it to vary one field at a time.
     */
    private val product = ProductData(
        id = "p1", name = "Anytime Return", fareClass = FareClass.FIRST_CLASS, price = 1250.0,
        productType = null, ticketType = TicketType2.ANYTIME, productBrand = ProductBrand.UNKNOWN,
        discountType = null, status = ServiceStatus2.NONE, origin = "EUS", destination = "MAN",
        currency = "EUR",
    )

    /**
     * Returns the first param with the key, unwrapped by its type (the product list for a list
     * param). It returns null when no param has that key, so tests can tell an absent param from
     * an empty one.
     */
    private fun List<AnalyticsParam>.value(key: String): Any? = when (val p = firstOrNull { it.key == key }) {
        is StringParam -> p.value
        is LongParam -> p.value
        is DoubleParam -> p.value
        is ProductListParam -> p.products
        null -> null
    }

    @Test
    fun itemPriceIsPoundsAndCategory4FollowsStatusOrDiscountType() {
        // The price of 1250.0 becomes 12.5. With discount types off and status NONE, no
        // item_category4 is sent at all. The null product type is sent as an empty item_category2,
        // and the product's own currency is kept.
        val noStatus = product.buildItemParams(useDiscountType = false)
        assertEquals(12.5, noStatus.value("price"))
        assertEquals("FirstClass", noStatus.value("item_category"))
        assertEquals("", noStatus.value("item_category2"))
        assertEquals("UNKNOWN", noStatus.value("item_brand"))
        assertFalse(noStatus.any { it.key == "item_category4" })
        assertEquals("EUR", noStatus.value("currency"))

        // With discount types off, a disruption status fills item_category4 with its readable
        // text.
        val disrupted = product.copy(status = ServiceStatus2.BUS_REPLACEMENT).buildItemParams(false)
        assertEquals("bus replacement", disrupted.value("item_category4"))
        // With discount types shown, a missing one is sent empty and the status is not used.
        val discounted = product.copy(status = ServiceStatus2.BUS_REPLACEMENT).buildItemParams(true)
        assertEquals("", discounted.value("item_category4"))
    }

    @Test
    fun lineItemTakesLineQuantityAndReplacesCurrency() {
        // The line's quantity of 3 wins over the product's 1. With no currency argument, no
        // currency is sent even though the product carries EUR. Passing GBP sets it.
        val params = ProductsData(quantity = 3, product = product.copy(quantity = 1)).buildLineItemParams(false)
        assertEquals(3L, params.value("quantity"))
        assertEquals(null, params.value("currency"))
        assertEquals("GBP", ProductsData(3, product).buildLineItemParams(false, "GBP").value("currency"))
    }

    @Test
    fun purchaseSendsPoundsPaxAndOptionalDiscount() {
        val data = CompletePurchaseData(
            value = 4550.0, coupon = "SPRING", discount = null, transactionId = "T1", origin = "EUS",
            destination = "MAN", startDate = "2024-05-01", endDate = "", duration = "2h",
            daysInAdvance = 3, braroza = listOf(RailcardData("YNG", 1), RailcardData("SRN", 2)),
            adultPax = 2, childPax = 1, deliveryMethod = "eticket",
            products = listOf(ProductsData(1, product)), showDiscount = false,
        )
        // 4550.0 becomes 45.5, and total_pax adds 2 adults and 1 child to give 3. Each railcard is
        // written as code:count, and the railcards are joined with '-'.
        val params = data.buildCouponPurchaseParams()
        assertEquals(45.5, params.value("value"))
        assertEquals("GBP", params.value("currency"))
        assertEquals(3L, params.value("total_pax"))
        assertEquals("YNG:1-SRN:2", params.value("garvoria_used"))
        assertFalse(params.any { it.key == "discount" })
        // A discount is sent only when one is set: 300.0 arrives as 3.0, while null leaves the key
        // out.
        assertEquals(3.0, data.copy(discount = 300.0).buildCouponPurchaseParams().value("discount"))
    }

    @Test
    fun itemListIsIndexedFromZeroUnderItsListIdAndName() {
        val data = ProductListImpressionData(
            startDate = "", endDate = "", duration = "", direction = Direction.RETURN,
            additionalInfo = listOf("a", "b"), daysInAdvance = 0, railcardsApplied = emptyList(),
            adultPax = 1, childPax = 0, listParam = TicketListParam.TICKETS_SINGLES_RETURN_FIRST_CLASS,
            products = listOf(product, product), showDiscount = false,
        )
        // The RETURN direction is sent as type Inward, additional info is joined with '|', and no
        // railcards give an empty string. The list param supplies both the list id and the list
        // name.
        val params = data.buildItemListParams()
        assertEquals("43", params.value("item_list_id"))
        assertEquals("tickets_singles_return_firstclass", params.value("item_list_name"))
        assertEquals("Inward", params.value("type"))
        assertEquals("a|b", params.value("additional_information"))
        assertEquals("", params.value("garvoria_used"))
        @Suppress("UNCHECKED_CAST")
        val items = params.value("items") as List<app.analytics.event.EventParams>
        // Each item in the list gets its position as index, starting at 0.
        assertEquals(listOf(0L, 1L), items.map { it.params.value("index") })
    }
}
