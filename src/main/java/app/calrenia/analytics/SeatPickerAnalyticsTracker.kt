package app.calrenia.analytics

import app.seatselection.SeatListItem

/**
 * Seat Picker analytics.
 */
interface SeatPickerAnalyticsTracker {

    /**
     * ACTION => Save selection attempted.
     */
    fun trackSaveAttempted(bookingReference: String?, feature: String?)


    /**
     * ACTION => Seat picker opened.
     */
    fun trackOpened(bookingReference: String?, feature: String?)


    /**
     * ACTION => Seat picker closed.
     */
    fun trackClosed(bookingReference: String?, feature: String?)


    /**
     * ACTION => Save selection success (adds the features of the selected seats and the journey details)
     *
     */
    fun trackSaveSuccess(
        bookingReference: String?,
        feature: String?,
        data: SeatPickerSuccessAnalytics?,
        changedSeat: List<SeatListItem.SeatItem>
    )

    /**
     * ACTION => Save selection failed.
     *
     */
    fun trackSaveFailed(message: String?, bookingReference: String?, feature: String?)

    /**
     * ACTION => seat features - (selected features)
     */
    fun trackSeatFeatures(seatFeatures: String?, bookingReference: String?, feature: String?)

    /**
     * ACTION => Covid Notification Viewed
     *
     */
    fun trackCovidNotificationViewed()


    /**
     * ACTION => assisted travel
     */
    fun trackAssistedTravel(bookingReference: String?, feature: String?)
}
