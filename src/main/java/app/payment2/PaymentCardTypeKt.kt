/*
 * Turns a card type string into the PaymentCardType used for saved-card icons.
 */
package app.payment2

/**
 * Unlike PaymentCardType.fromValue, this match is case-sensitive, so "visa" gives UNKNOWN here but
 * VISA there; null also gives UNKNOWN.
 */
fun paymentCardTypeFromValue(value: String?) =
    PaymentCardType.values().find { it.value == value } ?: PaymentCardType.UNKNOWN
