package com.selridex.app.model.selvodor

/**
 * Two single fares offered together in place of a return: the outward single and the return
 * (inbound) single. Either side may still be missing while the user is choosing.
 */
class DoubleSingleFare(
    var outboundSingleFare: Fare? = null,
    var inboundSingleFare: Fare? = null
) {
    /** The two singles' prices together. */
    val aggregatePrice: Double
        get() = (outboundSingleFare?.price ?: 0.0) + (inboundSingleFare?.price ?: 0.0)

    /** Either single is an advance fare. */
    val hasAdvanceFare: Boolean
        get() = outboundSingleFare?.isAdvanceFare == true || inboundSingleFare?.isAdvanceFare == true

    val hasNectarPoints: Boolean
        get() = outboundSingleFare?.hasNectarPoints == true || inboundSingleFare?.hasNectarPoints == true

    val aggregateNectarPoints: Int
        get() = (outboundSingleFare?.nectarPoints ?: 0) + (inboundSingleFare?.nectarPoints ?: 0)

    /** The pair is a refund when the two display prices together are below zero. */
    val isRefund: Boolean
        get() = aggregateDisplayPrice < 0.0

    /** Either single's post-sales price is the total to pay. */
    val isAggregateTotalToPay: Boolean
        get() = outboundSingleFare?.isTotalToPay == true || inboundSingleFare?.isTotalToPay == true

    /** The two singles' display prices together. */
    val aggregateDisplayPrice: Double
        get() = (outboundSingleFare?.displayPrice ?: 0.0) + (inboundSingleFare?.displayPrice ?: 0.0)
}
