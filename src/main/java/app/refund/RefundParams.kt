/*
 * Flattens refund data classes into string-keyed parameter maps for the analytics builders, and
 * the unchecked casts let null fields through as null values.
 */
package app.refund

/**
 * Only a null errorMessage is replaced, by fixed fallback text.
 */
@Suppress("UNCHECKED_CAST")
fun errorDataToParams(errorData: RefundAnalytics.ErrorData) = mapOf(
    "ERROR_CODE" to errorData.errorCode,
    "ERROR_MESSAGE" to (errorData.errorMessage ?: "error message not available")
) as Map<String, Any>

@Suppress("UNCHECKED_CAST")
fun ticketDataToParams(ticketData: RefundAnalytics.TicketData) = mapOf(
    "item_name" to ticketData.ticketName,
    "item_variant" to ticketData.deliveryMethod,
    "item_category" to ticketData.ticketType,
    "item_brand" to ticketData.operator,
    "origin" to ticketData.origin,
    "destination" to ticketData.destination,
) as Map<String, Any>
