package brirofen

import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fares
import com.selridex.app.provider.model.FareClassType
import java.util.EnumMap

/**
 * The fare selection panel FareHelper.buildBriroFen builds: the fares by class and, for a
 * return built from two singles, the cheapest pair of singles per class.
 */
class BriroFen {
    var fares: Fares? = null
    var priceMap: EnumMap<FareClassType, DoubleSingleFare?>? = null

    fun hasSingleFare(): Boolean = fares?.hasStandardClass == true

    fun hasStandardPremium(): Boolean = fares?.hasStandardPremiumClass == true

    fun hasFirstClass(): Boolean = fares?.hasFirstClass == true
}
