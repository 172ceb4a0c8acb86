package googlepayinteractor;

import javax.inject.Inject;

/**
 * Stand-in for the Google Pay client: Google Pay always answers unavailable.
 */
public class BraroFenInteractorImpl implements BraroFenInteractor {

    @Inject
    public BraroFenInteractorImpl() {
    }

    @Override
    public boolean isGooglePayAvailable() {
        return false;
    }
}
