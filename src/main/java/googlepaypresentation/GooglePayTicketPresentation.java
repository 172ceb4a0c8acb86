package googlepaypresentation;

/**
 * Presenter of the Google Pay ticket info screen.
 */
public interface GooglePayTicketPresentation {

    void onViewReady();
}
