package com.selridex.app.model

/**
 * The brand flavours the app is built in. A flavour's value is the flavour name the build carries
 * (BuildConfig.FLAVOR, the last part of the app package): its constant's name in lower case,
 * without the underscores.
 */
enum class FlavourName {
    FIRST_BUS,
    TRANSPENNINE_EXPRESS,
    AVANTI_WEST_COAST,
    HULL_TRAINS,
    GREAT_WESTERN_RAILWAY,
    EAST_COAST_TRAINS,
    SOUTH_WESTERN_RAILWAY;

    val value: String = name.replace("_", "").lowercase()
}
