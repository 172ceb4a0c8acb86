/*
 * When invoked with an origin and a destination, sends a search-submit analytics event with the
 * fixed ticket type and passenger counts, plus a flag that is true only when presenter.braroza is
 * non-null and not empty.
 */
package app.ticketsearch

import com.selridex.app.model.TicketType

class OriginDestinationSearch internal constructor(
    private val presenter: BuyTrainTicketPresenter,
    private val ticketType: TicketType,
    private val adults: Int,
    private val children: Int
) : (String, String) -> Unit {
    override fun invoke(origin: String, destination: String) {
        presenter.firstAnalytics.trackTicketSearchSubmit(
            origin,
            destination,
            ticketType.paramName,
            adults,
            children,
            presenter.braroza?.isNotEmpty() ?: false,
            presenter.promoCode
        )
    }
}
