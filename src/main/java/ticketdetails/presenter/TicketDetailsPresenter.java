package ticketdetails.presenter;

import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult;
import com.selridex.net.models.ExceptionsKt;

import api.ApiService;
import app.rail.details.TicketDetailsView;
import io.reactivex.disposables.Disposable;
import javax.inject.Inject;

/**
 * Presenter that loads ticket details and passes them to the ticket details view.
 */
public class TicketDetailsPresenter implements TicketDetailsLoader {

    private TicketDetailsView view;
    private ApiService service;
    /**
     * Shared by loadOutwardDetails and loadDetails, so starting either one replaces whichever of
     * the two is in progress.
     */
    private Disposable subscription;
    /**
     * Used only by loadReturnDetails, so a return load can run alongside an outward one.
     */
    private Disposable returnSubscription;

    /**
     * Sets the view that results of this presenter will be directed to and a service for
     * retrieving ticket information from.
     *
     * @param view    Screen view
     * @param service API service for fetching ticket details
     */
    @Inject
    public TicketDetailsPresenter(TicketDetailsView view, ApiService service) {
        this.service = service;
        this.view = view;
    }

    /**
     * Fetches ticket details by fare pool id.
     *
     * @param ticketFarePoolId Fare pool ID.
     */
    @Override
    public void loadOutwardDetails(String ticketFarePoolId, String directionId) {
        if (subscription != null) {
            subscription.dispose();
        }
        // Results go through showOutwardDetails, which calls view.showDetails; errors go to
        // view.showLoadError.
        subscription = ExceptionsKt.failuresToException(service.fetchTicketDetails(ticketFarePoolId, directionId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> showOutwardDetails(ticketFarePoolId, result), view::showLoadError);
    }

    @Override
    public void cancel() {
        // Nulling each field after a() stops the load methods from calling a() a second time on
        // the same object.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        if (returnSubscription != null) {
            returnSubscription.dispose();
            returnSubscription = null;
        }
    }

    @Override
    public void loadReturnDetails(String ticketFarePoolId, String directionId) {
        if (returnSubscription != null) {
            returnSubscription.dispose();
        }
        // Success goes to view.showRefreshedDetails and failure to view.showNetworkError.
        returnSubscription =
                ExceptionsKt.failuresToException(service.fetchTicketDetails(ticketFarePoolId, directionId))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> showReturnDetails(ticketFarePoolId, result), view::showNetworkError);
    }

    /**
     * Fetches ticket details by fare pool id.
     *
     * @param ticketFarePoolId Fare pool ID.
     * @param directionId      Direction Id.
     */
    @Override
    public void loadDetails(String ticketFarePoolId, String directionId) {
        if (subscription != null) {
            subscription.dispose();
        }
        // Success goes to view.showCachedDetails, despite the method name; failure goes to
        // view.showError.
        subscription =
                ExceptionsKt.failuresToException(service.fetchTicketDetails(ticketFarePoolId, directionId))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> showDetails(ticketFarePoolId, result), view::showError);
    }

    private void showDetails(String ticketFarePoolId, TicketDetailsResult value) {
        view.showCachedDetails(ticketFarePoolId, value);
    }

    private void showOutwardDetails(String ticketFarePoolId, TicketDetailsResult value) {
        view.showDetails(ticketFarePoolId, value);
    }

    private void showReturnDetails(String ticketFarePoolId, TicketDetailsResult value) {
        view.showRefreshedDetails(ticketFarePoolId, value);

    }
}
