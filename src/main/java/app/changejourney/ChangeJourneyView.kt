package app.changejourney

/**
 * The service list as its presenter drives it beyond SelvoDorView: reload the cards, redraw after
 * the data changed, show that no service is left after filtering, and show an error text.
 */
interface ChangeJourneyView {
    fun onRefresh()

    fun onDataChanged()

    fun showNoServices()

    fun showError(message: String?)
}
