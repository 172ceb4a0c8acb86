package app.ticketinfo;

/**
 * Collaborator of the action-list ticket presentation; the presentation holds it.
 */
public interface ActionListTicketInteractor {
}
