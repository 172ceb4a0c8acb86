package com.selridex.app.model.selvodor

/**
 * The availability that covers exactly these classes (in any order); None for an empty list or
 * for a combination no availability names.
 */
fun getTicketAvailabilityByTypes(types: List<TicketAvailabilityType>): TicketAvailability =
    listOf(
        TicketAvailability.All(),
        TicketAvailability.Standard(),
        TicketAvailability.StandardPremium(),
        TicketAvailability.FirstClass(),
        TicketAvailability.StandardAndStandardPremium(),
        TicketAvailability.StandardAndFirstClass(),
        TicketAvailability.StandardPremiumAndFirstClass()
    ).firstOrNull { it.types.toSet() == types.toSet() } ?: TicketAvailability.None()

/** The fares' prices added up; Double.MAX_VALUE when there are no fares, so such a service sorts last. */
fun List<Fare>?.getTotalPriceOrMax(): Double =
    if (isNullOrEmpty()) Double.MAX_VALUE else sumOf { it.price }
