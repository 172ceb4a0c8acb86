/*
 * An empty presenter that Dagger can build through its no-argument injectable constructor.
 */
package ticketpresenter

import javax.inject.Inject

class TicketDetailsInfoPresenterImpl @Inject constructor() : TicketDetailsInfoPresenter
