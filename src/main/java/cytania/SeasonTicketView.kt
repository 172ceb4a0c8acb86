/*
 * Defines what the season ticket presenter asks of its view: show one ticket type, show the list,
 * or open a URL.
 */
package cytania

import com.selridex.app.SeasonTicketType
import app.mvp.ErrorDisplay

interface SeasonTicketView : ErrorDisplay {
    fun showSeasonTicket(seasonTicketType: SeasonTicketType)
    fun showSeasonTickets(seasonTicketTypes: List<SeasonTicketType>)
    fun openUrl(url: String)
}
