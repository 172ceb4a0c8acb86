/*
 * Models ticket availability as a closed set of variants, each pairing a name with a list of
 * TicketAvailabilityType values. Each variant's default name equals its class name, and as data
 * classes, two instances are equal when both name and types match.
 */
package com.selridex.app.model.selvodor

/**
 * Every subclass overrides both open properties, so reads through a TicketAvailability reference
 * return the subclass's values. Being vars, they can be reassigned, which changes equality.
 */
sealed class TicketAvailability (open var name: String, open var types: List<TicketAvailabilityType>) {
    /**
     * The only variant whose default types list is empty.
     */
    data class None(
        override var name: String = "None",
        override var types: List<TicketAvailabilityType> = emptyList()): TicketAvailability(name, types)

    /**
     * Lists every enum constant in declaration order, so adding a constant extends this default.
     */
    data class All(
        override var name: String = "All",
        override var types: List<TicketAvailabilityType> = TicketAvailabilityType.values().toList()):
        TicketAvailability(name, types)

    data class Standard(
        override var name: String = "Standard",
        override var types: List<TicketAvailabilityType> = listOf(TicketAvailabilityType.STANDARD)): TicketAvailability(name, types)

    data class StandardPremium(
        override var name: String = "StandardPremium",
        override var types: List<TicketAvailabilityType> = listOf(TicketAvailabilityType.STANDARD_PREMIUM)): TicketAvailability(name, types)

    data class FirstClass(
        override var name: String = "FirstClass",
        override var types: List<TicketAvailabilityType> = listOf(TicketAvailabilityType.FIRST_CLASS)): TicketAvailability(name, types)

    /**
     * List order counts for equality, so STANDARD before STANDARD_PREMIUM differs from the
     * reverse.
     */
    data class StandardAndStandardPremium(
        override var name: String = "StandardAndStandardPremium",
        override var types: List<TicketAvailabilityType> =
            listOf(TicketAvailabilityType.STANDARD, TicketAvailabilityType.STANDARD_PREMIUM)): TicketAvailability(name, types)


    data class StandardAndFirstClass(
        override var name: String = "StandardAndFirstClass",
        override var types: List<TicketAvailabilityType> = listOf(TicketAvailabilityType.STANDARD, TicketAvailabilityType.FIRST_CLASS)): TicketAvailability(name, types)


    data class StandardPremiumAndFirstClass(
        override var name: String = "StandardPremiumAndFirstClass",
        override var types: List<TicketAvailabilityType> = listOf(TicketAvailabilityType.STANDARD_PREMIUM, TicketAvailabilityType.FIRST_CLASS)): TicketAvailability(name, types)

}
