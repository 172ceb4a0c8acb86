/*
 * Turns a card type string into its CardLogoType for logo display.
 */
package app.payment2

/**
 * The match is exact and case-sensitive, so "visa" or null gives UNKNOWN.
 */
fun cardLogoTypeFromValue(value: String?) =
    CardLogoType.values().find { it.value == value } ?: CardLogoType.UNKNOWN
