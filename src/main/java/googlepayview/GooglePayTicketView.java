package googlepayview;

/**
 * The Google Pay ticket info screen, as its presenter sees it.
 */
public interface GooglePayTicketView {

    void showGooglePayUnavailable();
}
