/*
 * Drives the departures screen by turning ApiService calls into RxJava chains and pushing results
 * or errors to DeparturesView. Each public load method disposes its own previous Disposable before
 * storing a new one, so at most one subscription of each kind is live, and cancel clears the
 * train-code, departures and real-time ones. The departure board and real-time loads poll every 60
 * seconds, retry through RetryWithDelay and render through showRealTimeDepartures or
 * showDepartures. Search and train-code loads are single requests with no retry. Every subscriber
 * runs on the Android main thread because observeOn(mainThread) comes before it.
 */
package app.departures;

import app.config.FeatureConfig;
import config.ConfigManager;
import app.departures.view.DeparturesView;
import retry.RetryWithDelay;
import timber.log.Timber;
import app.calsazo.TrainArrivalsMapper;
import app.calsazo.TrainCodeMapper;
import app.calsazo.DepartureBoardMapper;
import app.ui.util.AppIdentity;
import api.ApiService;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.selridex.app.model.train.DepartureBoard;
import com.selridex.main.tabs.plan.realtime.rail.net.models.RealTimeTrainResult;
import com.selridex.net.models.ExceptionsKt;

import java.util.concurrent.TimeUnit;

public class DeparturesPresenterImpl implements DeparturesPresenter {

    private final DeparturesView view;
    private final ApiService apiService;
    private final TrainArrivalsMapper departuresMapper;
    private final TrainCodeMapper trainCodeMapper;
    private final DepartureBoardMapper departureBoardMapper;
    private final FeatureConfig featureConfig;
    private final ConfigManager configManager;
    /**
     * Holds the polling chain from loadDepartureBoard; each call replaces it and cancel clears it.
     */
    private Disposable departuresSubscription;
    private Disposable searchSubscription;
    private Disposable trainCodeSubscription;
    private Disposable realTimeSubscription;

    public DeparturesPresenterImpl(FeatureConfig featureConfig, ConfigManager configManager, ApiService apiService, DeparturesView view, TrainArrivalsMapper departuresMapper,
                                   TrainCodeMapper trainCodeMapper,
                                   DepartureBoardMapper departureBoardMapper) {
        this.featureConfig = featureConfig;
        this.configManager = configManager;
        this.apiService = apiService;
        this.view = view;
        this.departuresMapper = departuresMapper;
        this.trainCodeMapper = trainCodeMapper;
        this.departureBoardMapper = departureBoardMapper;
    }


