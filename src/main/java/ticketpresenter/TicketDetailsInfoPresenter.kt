package ticketpresenter

/** Presenter of the ticket information screen; the screen's view does all the showing. */
interface TicketDetailsInfoPresenter
