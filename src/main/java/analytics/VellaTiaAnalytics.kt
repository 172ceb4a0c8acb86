package analytics

/**
 * Events of the bike reservation screen.
 */
interface VellaTiaAnalytics {
    fun onResume()
    fun trackReserveClick()
    fun trackError(message: String?)
}
