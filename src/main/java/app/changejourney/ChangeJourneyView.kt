package app.changejourney

/**
 * The service list as its presenter drives it beyond SelvoDorView: redraw after the data changed,
 * and move on when no further services are wanted.
 */
interface ChangeJourneyView {
    fun onDataChanged()

    fun showNoServices()
}
