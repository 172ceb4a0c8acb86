/*
 * Turns the fares of an outbound TicketService and an optional inbound one into the per-class fare
 * lists shown on fare selection screens. buildFareSelection is the entry point. Depending on which
 * services exist and on the DirectionType, it either takes one service's fares through
 * fareClassesForService or pairs matching return fares of both services through mergeReturnFares.
 * In the pairing case it also builds a per-class price map. There, buildFareMap compares the
 * cheapest merged fare of each class with a DoubleSingleFare made by cheapestOfClass from the
 * cheapest single fare in each direction. Several helpers set isReturn on the Fare objects they
 * receive, so the services' own fares change in place.
 */
package selvodor.fares

import com.selridex.app.SeasonTicketType
import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.Fares
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardPassengerGroups
import app.journey.direction.DirectionType
import brirofen.FareSelection
import logging.Logger
import app.ui.extensions.letAll2
import java.util.EnumMap

object FareHelper {

    /**
     * For each fare class, keeps the double single alternative only where it is cheaper
     * than the cheapest fare of that class in [fares] (or where [fares] has none)
     *
     * returns a EnumMap of [DoubleSingleFare]
     */

    private fun buildFareMap(
        fares: Fares?,
        outboundService: TicketService?,
        inboundService: TicketService?
    ): EnumMap<FareClassType, DoubleSingleFare?> {
        // Every FareClassType gets a key, holding null when no alternative is kept, so callers
        // find each class present in the map.
        val cheapestFares = EnumMap<FareClassType, DoubleSingleFare?>(FareClassType::class.java)
        FareClassType.values().forEach { fareClass ->
            val singleClassFare = fares?.cheapestFareOfClass(fareClass)
            val aggregatedAlternative = cheapestOfClass(fareClass, outboundService, inboundService)
            var cheapestOption: DoubleSingleFare? = null
            if (singleClassFare == null) {
                cheapestOption = aggregatedAlternative
            } else {
                // The comparison is strict. With a cheapest fare of 50 and an aggregatePrice of
                // 45, the alternative is kept, but at 50 or more the class maps to null. When
                // fares has nothing of that class, the alternative is kept whatever it costs, and
                // it may itself be null.
                if (aggregatedAlternative != null && aggregatedAlternative.aggregatePrice < singleClassFare.price) {
                    cheapestOption = aggregatedAlternative
                }
            }
            cheapestFares[fareClass] = cheapestOption
        }
        return cheapestFares
    }

    /**
     * Lists each railcard code once per unit of numberOfBraroza, joined by commas, so groups ("A",
     * 2), (null, 3) and ("B", 1) give "A,A,B". A group with a null code, or with a count of zero
     * or less, adds nothing. An empty result is returned as null rather than as an empty string.
     */
    fun List<RailcardPassengerGroups>.toRailcardCodes(): String? {
        val value = StringBuilder()
        forEach {
            if (it.railcardCode != null) {
                repeat(it.numberOfBraroza) { _ ->
                    if (!value.isBlank()) value.append(",")
                    value.append(it.railcardCode)
                }
            }
        }
        return if (value.isBlank()) null else value.toString()
    }


    /**
     *  Find appropriate single fare for outbound and inbound (of the Fare Class specified) and create
     *  A double single fare for Display to the User.
     *
     */

    fun cheapestOfClass(
        fareClass: FareClassType,
        outboundService: TicketService?,
        inboundService: TicketService?
    ): DoubleSingleFare? {

        // Takes the cheapest fare of the class from each service's singleFares and hands both to
        // letAll2, whose block pairs them into one DoubleSingleFare. Either fare is null when its
        // service, that service's singleFares, or its fares of that class are absent.
        return letAll2(outboundService?.singleFares?.cheapestFareOfClass(fareClass),
            inboundService?.singleFares?.cheapestFareOfClass(fareClass)
        ) { cheapestOutboundFare, cheapestInboundFare ->
            DoubleSingleFare(cheapestOutboundFare, cheapestInboundFare)
        }

    }

    /**
     * Find the cheapest fare of the given fare class
     *
     * @return the cheapest Fare, or null if there is none
     */

