/*
 * Builds the list of season ticket types from config strings and hands it to the view when the
 * view attaches. Selections then go to one of two view calls, chosen by ticket type. attach must
 * come first: before it, the list is empty and no view is set.
 */
package cytania

import com.selridex.app.SeasonTicketType
import config.ConfigManager as ConfigManager2

class SeasonTicketPresenter(private val configManager: ConfigManager2): SeasonTicketBasePresenter() {

    /**
     * The view receives this same list instance, so a later attach refills the list the view
     * already holds.
     */
    private val seasonTicketTypes: MutableList<SeasonTicketType> = mutableListOf()

    /**
     * Maps each enabled type string provided by the ConfigManager to a SeasonTicketType.
     * Strings that match no SeasonTicketType are skipped.
     */
    private fun loadSeasonTicketTypes() {
        // Clearing first stops a repeated attach from adding each type a second time; duplicate
        // strings in the config still give duplicate entries.
        seasonTicketTypes.clear()
        configManager.enabledTicketSeasonTypes.forEach { enabledType ->
            when (enabledType) {
                "SEASON_WEEKLY" -> SeasonTicketType.SEASON_WEEKLY
                "SEASON_MONTHLY" -> SeasonTicketType.SEASON_MONTHLY
                "SEASON_CUSTOM" -> SeasonTicketType.SEASON_CUSTOM
                "SEASON_ANNUAL" -> SeasonTicketType.SEASON_ANNUAL
                "SEASON_FLEXI" -> SeasonTicketType.SEASON_FLEXI
                else -> null
            }?.also { ticketType ->
                seasonTicketTypes.add(ticketType)
            }
        }
    }

    /**
     * SEASON_CUSTOM opens the fixed booking page, and every other type is shown in the app. The
     * safe call makes this a no-op when no view is attached.
     */
    fun onSeasonTicketSelected(ticketType: SeasonTicketType) {
        when (ticketType) {
            SeasonTicketType.SEASON_CUSTOM -> view?.openUrl(SEASON_TICKET_URL)
            else -> view?.showSeasonTicket(ticketType)
        }
    }

    /**
     * attachView runs first so the view is set before the list is built and sent. For example, the
     * config list ["SEASON_MONTHLY", "OTHER", "SEASON_ANNUAL"] shows [SEASON_MONTHLY,
     * SEASON_ANNUAL].
     */
    fun attach(view: SeasonTicketView) {
        super.attachView(view)
        loadSeasonTicketTypes()
        view.showSeasonTickets(seasonTicketTypes)
    }

    companion object {
        const val SEASON_TICKET_URL = "https://rail-operator.example/train-tickets/account-my-bookings"
    }
}
