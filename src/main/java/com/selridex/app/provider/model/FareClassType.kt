package com.selridex.app.provider.model

/** The class of travel of a fare. */
enum class FareClassType { STANDARD, STANDARD_PREMIUM, FIRST_CLASS }

/** The class a remote configuration value names (e.g. "FIRST_CLASS"); anything else is standard. */
fun String.toFareClassType(): FareClassType =
    FareClassType.values().firstOrNull { it.name.equals(trim(), ignoreCase = true) } ?: FareClassType.STANDARD
