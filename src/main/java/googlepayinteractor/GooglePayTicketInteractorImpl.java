package googlepayinteractor;

import javax.inject.Inject;

/**
 * Stand-in for the Google Pay client: Google Pay always answers unavailable.
 */
public class GooglePayTicketInteractorImpl implements GooglePayTicketInteractor {

    @Inject
    public GooglePayTicketInteractorImpl() {
    }

    @Override
    public boolean isGooglePayAvailable() {
        return false;
    }
}
