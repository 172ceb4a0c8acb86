/*
 * Drives the ticket selection screen's network work: loading ticket options, searching a journey
 * with or without service notifications, checking a chosen service's status, deleting the basket,
 * reserving tickets, loading unavailable dates and checking whether the customer is logged on.
 * Requests are RxJava calls subscribed on an io scheduler and observed on a UI scheduler, and all
 * share the one disposable field, so starting one disposes the one before it. Outcomes go to the
 * injected TicketSelectionView, except journey search and unavailable dates, which report to a
 * listener passed per call. cancel disposes the current request so none of its callbacks reach the
 * screen.
 */
package app.dorvirix;

import android.text.TextUtils;
import android.util.Pair;

import api.ApiService;

import app.config.FlavourProvider;
import app.config.ResourceProvider;
import app.feature.flags.FeatureFlags;
import app.journey.selection.SelectServiceType;
import app.payment.wallet.TicketSelectionView;
import app.tickets.net.TicketApi;

import com.avantiwestcoast.R;
import com.selridex.app.model.UnavailableDatesData;
import com.selridex.app.model.backend.ErrorData;
import com.selridex.app.model.selvodor.ServiceStatus;
import com.selridex.app.model.selvodor.TicketAndReservationResult;
import com.selridex.app.model.selvodor.TicketRequest;
import com.selridex.app.model.selvodor.TicketService;
import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams;
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.DeleteBasketResponse;
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.GetCustomerResponse;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServiceStatusResult;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsRequest;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult;
import com.selridex.net.models.ExceptionsKt;
import com.selridex.net.models.UserFriendlyException;
import com.google.gson.Gson;

import dates.UnavailableDatesListener;

import config.ConfigManager;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Objects;
import javax.inject.Inject;

import app.scheduling.SchedulerProvider;

import okhttp3.ResponseBody;

import io.reactivex.Single;

import retrofit2.HttpException;

import io.reactivex.disposables.Disposable;

public class TicketSelectionPresenter implements TicketSelectionContract {
    private final TicketSelectionView view;
    private final TicketApi journeyRepository;
    private final ApiService ticketApi;
    private final SchedulerProvider schedulers;
    private final FeatureFlags connectivityChecker;
    private final SecureStorageManager secureStorage;
    private final ResourceProvider resources;
    private final ConfigManager featureFlags;
    private final FlavourProvider ticketSearchFeatures;
    /**
     * Holds the latest request's subscription. Every assignment is preceded by disposing the old
     * value, so a late reply to an earlier request does not reach the view; disposing does not
     * clear the field, and only cancel sets it back to null.
     */
    private Disposable disposable;

    /**
     * Built by Dagger. The fields keep the parameter names, not the type names: ticketApi holds
     * the ApiService, journeyRepository the TicketApi, connectivityChecker the FeatureFlags and
     * featureFlags the ConfigManager.
     */
    @Inject
    public TicketSelectionPresenter(TicketSelectionView view,
                                    TicketApi journeyRepository,
                                    ApiService ticketApi,
                                    SchedulerProvider schedulers,
                                    FeatureFlags connectivityChecker,
                                    SecureStorageManager secureStorage,
                                    ResourceProvider resources,
                                    ConfigManager featureFlags,
                                    FlavourProvider ticketSearchFeatures) {
        this.view = view;
        this.journeyRepository = journeyRepository;
        this.ticketApi = ticketApi;
        this.schedulers = schedulers;
        this.connectivityChecker = connectivityChecker;
        this.secureStorage = secureStorage;
        this.resources = resources;
        this.featureFlags = featureFlags;
        this.ticketSearchFeatures = ticketSearchFeatures;
    }

    /**
     * The four ticket loaders differ only in the two booleans passed to fetchTicketSelection:
     * (false, true) here, (true, false) for return, (true, true) for all and (false, false) for
     * single. Each wraps the call in failuresToException and hands the result to
     * showSelectionResult or the throwable to showNetworkError.
     */
    @Override
    public void loadTicketOptions() {
        disposeSubscription(disposable);
        disposable = ExceptionsKt.failuresToException(ticketApi.fetchTicketSelection(false, true))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(view::showSelectionResult, view::showNetworkError);
    }

    @Override
    public void loadReturnTickets() {
        disposeSubscription(disposable);
        disposable = ExceptionsKt.failuresToException(ticketApi.fetchTicketSelection(true, false))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(view::showSelectionResult, view::showNetworkError);
    }

