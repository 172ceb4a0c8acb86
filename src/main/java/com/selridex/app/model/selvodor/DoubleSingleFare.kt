package com.selridex.app.model.selvodor

/**
 * Two single fares offered together in place of a return: the outward single and the return
 * (inbound) single. Either side may still be missing while the user is choosing.
 */
class DoubleSingleFare(
    var outboundSingleFare: Fare? = null,
    var inboundSingleFare: Fare? = null
)
