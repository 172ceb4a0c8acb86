/*
 * Two singleton smartcard error cases, separating missing data from a general failure.
 */
package app.tickets.smartcard

sealed class SmartcardError {
    object NoDataError : SmartcardError()
    object FailureError : SmartcardError()
}
