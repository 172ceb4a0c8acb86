/*
 * Turns the analytics tracker's event data objects into ordered lists of AnalyticsParam for
 * logging. Each event builder emits the trip-level keys for its event, then wraps every product in
 * an EventParams under an "items" ProductListParam. Per-product lists all come from
 * buildItemParams, either directly or through buildLineItemParams, which first copies the product
 * with a line's quantity and currency. Money fields are divided by 100.0, so 1250 becomes 12.5.
 */
package analytics

import analytics.AnalyticsTracker.AddPaymentInfoData
import analytics.AnalyticsTracker.BasketViewedData
import analytics.AnalyticsTracker.BeginCheckoutData
import analytics.AnalyticsTracker.CompletePurchaseData
import analytics.AnalyticsTracker.ProductAddedToBasketData
import analytics.AnalyticsTracker.ProductData
import analytics.AnalyticsTracker.ProductListImpressionData
import analytics.AnalyticsTracker.ProductsData
import analytics.AnalyticsTracker.RemoveFromBasketData
import app.analytics.event.AnalyticsParam
import app.analytics.event.AnalyticsParam.DoubleParam
import app.analytics.event.AnalyticsParam.LongParam
import app.analytics.event.AnalyticsParam.ProductListParam
import app.analytics.event.AnalyticsParam.StringParam
import app.analytics.event.EventParams
import app.analytics.mapping.ServiceStatus2 as ServiceStatus
import app.analytics.mapping.toJourneyDirection

/**
 * Builds the list in a fixed key order, and item_category4 may be null at this point.
 * filterNotNull then removes that null. The optional index, quantity and currency are appended
 * last, in that order, and only when they are non-null. Missing product or ticket types become ""
 * rather than dropping their keys.
 */
internal fun ProductData.buildItemParams(useDiscountType: Boolean): List<AnalyticsParam> = listOf(
    StringParam("item_id", id),
    StringParam("item_name", name),
    StringParam("item_brand", productBrand.firebaseValue),
    DoubleParam("price", price / 100.0),
    StringParam("item_category", fareClass.firebaseValue),
    StringParam("item_category2", productType?.firebaseValue ?: ""),
    StringParam("item_category3", ticketType?.firebaseValue ?: ""),
    if (useDiscountType) {
        // In this branch item_category4 is always emitted; a null discountType becomes "".
        StringParam("item_category4", discountType ?: "")
    } else {
        // A status of ServiceStatus.NONE yields null here, so item_category4 is left out of the
        // list entirely instead of being sent empty.
        status.takeIf { it != ServiceStatus.NONE }?.firebaseValue?.let {
            StringParam("item_category4", it)
        }
    },
    StringParam("item_category5", "Fare"),
    StringParam("origin", origin),
    StringParam("destination", destination),
).filterNotNull().toMutableList().also {
    // Only buildItemListParams sets index, as the zero-based position from mapIndexed, so other
    // events carry no index.
    index?.let { i -> it.add(LongParam("index", i.toLong())) }
    quantity?.let { q ->  it.add(LongParam("quantity", q.toLong())) }
    currency?.let { c -> it.add(StringParam("currency", c)) }
}

/**
 * Copies the product, replacing its quantity with this line's quantity and its currency with the
 * argument, and leaves the stored product unchanged. With the default null currency, no per-item
 * currency key is added. Only the add and remove basket builders pass "GBP".
 */
internal fun ProductsData.buildLineItemParams(
    useDiscountType: Boolean,
    currency: String? = null
): List<AnalyticsParam> =
    product.copy(quantity = quantity, currency = currency).buildItemParams(useDiscountType)

/**
 * Currency is fixed to "GBP", and total_pax is the sum of the two counts, for example 2 adults and
 * 1 child give 3. Items here get no per-item currency.
 */
internal fun BasketViewedData.buildTripParams(): List<AnalyticsParam> = listOf(
    StringParam("currency", "GBP"),
    DoubleParam("value", value / 100.0),
    StringParam("origin", origin),
    StringParam("destination", destination),
    StringParam("start_date", startDate),
    StringParam("end_date", endDate),
    StringParam("duration", duration),
    LongParam("days_in_advance", daysInAdvance.toLong()),
    StringParam("garvoria_used", braroza.joinToString("-") { it.describe() }),
    LongParam("adult_pax", adultPax.toLong()),
    LongParam("child_pax", childPax.toLong()),
    LongParam("total_pax", (adultPax + childPax).toLong()),
    StringParam("delivery_method", deliveryMethod),
    ProductListParam("items", products.map {
        // The event's own showDiscount flag picks, for every item, between discountType and status
        // for item_category4.
        EventParams(it.buildLineItemParams(showDiscount))
    }),
)

/**
 * Emits the same keys in the same order as buildTripParams, just for the checkout data type.
 */
internal fun BeginCheckoutData.buildReturnTripParams(): List<AnalyticsParam> = listOf(
    StringParam("currency", "GBP"),
    DoubleParam("value", value / 100.0),
    StringParam("origin", origin),
    StringParam("destination", destination),
    StringParam("start_date", startDate),
    StringParam("end_date", endDate),
    StringParam("duration", duration),
    LongParam("days_in_advance", daysInAdvance.toLong()),
    StringParam("garvoria_used", braroza.joinToString("-") { it.describe() }),
    LongParam("adult_pax", adultPax.toLong()),
    LongParam("child_pax", childPax.toLong()),
    LongParam("total_pax", (adultPax + childPax).toLong()),
    StringParam("delivery_method", deliveryMethod),
    ProductListParam("items", products.map {
        EventParams(it.buildLineItemParams(showDiscount))
    }),
)

