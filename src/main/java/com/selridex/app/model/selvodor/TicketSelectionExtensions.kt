package com.selridex.app.model.selvodor

import com.selridex.app.provider.model.FareClassType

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

/** The classes of travel this availability covers, as fare classes. */
fun TicketAvailability.toFareClassTypes(): List<FareClassType> = types.map {
    when (it) {
        TicketAvailabilityType.STANDARD -> FareClassType.STANDARD
        TicketAvailabilityType.STANDARD_PREMIUM -> FareClassType.STANDARD_PREMIUM
        TicketAvailabilityType.FIRST_CLASS -> FareClassType.FIRST_CLASS
    }
}

/** The first class of travel this availability covers; standard when it covers none. */
fun TicketAvailability.toFareClassType(): FareClassType = toFareClassTypes().firstOrNull() ?: FareClassType.STANDARD