    fun Fares.cheapestFareOfClass(fareClass: FareClassType): Fare? {
        // Any class other than STANDARD_PREMIUM and FIRST_CLASS, STANDARD included, reads
        // standardClass.
        val values = when (fareClass) {
            FareClassType.STANDARD_PREMIUM -> standardPremium
            FareClassType.FIRST_CLASS -> firstClass
            else -> standardClass
        }

        // Null when the chosen list is null or empty; among equal prices the first one in list
        // order wins.
        return values?.minByOrNull { it.price }
    }


    /**
     * Cross references the outbound and inbound services to find matching fare options and creates a new fare collection with the fares
     * as single returns
     */

    fun mergeReturnFares(
        outboundService: TicketService?,
        inboundService: TicketService?,
        considerSeasonTicketsSame: Boolean
    ): Fares? {
        // Without an outbound service null is returned. Without an inbound one, the outbound
        // single fares are returned unchanged, with no return pairing.
        if (outboundService != null) {
            if (inboundService == null) {
                Logger.debug("inboundService is null, using outboundService.singleFares instead")
                return outboundService.singleFares
            } else {
                val standardFares = ArrayList<Fare>()
                // Every outbound return fare of the class is tried against every inbound return
                // fare of the same class. With considerSeasonTicketsSame the pair matches on
                // fareType, otherwise on id, ignoring case either way. On a match the outbound
                // Fare itself is flagged isReturn and added. The result therefore holds outbound
                // objects only, and those objects stay flagged inside outboundService.
                outboundService.returnFares?.standardClass?.forEach { outFare ->
                    inboundService.returnFares?.standardClass?.forEach { inFare ->
                        if (considerSeasonTicketsSame) {
                            if (outFare != null && inFare != null &&
                                outFare.fareType.equals(
                                    inFare.fareType,
                                    ignoreCase = true
                                )
                            ) {
                                outFare.isReturn = true
                                standardFares.add(outFare)
                            }
                        } else if (outFare.id.equals(
                                inFare.id,
                                ignoreCase = true
                            )
                        ) {
                            outFare.isReturn = true
                            standardFares.add(outFare)
                        }
                    }
                }
                val stdPremFares = ArrayList<Fare>()
                // Same matching as for standard class, applied to the standard premium lists.
                outboundService.returnFares?.standardPremium?.forEach { outFare ->
                    inboundService.returnFares?.standardPremium?.forEach { inFare ->
                        if (considerSeasonTicketsSame) {
                            if (outFare != null && inFare != null &&
                                outFare.fareType.equals(
                                    inFare.fareType,
                                    ignoreCase = true
                                )
                            ) {
                                outFare.isReturn = true
                                stdPremFares.add(outFare)
                            }
                        } else if (outFare.id.equals(
                                inFare.id,
                                ignoreCase = true
                            )
                        ) {
                            outFare.isReturn = true
                            stdPremFares.add(outFare)
                        }
                    }
                }
                val firstFares = ArrayList<Fare>()
                // Same matching again, applied to the first class lists.
                outboundService.returnFares?.firstClass?.forEach { outFare ->
                    inboundService.returnFares?.firstClass?.forEach { inFare ->
                        if (considerSeasonTicketsSame) {
                            if (outFare != null && inFare != null
                                && outFare.fareType.equals(
                                    inFare.fareType,
                                    ignoreCase = true
                                )
                            ) {
                                outFare.isReturn = true
                                firstFares.add(outFare)
                            }
                        } else if (outFare.id.equals(
                                inFare.id,
                                ignoreCase = true
                            )
                        ) {
                            outFare.isReturn = true
                            firstFares.add(outFare)
                        }
                    }
                }
                // Each class list is non-null but may be empty, when no pair matched or when
                // either service lacked return fares of that class.
                return Fares(standardFares, stdPremFares, firstFares)
            }

        } else {
            //no service!?!
            return null
        }

    }