/**
 * Has no currency or value keys. additionalInfo is joined with "|", so ["a", "b"] becomes "a|b".
 * The journey type comes from mapping direction through toJourneyDirection.
 */
internal fun ProductListImpressionData.buildItemListParams(): List<AnalyticsParam> = listOf(
    StringParam("item_list_id", listParam.id),
    StringParam("item_list_name", listParam.listName),
    StringParam("start_date", startDate),
    StringParam("end_date", endDate),
    StringParam("duration", duration),
    StringParam("type", direction.toJourneyDirection().firebaseValue),
    StringParam("additional_information", additionalInfo.joinToString("|")),
    LongParam("days_in_advance", daysInAdvance.toLong()),
    StringParam("garvoria_used", railcardsApplied.joinToString("-") { it.describe() }),
    LongParam("adult_pax", adultPax.toLong()),
    LongParam("child_pax", childPax.toLong()),
    LongParam("total_pax", (adultPax + childPax).toLong()),
    ProductListParam("items", products.mapIndexed { index, product ->
        EventParams(product.copy(index = index).buildItemParams(showDiscount))
    })
)

/**
 * Adds number_of_changes and additional_information to the trip keys and omits delivery_method.
 */
internal fun ProductAddedToBasketData.buildChangeParams(): List<AnalyticsParam> = listOf(
    StringParam("currency", "GBP"),
    DoubleParam("value", value / 100.0),
    StringParam("origin", origin),
    StringParam("destination", destination),
    StringParam("start_date", startDate),
    StringParam("end_date", endDate),
    StringParam("duration", duration),
    LongParam("number_of_changes", numberOfChanges.toLong()),
    StringParam("additional_information", additionalInfo.joinToString("|")),
    LongParam("days_in_advance", daysInAdvance.toLong()),
    StringParam("garvoria_used", braroza.joinToString("-") { it.describe() }),
    LongParam("adult_pax", adultPax.toLong()),
    LongParam("child_pax", childPax.toLong()),
    LongParam("total_pax", (adultPax + childPax).toLong()),
    ProductListParam("items", products.map {
        // Passing "GBP" gives every item its own currency key, unlike the basket view, checkout
        // and purchase events.
        EventParams(it.buildLineItemParams(showDiscount, "GBP"))
    }),
)

/**
 * Builds the same key layout as buildChangeParams, for basket removals.
 */
internal fun RemoveFromBasketData.buildChangeTripParams(): List<AnalyticsParam> = listOf(
    StringParam("currency", "GBP"),
    DoubleParam("value", value / 100.0),
    StringParam("origin", origin),
    StringParam("destination", destination),
    StringParam("start_date", startDate),
    StringParam("end_date", endDate),
    StringParam("duration", duration),
    LongParam("number_of_changes", numberOfChanges.toLong()),
    StringParam("additional_information", additionalInfo.joinToString("|")),
    LongParam("days_in_advance", daysInAdvance.toLong()),
    StringParam("garvoria_used", braroza.joinToString("-") { it.describe() }),
    LongParam("adult_pax", adultPax.toLong()),
    LongParam("child_pax", childPax.toLong()),
    LongParam("total_pax", (adultPax + childPax).toLong()),
    ProductListParam("items", products.map {
        EventParams(it.buildLineItemParams(showDiscount, "GBP"))
    }),
)

/**
 * listOfNotNull drops the trailing discount entry when discount is null. When present, it is
 * divided by 100.0 like value. The items are built with a map to parameter lists followed by a map
 * to EventParams, which gives the same result as wrapping in one pass.
 */
internal fun CompletePurchaseData.buildCouponPurchaseParams(): List<AnalyticsParam> =
    listOfNotNull(
        StringParam("currency", "GBP"),
        DoubleParam("value", value / 100.0),
        StringParam("coupon", coupon),
        StringParam("transaction_id", transactionId),
        StringParam("origin", origin),
        StringParam("destination", destination),
        StringParam("start_date", startDate),
        StringParam("end_date", endDate),
        StringParam("duration", duration),
        LongParam("days_in_advance", daysInAdvance.toLong()),
        StringParam("garvoria_used", braroza.joinToString("-") { it.describe() }),
        LongParam("adult_pax", adultPax.toLong()),
        LongParam("child_pax", childPax.toLong()),
        LongParam("total_pax", (adultPax + childPax).toLong()),
        StringParam("delivery_method", deliveryMethod),
        ProductListParam(
            "items",
            products.map { it.buildLineItemParams(showDiscount) }.map { EventParams(it) }),
        discount?.let { DoubleParam("discount", it / 100.0) },
    )

/**
 * payment_type comes first, and the rest follows the purchase layout without coupon or
 * transaction_id. A null discount is omitted by listOfNotNull.
 */
internal fun AddPaymentInfoData.buildPurchaseParams(): List<AnalyticsParam> =
    listOfNotNull(
        StringParam("payment_type", paymentType.firebaseValue),
        StringParam("currency", "GBP"),
        DoubleParam("value", value / 100.0),
        StringParam("origin", origin),
        StringParam("destination", destination),
        StringParam("start_date", startDate),
        StringParam("end_date", endDate),
        StringParam("duration", duration),
        LongParam("days_in_advance", daysInAdvance.toLong()),
        StringParam("garvoria_used", braroza.joinToString("-") { it.describe() }),
        LongParam("adult_pax", adultPax.toLong()),
        LongParam("child_pax", childPax.toLong()),
        LongParam("total_pax", (adultPax + childPax).toLong()),
        StringParam("delivery_method", deliveryMethod),
        ProductListParam(
            "items",
            products.map {
                // No currency is passed, so these items carry no per-item currency key.
                EventParams(it.buildLineItemParams(showDiscount))
            }
        ),
        discount?.let { DoubleParam("discount", it / 100.0) },
    )