    /**
     * The arrivals and real-time fetches share the same chain. They differ only in the endpoint
     * and the mapper used (departuresMapper or departureBoardMapper).
     */
    private Observable<DepartureBoard> fetchArrivals(String origin, String destination, String date) {
        return ExceptionsKt.failuresToException(apiService.fetchTrainArrivals(origin, destination, date))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this.view::showLiveDeparturesError)
                .retryWhen(new RetryWithDelay(60))
                .map(departuresMapper);
    }

    private Observable<DepartureBoard> fetchRealTimeArrivals(String operator, String trainCode, String origin) {
        return ExceptionsKt.failuresToException(apiService.fetchRealTimeTrainMultiLeg(operator, trainCode, origin))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this.view::showLiveDeparturesError)
                .retryWhen(new RetryWithDelay(60))
                .map(departureBoardMapper);
    }

    // The multi-leg endpoint is used only when a station is given and the feature is enabled
    private ObservableSource<DepartureBoard> fetchDepartures(String stationName, String trainCode, String operator, Long tick) {
        if (stationName != null && featureConfig.isLivetimesMultilegEnabled()) {
            return fetchRealTimeArrivals(trainCode, stationName, operator);
        } else {
            return fetchArrivals(trainCode, stationName, operator);
        }
    }

    private void showDepartures(DepartureBoard departureBoard) {
        // A board with a null departures list would throw here; an empty list shows the empty
        // state instead of the board.
        if (departureBoard.getDepartures().isEmpty()) {
            view.showNoDepartures();
        } else {
            view.showDepartures(departureBoard);
        }
    }

    private void showRealTimeDepartures(DepartureBoard realTimeDepartures) {
        // Makes the same choice as showDepartures with the live view calls; loadDepartureBoard
        // renders every result through here, whichever endpoint fetchDepartures picked.
        if (realTimeDepartures.getDepartures().isEmpty()) {
            view.showNoLiveDepartures();
        } else {
            view.showLiveDepartures(realTimeDepartures);
        }
    }

    /**
     * The interval fires its first tick at once, on its default computation scheduler, which
     * subscribeOn(io) does not change. flatMap merges each tick's request without cancelling
     * earlier ones, so responses render in the order they arrive. An error that gets past the
     * inner retryWhen ends the whole chain, interval included, after it is logged and sent to
     * showLiveDeparturesError; polling starts again only on another call.
     */
    @Override
    public void loadDepartureBoard(String origin, String destination, String date) {
        // Disposing first stops the earlier poller, so two interval chains never render into the
        // view at once.
        dispose(departuresSubscription);
        // Refreshes every 60 seconds
        departuresSubscription = Observable.interval(0L, 60, TimeUnit.SECONDS)
                .flatMap(i -> fetchDepartures(destination, origin, date, i))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(DeparturesPresenterImpl::logDeparturesError)
                .subscribe(this::showRealTimeDepartures, view::showLiveDeparturesError);
    }

    @Override
    public void searchLocations(String query, String... liveStationsOnly) {
        // Disposing the previous search keeps a slower, older response from overwriting the
        // results of a newer query.
        if (searchSubscription != null) {
            searchSubscription.dispose();
        }
        // liveStationsOnly is an empty array when the caller passes no extra arguments, and it
        // reaches AppIdentity.filterResults unchanged before prepareResults runs. Failures are
        // logged and shown through showSearchError, with no retry.
        searchSubscription = ExceptionsKt.failuresToException(apiService.searchPlaces(query))
                .map(search -> AppIdentity.filterResults(search, liveStationsOnly))
                .map(AppIdentity::prepareResults)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(DeparturesPresenterImpl::logSearchError)
                .subscribe(view::showSearchResults, view::showSearchError);
    }

    private static void logDeparturesError(Throwable throwable) {
        Timber.e(throwable);
    }

    private static void logSearchError(Throwable throwable) {
        Timber.e(throwable);
    }

    private static void logTrainCodeError(Throwable throwable) {
        Timber.e(throwable);
    }


    private static void logRealTimeError(Throwable throwable) {
        Timber.e(throwable);
    }

    /**
     * Accepts null, so cancel and each load method can call it before any subscription exists.
     */
    private void dispose(Disposable subscription) {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    @Override
    public void cancel() {
        dispose(trainCodeSubscription);
        dispose(departuresSubscription);
        dispose(realTimeSubscription);

        // The fields are nulled after disposal, so a later load or cancel finds no stale
        // Disposable.
        trainCodeSubscription = null;
        departuresSubscription = null;
        realTimeSubscription = null;
    }

    @Override
    public void loadTrainCode(String origin, double lat, double lng) {
        // One request: the mapped train code goes to showTrainCode, and any failure is logged and
        // then sent to showTrainCodeError with no retry.
        dispose(trainCodeSubscription);
        trainCodeSubscription = ExceptionsKt.failuresToException(apiService.fetchTrainCode(origin, lat, lng))
                .map(trainCodeMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(DeparturesPresenterImpl::logTrainCodeError)
                .subscribe(view::showTrainCode, view::showTrainCodeError);
    }

    private ObservableSource<RealTimeTrainResult> fetchRealTime(String operator, String origin, String destination, Long tick) {
        // Adds no scheduler, retry or error hook; loadRealTimeTrain applies those around the
        // flatMap that calls this method.
        return ExceptionsKt.failuresToException(apiService.fetchRealTimeTrain(operator, origin, destination));
    }

    @Override
    public void loadRealTimeTrain(String operator, String origin, String destination) {
        // Here retryWhen sits below the interval and flatMap, so a failure resubscribes the whole
        // interval chain. It then restarts at tick 0 and fetches again at once, once
        // RetryWithDelay lets it through. showDeparturesError fires on each failed attempt before
        // the retry, and the mapper runs on the main thread.
        dispose(realTimeSubscription);
        // Polls like loadDepartureBoard, but maps with departuresMapper and renders through
        // showDepartures. Empty results therefore show the non-live empty state.
        realTimeSubscription = Observable.interval(0L, 60, TimeUnit.SECONDS)
                .flatMap(i -> fetchRealTime(operator, origin, destination, i))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(view::showDeparturesError)
                .retryWhen(new RetryWithDelay(60))
                .map(departuresMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(DeparturesPresenterImpl::logRealTimeError)
                .subscribe(this::showDepartures, view::showDeparturesError);
    }
}
