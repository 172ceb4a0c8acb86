/*
 * Derives boolean flavour flags from the build's flavour name, each true only when that name
 * equals the matching FlavourName value.
 */
package app.config

import javax.inject.Inject
import com.selridex.app.model.FlavourName

/**
 * getFlavourName is called once per flag during construction, so the flags are fixed for the life
 * of this instance.
 */
class FlavourChecks @Inject constructor(config: BuildConfigProvider) : FlavourProvider {
    private val isFirstBus: Boolean = config.getFlavourName() == FlavourName.FIRST_BUS.value
    override val isTranspennineExpress: Boolean = config.getFlavourName() == FlavourName.TRANSPENNINE_EXPRESS.value
    override val isAvantiWestCoast: Boolean = config.getFlavourName() == FlavourName.AVANTI_WEST_COAST.value
    override val isHullTrains: Boolean = config.getFlavourName() == FlavourName.HULL_TRAINS.value
    override val isGreatWesternRailway: Boolean = config.getFlavourName() == FlavourName.GREAT_WESTERN_RAILWAY.value
    override val isEastCoastTrains: Boolean = config.getFlavourName() == FlavourName.EAST_COAST_TRAINS.value
    override val isSouthWesternRailway: Boolean = config.getFlavourName() == FlavourName.SOUTH_WESTERN_RAILWAY.value
}
