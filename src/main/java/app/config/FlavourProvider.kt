package app.config

/**
 * Which train-company flavour this build is. FlavourChecks sets each flag from the build's
 * flavour name; the derived members follow from those flags.
 */
interface FlavourProvider {
    val isTranspennineExpress: Boolean
    val isAvantiWestCoast: Boolean
    val isHullTrains: Boolean
    val isGreatWesternRailway: Boolean
    val isEastCoastTrains: Boolean
    val isSouthWesternRailway: Boolean

    /** The loyalty-club enrolment prompt shows by default only in the flavour that has the club. */
    val shouldShowClubEnrolment: Boolean
        get() = isAvantiWestCoast

    /** The flavour whose API is the Pico one (the base URL's /api/v3/pico/). */
    fun isPicoEnabled(): Boolean = isAvantiWestCoast

    /** The bottom bar shows one More tab (Info, Settings, car parking) in place of its last tabs. */
    fun isMoreMenuEnabled(): Boolean = false
}
