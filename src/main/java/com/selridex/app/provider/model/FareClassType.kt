package com.selridex.app.provider.model

/** The class of travel of a fare. */
/** value is the class's rank as the server numbers it, lowest (standard) first. */
enum class FareClassType(val value: String) { STANDARD("1"), STANDARD_PREMIUM("2"), FIRST_CLASS("3") }

/** The class a remote configuration value names (e.g. "FIRST_CLASS"); anything else is standard. */
fun String.toFareClassType(): FareClassType =
    FareClassType.values().firstOrNull { it.name.equals(trim(), ignoreCase = true) } ?: FareClassType.STANDARD
