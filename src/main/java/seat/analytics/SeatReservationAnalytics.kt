/*
 * Declares the seat reservation analytics events, each tagged with a nullable booking reference
 * and feature. saveSelectionSuccess also carries seat features and seat numbers, and
 * saveSelectionFailed carries a message.
 */
package seat.analytics


interface SeatReservationAnalytics {
    fun saveSelectionSuccess(
        bookingReference: String?,
        feature: String?,
        seatFeatures: ArrayList<String>?,
        seatNumbers: String?
    )

    fun cancelSelection(bookingReference: String?, feature: String?)
    fun cancelOnboarding(bookingReference: String?, feature: String?)
    fun onboardingViewed(bookingReference: String?, feature: String?)
    fun saveSelectionAttempted(bookingReference: String?, feature: String?)
    fun openSeatReservation(bookingReference: String?, feature: String?)
    fun saveSelectionFailed(message: String?, bookingReference: String?, feature: String?)
}