    /**
     * Checks standardPremium before firstClass using list contains, so a fare found in both counts
     * as standard premium. A fare in neither list, even one not in this Fares at all, is reported
     * as STANDARD.
     */
    fun Fares.fareClassOf(fare: Fare): FareClassType {
        return when {
            standardPremium?.contains(fare) == true -> FareClassType.STANDARD_PREMIUM
            firstClass?.contains(fare) == true -> FareClassType.FIRST_CLASS
            else -> FareClassType.STANDARD
        }
    }


    /**
     * Utility to create a display name for the fare Selection Screens
     */

    fun Fare.fareDisplayName(): String? = when {
        // Weekly and custom season fares show fareName alone. Other fares with a season display
        // name get it prefixed, e.g. "X" and "Y" give "X Y", unless the two are equal ignoring
        // case. With no display name, fareName is used.
        seasonInfo?.seasonType != SeasonTicketType.SEASON_WEEKLY &&
                seasonInfo?.seasonType != SeasonTicketType.SEASON_CUSTOM -> {
            seasonInfo?.seasonType?.displayName?.let { tty ->
                when {
                    fareName?.let { it.equals(tty, true) } == true -> fareName
                    else -> "$tty $fareName"
                }
            } ?: fareName
        }
        else -> fareName
    } ?: fareName

    /**
     * Utility to create the list of fare classes for single "Fare Selection panels
     */

    fun TicketService.fareClassesForService(): Fares {
        // For each class, single fares win when the service has them. Otherwise its return fares
        // are used, with each of those Fare objects flagged isReturn in place. With neither, the
        // class gets an empty list. The !! calls rely on each has-flag being true only when the
        // matching list is non-null, and they throw a NullPointerException otherwise.
        return Fares(
            when {

                singleFares?.hasStandardClass == true -> singleFares?.standardClass!!
                returnFares?.hasStandardClass == true -> returnFares?.standardClass!!.onEach {
                    it.isReturn = true }
                else -> emptyList()


            },
            when {

                singleFares?.hasStandardPremiumClass == true -> singleFares?.standardPremium!!
                returnFares?.hasStandardPremiumClass == true -> returnFares?.standardPremium!!.onEach {
                    it.isReturn = true }
                else -> emptyList()


            },
            when {

                singleFares?.hasFirstClass == true -> singleFares?.firstClass!!
                returnFares?.hasFirstClass == true -> returnFares?.firstClass!!.onEach {
                    it.isReturn = true }
                else -> emptyList()


            }
        )
    }


    /**
     * Builds the Fare Selection panel for the given services and direction
     *
     *
     */

    fun buildFareSelection(
        outbound: TicketService?,
        inbound: TicketService?,
        ticketType: DirectionType?,
        considerSeasonTicketsSame: Boolean
    ): FareSelection {

        return FareSelection().apply {
            // Branch order matters. Inbound missing with OUTWARD or BOTH shows the outbound
            // service's fares, which are null if outbound is also missing. Outbound missing with
            // RETURN shows the inbound service's fares.
            when {
                inbound == null &&
                        (ticketType == DirectionType.OUTWARD ||
                                ticketType == DirectionType.BOTH) -> fares = outbound?.fareClassesForService()
                outbound == null &&
                        ticketType == DirectionType.RETURN -> fares = inbound?.fareClassesForService()
                // With both services and any type other than BOTH, null included, OUTWARD picks
                // the outbound service and anything else picks the inbound one.
                outbound != null && inbound != null && ticketType != DirectionType.BOTH -> {
                    fares = when (ticketType) {
                        DirectionType.OUTWARD -> outbound.fareClassesForService()
                        else -> inbound.fareClassesForService()
                    }
                }


                else -> {
                    // Reached with both services and BOTH, or when a service is missing and the
                    // type fits none of the branches above. For example, with outbound present,
                    // inbound null and RETURN, this branch runs and mergeReturnFares returns the
                    // outbound single fares. buildFareMap then runs with a null inbound service.
                    fares = mergeReturnFares(
                        outbound,
                        inbound,
                        considerSeasonTicketsSame
                    )
                    // priceMap is only set in this branch. The other branches leave it as
                    // FareSelection() created it.
                    priceMap = buildFareMap(
                        fares,
                        outbound,
                        inbound
                    )
                }
            }
        }
    }
}
