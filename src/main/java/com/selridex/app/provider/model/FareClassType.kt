package com.selridex.app.provider.model

/** The class of travel of a fare. */
/** value is the class's rank as the server numbers it, lowest (standard) first; className is the name a customer reads. */
enum class FareClassType(val value: String, val className: String) {
    STANDARD("1", "Standard"), STANDARD_PREMIUM("2", "Standard Premium"), FIRST_CLASS("3", "First Class")
}

/** The class a remote configuration value names (e.g. "FIRST_CLASS"); anything else is standard. */
fun String.toFareClassType(): FareClassType =
    FareClassType.values().firstOrNull { it.name.equals(trim(), ignoreCase = true) } ?: FareClassType.STANDARD