    @Override
    public void loadAllTickets() {
        disposeSubscription(disposable);
        disposable = ExceptionsKt.failuresToException(ticketApi.fetchTicketSelection(true, true))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(view::showSelectionResult, view::showNetworkError);
    }

    @Override
    public void selectService(final TicketService ticketService, final SelectServiceType selectServiceType) {
        // When isAvailable is false the status check is skipped and the service is shown at once;
        // this return comes before the dispose, so the current request keeps running.
        if (!connectivityChecker.isAvailable()) {
            view.showServiceB(ticketService, selectServiceType);
            return;
        }

        disposeSubscription(disposable);
        String uid = ticketService.getUid();
        String enquiryId = ticketService.getEnquiryId();
        // A uid or enquiry id that is null, empty or the string "0" is not looked up, so the
        // service is shown without a status check; the earlier request has already been disposed
        // by this point.
        if (uid == null || uid.isEmpty() || uid.equals("0") ||
            enquiryId == null || enquiryId.isEmpty() || enquiryId.equals("0")) {
            view.showServiceB(ticketService, selectServiceType);
        } else {
            // With both ids usable, handleServiceStatus decides between the cancellation notices
            // and the service screen, and a failed call goes through handleSearchError.
            disposable = journeyRepository.fetchServiceStatus(uid, enquiryId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(result -> onServiceStatusLoaded(ticketService, selectServiceType, result),
                    throwable -> handleSearchError(throwable));
        }
    }

    @Override
    public void searchJourney(JourneyParams journeyParams, TicketSelectionListener listener) {
        disposeSubscription(disposable);

        String originCrs = journeyParams.getOriginCrs();
        String destinationCrs = journeyParams.getDestinationCrs();

        // Notifications are fetched only when the flavour supports them and both CRS codes are
        // set; TextUtils.isEmpty is true for null and for "". For example, origin "ABC" with a
        // null destination takes the single search.
        if (ticketSearchFeatures.hasServiceNotifications() && !TextUtils.isEmpty(originCrs) && !TextUtils.isEmpty(destinationCrs)) {
            searchJourneyWithNotifications(journeyParams, originCrs, destinationCrs, listener);
        } else {
            searchJourneySingle(journeyParams, listener);
        }
    }

    private void onServiceStatusLoaded(final TicketService ticketService, final SelectServiceType selectServiceType,
                                       final ServiceStatusResult result) {
        handleServiceStatus(result, ticketService, selectServiceType);
    }

    private void onJourneySearchResult(TicketSelectionListener listener, TicketSelectionResult singleResult) {
        handleSearchResult(singleResult, null, listener);
    }

    /**
     * The throwable is dropped: the listener gets onError(null) whatever the failure, and the
     * zipped search's error handler below does the same.
     */
    private static void onJourneySearchError(TicketSelectionListener listener, Throwable throwable) {
        listener.onError(null);
    }

    private void onSearchWithNotificationsResult(TicketSelectionListener listener, Pair<TicketSelectionResult, ServicesNotificationsResult> bothResults) {
        handleSearchResult(bothResults.first, bothResults.second, listener);
    }

    private static void onSearchWithNotificationsError(TicketSelectionListener listener, Throwable throwable) {
        listener.onError(null);
    }

    private void searchJourneySingle(JourneyParams journeyParams, final TicketSelectionListener listener) {
        // This path passes null notifications to handleSearchResult, so onTicketSelectionLoaded
        // can receive a null second argument.
        disposable = journeyRepository.fetchTicketSelection(journeyParams)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(singleResult -> onJourneySearchResult(listener, singleResult),
                throwable -> onJourneySearchError(listener, throwable));
    }

    private void searchJourneyWithNotifications(JourneyParams journeyParams, String originCrs, String destinationCrs, final TicketSelectionListener listener) {
        ServicesNotificationsRequest notificationsRequest = ServicesNotificationsRequest.create(originCrs, destinationCrs);
        // Single.zip emits one Pair once both requests succeed; if either fails, the zip fails,
        // the other request is disposed and the listener hears only onError(null), with no partial
        // ticket result.
        this.disposable = Single.zip(
                journeyRepository.fetchTicketSelection(journeyParams),
                journeyRepository.fetchServicesNotifications(notificationsRequest),
                Pair::new)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(bothResults -> onSearchWithNotificationsResult(listener, bothResults),
                throwable -> onSearchWithNotificationsError(listener, throwable));
    }

    /**
     * Used for a failed service status call. A UserFriendlyException is shown through
     * showNetworkError and then also through onError; every throwable reaches onError with
     * mapErrorMessage's text, which may be null.
     */
    private void handleSearchError(final Throwable throwable) {
        if (throwable instanceof UserFriendlyException) {
            view.showNetworkError(throwable);
        }
        view.onError(mapErrorMessage(throwable));
    }

    private void handleSearchResult(final TicketSelectionResult ticketSelectionResult,
                                    final ServicesNotificationsResult servicesNotificationsResult,
                                    final TicketSelectionListener listener) {
        // An unsuccessful result is not treated as an error: the result object itself goes to
        // onRefreshed as a BaseRefreshResponse, and the notifications are dropped.
        if (ticketSelectionResult.isSuccessful()) {
            listener.onTicketSelectionLoaded(ticketSelectionResult, servicesNotificationsResult);
        } else {
            listener.onRefreshed(ticketSelectionResult);
        }
    }

    private String mapErrorMessage(Throwable throwable) {
        // SocketTimeoutException is an IOException, so it must be tested first: a timeout gives
        // "Timeout", any other IOException "Network Error", an HttpException the server's first
        // error detail, and anything else null.
        if (throwable instanceof HttpException) {
            //noinspection ConstantConditions
            return parseErrorMessage(((HttpException) throwable).response().errorBody());
        } else if (throwable instanceof SocketTimeoutException) {
            return "Timeout";
        } else if (throwable instanceof IOException) {
            return "Network Error";
        }
        return null;
    }

    private String parseErrorMessage(ResponseBody httpResponse) {
        try {
            // Reads the error body as text and parses it with Gson into ErrorData, taking the
            // first error's detail as the message. A null body, unreadable text or bad JSON throws
            // inside the try and is caught, so the result is null.
            ErrorData errorData = new Gson().fromJson(httpResponse.string(), ErrorData.class);
            if (errorData != null && errorData.errors != null && errorData.errors.size() > 0) {
                return errorData.errors.get(0).getDetail();
            }
        } catch (Exception e) {
            // an unreadable error body yields no message
        }
        return null;
    }

    private void handleServiceStatus(final ServiceStatusResult serviceStatusResult,
                                     final TicketService ticketService,
                                     final SelectServiceType selectServiceType) {
        ServiceStatus serviceStatus = serviceStatusResult.getData();
        // A successful result with data shows the notices for the service id if it is cancelled,
        // or the service itself if not. A failure, or a success with null data, gets the generic
        // server error string when no errors are listed, otherwise the first error's description.
        if (serviceStatusResult.isSuccessful() && serviceStatus != null) {
            if (serviceStatus.isCancelled()) {
                view.showRenotices(ticketService.getId(), serviceStatus.getNotices());
            } else {
                view.showServiceB(ticketService, selectServiceType);
            }
        } else if (serviceStatusResult.getErrors().isEmpty()) {
            view.onError(resources.getString(R.string.server_error_generic));
        } else {
            view.onError(serviceStatusResult.getErrors().get(0).getErrorDesc());
        }
    }

    /**
     * Disposes and clears the field, so the next disposeSubscription sees null.
     */
    @Override
    public void cancel() {
        disposeSubscription(disposable);
        disposable = null;
    }

    @Override
    public void deleteBasket(int ticketSelected) {
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        // When the config does not ask for deletion before purchase, no request is made and the
        // view moves on at once; the previous request has still been disposed above.
        if (featureFlags.deleteBasketBeforePurchase()) {
            this.disposable = ticketApi.deleteBasket(ticketSelected)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(response -> handleDeleteBasketResponse(response), e -> handleDeleteBasketError(e));
        } else {
            view.navigateNext();
        }
    }

    @Override
    public void loadSingleTickets() {
        disposeSubscription(disposable);
        disposable = ExceptionsKt.failuresToException(ticketApi.fetchTicketSelection(false, false))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(view::showSelectionResult, view::showNetworkError);
    }

    @Override
    public void loadUnavailableDates(UnavailableDatesListener listener) {
        disposeSubscription(disposable);
        disposable = journeyRepository.fetchUnavailableDates()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(data -> onUnavailableDatesLoaded(listener, data),
                throwable -> onUnavailableDatesError(listener, throwable));
    }

    private void onUnavailableDatesLoaded(UnavailableDatesListener listener, UnavailableDatesData data) {
        handleUnavailableDates(data, listener);
    }

    /**
     * A failed call also reaches onFailure with null; the throwable is not passed on.
     */
    private static void onUnavailableDatesError(UnavailableDatesListener listener, Throwable throwable) {
        listener.onFailure(null);
    }

    private void handleUnavailableDates(final UnavailableDatesData unavailableDatesData,
                                        final UnavailableDatesListener listener) {
        // An unsuccessful result calls onFailure.
        if (unavailableDatesData.isSuccessful()) {
            listener.onSuccess(unavailableDatesData);
        } else {
            listener.onFailure(null);
        }
    }

    @Override
    public void purchaseTickets(TicketRequest ticketRequest) {
        if (disposable != null) {
            this.disposable.dispose();
        }
        // A reservation result goes to handleTicketResult; a failed call goes straight to
        // showThrowable with its throwable.
        disposable = ticketApi.reserveTicket(ticketRequest)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(result -> handleTicketResult(result), view::showThrowable);
    }

    private void handleTicketResult(final TicketAndReservationResult resource) {
        // Checked in order: success, then user-friendly errors, then the first error code.
        // A coded error without a message falls through to showThrowable(null).
        if (resource.isSuccessful()) {
            view.showReservation(resource);
        } else if (resource.getUserFriendlyErrors() != null) {
            view.showUserError(new UserFriendlyException(resource.getErrors()));
        } else if (!resource.getErrorsCodes().isEmpty() && resource.getErrorMessage() != null) {
            view.showErrorCode(resource.getErrorsCodes().get(0), Objects.requireNonNull(resource.getErrorMessage()));
        } else {
            view.showThrowable(null);
        }
    }

    private void handleDeleteBasketError(Throwable throwable) {
        // An HTTP 400 just stops the loading indicator instead of counting as a failure; any other
        // throwable is shown through showFailure.
        if (throwable instanceof HttpException && isBadRequest(throwable)) {
            view.hideLoading();
        } else {
            view.showFailure(throwable);
        }
    }

    private void handleDeleteBasketResponse(final DeleteBasketResponse response) {
        // User-friendly errors are checked before isSuccessful, so a response carrying them is
        // handled by its status code even if it also reports success; a failure without them takes
        // the same status path.
        if (response.getUserFriendlyErrors() != null) {
            handleDeleteBasketStatus(response.getStatusCode());
        } else if (response.isSuccessful()) {
            view.showDeleteResult(response.getData());
        } else {
            handleDeleteBasketStatus(response.getStatusCode());
        }
    }

    private void handleDeleteBasketStatus(int statusCode) {
        // A 400 status hides the loading indicator, matching a 400 HttpException in
        // handleDeleteBasketError; any other code shows a failure with a bare Throwable that
        // carries no message.
        if (statusCode == 400) {
            view.hideLoading();
        } else {
            view.showFailure(new Throwable());
        }
    }

    @Override
    public void loadCustomer() {
        // Replacing the injected SchedulerProvider does not change the threads this request uses;
        // the response drives the login state through handleCustomerResponse, and failures go
        // through handleLoginError.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        // This request uses Schedulers.io() and AndroidSchedulers.mainThread() instead of the injected SchedulerProvider.
        this.disposable = ticketApi.fetchCustomer()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(response -> handleCustomerResponse(response), throwable -> handleLoginError(throwable));
    }

    private void handleCustomerResponse(final GetCustomerResponse response) {
        // Missing data counts as logged out. For example, a response with null data removes the
        // stored login email and disables the view with setEnabled(false).
        boolean loginStatus = response.getData() != null ? response.getData().isUserLoggedOn() : false;
        updateLoginState(loginStatus);
        view.setEnabled(loginStatus);
    }

    private void updateLoginState(boolean isLogged) {
        // A logged-on state stores nothing; only a logged-out state changes storage, by removing
        // the saved login email.
        if (!isLogged) {
            secureStorage.removeLoginEmail();
        }
    }

    private void handleLoginError(Throwable throwable) {
        // A 400 reply is taken as logged out, with the same effects as a response saying so; other
        // failures are shown through showError and leave the stored email in place.
        if (isBadRequest(throwable)) {
            updateLoginState(false);
            view.setEnabled(false);
        } else {
            view.showError(throwable);
        }
    }

    private boolean isBadRequest(Throwable throwable) {
        return throwable instanceof HttpException &&
            ((HttpException) throwable).code() == 400;
    }

    /**
     * The parameter shadows the field, and disposing does not null it; callers reassign the field
     * right after, and cancel nulls it itself.
     */
    private void disposeSubscription(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
