package app.changejourney

/**
 * The service list as its presenter drives it beyond TicketSelectionView: redraw after the data changed,
 * move on when no further services are wanted, and the top row's call for more trains.
 */
interface ChangeJourneyView {
    fun onDataChanged()

    fun showNoServices()

    fun showLaterServices()
}
