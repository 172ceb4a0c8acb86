package analytics

/**
 * Events of the bike reservation screen.
 */
interface BikeReservationAnalytics {
    fun onResume()
    fun trackReserveClick()
    fun trackError(message: String?)
}
