package brirofen

import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.Fares
import com.selridex.app.provider.model.FareClassType
import java.util.EnumMap

/**
 * The fare selection panel FareHelper.buildFareSelection builds: the fares by class and, for a
 * return built from two singles, the cheapest pair of singles per class.
 */
class FareSelection {
    var fares: Fares? = null
    var priceMap: EnumMap<FareClassType, DoubleSingleFare?>? = null

    fun hasSingleFare(): Boolean = fares?.hasStandardClass == true

    fun hasStandardPremium(): Boolean = fares?.hasStandardPremiumClass == true

    fun hasFirstClass(): Boolean = fares?.hasFirstClass == true

    fun allowsStandard(): Boolean = fares?.hasStandardClass == true || priceMap?.get(FareClassType.STANDARD) != null

    fun allowsStandardPremium(): Boolean =
        fares?.hasStandardPremiumClass == true || priceMap?.get(FareClassType.STANDARD_PREMIUM) != null

    fun allowsFirstClass(): Boolean = fares?.hasFirstClass == true || priceMap?.get(FareClassType.FIRST_CLASS) != null

    /**
     * The cheapest way to buy the journey in standard (or first) class: its cheapest fare, or the
     * pair of singles when they cost less together; null when the class has neither.
     */
    fun getFares(firstClass: Boolean): List<Fare>? {
        val fareClass = if (firstClass) FareClassType.FIRST_CLASS else FareClassType.STANDARD
        val fare = fares?.cheapestFareOfClass(fareClass)
        val pair = priceMap?.get(fareClass)
        val singles = pair?.let { listOfNotNull(it.outboundSingleFare, it.inboundSingleFare) }?.takeIf { it.size == 2 }
        return when {
            fare == null -> singles
            singles == null -> listOf(fare)
            pair != null && pair.aggregatePrice < fare.price -> singles
            else -> listOf(fare)
        }
    }
}
