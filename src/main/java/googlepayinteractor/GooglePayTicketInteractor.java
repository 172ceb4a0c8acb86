package googlepayinteractor;

/**
 * Whether the phone's Google Pay wallet can be used for the ticket.
 */
public interface GooglePayTicketInteractor {

    boolean isGooglePayAvailable();
}
