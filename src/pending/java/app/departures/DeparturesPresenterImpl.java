package app.departures;

import app.config.FeatureConfig;
import app.configmanager.ConfigManager2;
import app.departures.view.DeparturesView;
import app.retry.RetryPolicy;
import app.calsazo.TrainArrivalsMapper;
import app.calsazo.TrainCodeMapper;
import app.calsazo.CalsaZoMapper;
import app.ui.util.AppIdentity;
import api.ApiService;
import nz.h_2;
import nz.k_2;
import rz.b_2;

import com.selridex.app.model.train.CalsaZo;
import com.selridex.net.models.ExceptionsKt;

import java.util.concurrent.TimeUnit;

/**
 * Each load method releases its previous subscription before starting a new one. This keeps at
 * most one stream of each kind. cancel() releases the train-code, departures and real-time
 * streams. The search stream is only replaced by the next search.
 */
public class DeparturesPresenterImpl implements DeparturesPresenter {

    private final DeparturesView view;
    private final ApiService apiService;
    private final TrainArrivalsMapper departuresMapper;
    private final TrainCodeMapper trainCodeMapper;
    private final CalsaZoMapper calsaZoMapper;
    private final FeatureConfig featureConfig;
    private final ConfigManager2 configManager;
    private b_2 departuresSubscription;
    private b_2 searchSubscription;
    private b_2 trainCodeSubscription;
    private b_2 realTimeSubscription;

    public DeparturesPresenterImpl(FeatureConfig featureConfig, ConfigManager2 configManager, ApiService apiService, DeparturesView view, TrainArrivalsMapper departuresMapper,
                                   TrainCodeMapper trainCodeMapper,
                                   CalsaZoMapper calsaZoMapper) {
        this.featureConfig = featureConfig;
        this.configManager = configManager;
        this.apiService = apiService;
        this.view = view;
        this.departuresMapper = departuresMapper;
        this.trainCodeMapper = trainCodeMapper;
        this.calsaZoMapper = calsaZoMapper;
    }


    /**
     * The arrivals and real-time fetches share the same chain. They differ only in the endpoint
     * and the mapper used (departuresMapper or calsaZoMapper).
     */
    private h_2<CalsaZo> fetchArrivals(String origin, String destination, String date) {
        return ExceptionsKt.failuresToException(apiService.fetchTrainArrivals(origin, destination, date))
                .C(qz.a_2.a())
                .l(this.view::showLiveDeparturesError)
                .F(new RetryPolicy(60))
                .B(departuresMapper);
    }

    private h_2<CalsaZo> fetchRealTimeArrivals(String operator, String trainCode, String origin) {
        return ExceptionsKt.failuresToException(apiService.fetchRealTimeTrainMultiLeg(operator, trainCode, origin))
                .C(qz.a_2.a())
                .l(this.view::showLiveDeparturesError)
                .F(new RetryPolicy(60))
                .B(calsaZoMapper);
    }

    // The multi-leg endpoint is used only when a station is given and the feature is enabled
    private k_2 fetchDepartures(String stationName, String trainCode, String operator, Long tick) {
        // A null stationName always takes the fetchArrivals path, and the feature flag is then
        // never read.
        if (stationName != null && featureConfig.isLivetimesMultilegEnabled()) {
            return fetchRealTimeArrivals(trainCode, stationName, operator);
        } else {
            return fetchArrivals(trainCode, stationName, operator);
        }
    }

    /**
     * An empty list shows the no-departures state instead of an empty list. getDepartures() must
     * not return null here.
     */
    private void showDepartures(CalsaZo calsaZo) {
        if (calsaZo.getDepartures().isEmpty()) {
            view.showNoDepartures();
        } else {
            view.showDepartures(calsaZo);
        }
    }

    /**
     * This is the live-view counterpart of showDepartures, used by the departures polling stream.
     */
    private void showRealTimeDepartures(CalsaZo realTimeDepartures) {
        if (realTimeDepartures.getDepartures().isEmpty()) {
            view.showNoLiveDepartures();
        } else {
            view.showLiveDepartures(realTimeDepartures);
        }
    }

    @Override
    public void loadCalsaZo(String origin, String destination, String date) {
        // Release the previous departures stream first, so repeated calls keep only one running.
        dispose(departuresSubscription);
        // Refreshes every 60 seconds
        departuresSubscription = h_2.y(0L, 60, TimeUnit.SECONDS)
                .s(i -> fetchDepartures(destination, origin, date, i))
                .N(i00.a_2.b())
                .C(qz.a_2.a())
                .l(DeparturesPresenterImpl::logDeparturesError)
                .K(this::showRealTimeDepartures, view::showLiveDeparturesError);
    }

    @Override
    public void searchLocations(String query, String... liveStationsOnly) {
        // This is the same null-tolerant release as dispose(), applied to the previous search.
        if (searchSubscription != null) {
            searchSubscription.a();
        }
        // Results are filtered by liveStationsOnly before prepareResults runs. An empty varargs
        // array is passed through as is.
        searchSubscription = ExceptionsKt.failuresToException(apiService.searchPlaces(query))
                .B(search -> AppIdentity.filterResults(search, liveStationsOnly))
                .B(AppIdentity::prepareResults)
                .N(i00.a_2.b())
                .C(qz.a_2.a())
                .l(DeparturesPresenterImpl::logSearchError)
                .K(view::showSearchResults, view::showSearchError);
    }

    /**
     * All four loggers forward the throwable unchanged to the same call.
     */
    private static void logDeparturesError(Throwable throwable) {
        m30.a_2.d(throwable);
    }

    private static void logSearchError(Throwable throwable) {
        m30.a_2.d(throwable);
    }

    private static void logTrainCodeError(Throwable throwable) {
        m30.a_2.d(throwable);
    }


    private static void logRealTimeError(Throwable throwable) {
        m30.a_2.d(throwable);
    }

    /**
     * Null-tolerant, so a stream that was never started is skipped.
     */
    private void dispose(b_2 subscription) {
        if (subscription != null) {
            subscription.a();
        }
    }

    @Override
    public void cancel() {
        dispose(trainCodeSubscription);
        dispose(departuresSubscription);
        dispose(realTimeSubscription);

        // The fields are nulled after release so a later dispose() on them does nothing and the
        // released objects are not kept.
        trainCodeSubscription = null;
        departuresSubscription = null;
        realTimeSubscription = null;
    }

    @Override
    public void loadTrainCode(String origin, double lat, double lng) {
        // Replaces any earlier train-code lookup. This is a single request, with no polling and no
        // RetryPolicy.
        dispose(trainCodeSubscription);
        trainCodeSubscription = ExceptionsKt.failuresToException(apiService.fetchTrainCode(origin, lat, lng))
                .B(trainCodeMapper)
                .N(i00.a_2.b())
                .C(qz.a_2.a())
                .l(DeparturesPresenterImpl::logTrainCodeError)
                .K(view::showTrainCode, view::showTrainCodeError);
    }

    /**
     * Only failures are converted here. Mapping and error handling are added by loadRealTimeTrain.
     */
    private k_2 fetchRealTime(String operator, String origin, String destination, Long tick) {
        return ExceptionsKt.failuresToException(apiService.fetchRealTimeTrain(operator, origin, destination));
    }

    @Override
    public void loadRealTimeTrain(String operator, String origin, String destination) {
        dispose(realTimeSubscription);
        // Polls like loadCalsaZo, but maps with departuresMapper and renders through
        // showDepartures. Empty results therefore show the non-live empty state.
        realTimeSubscription = h_2.y(0L, 60, TimeUnit.SECONDS)
                .s(i -> fetchRealTime(operator, origin, destination, i))
                .C(qz.a_2.a())
                .l(view::showDeparturesError)
                .F(new RetryPolicy(60))
                .B(departuresMapper)
                .N(i00.a_2.b())
                .C(qz.a_2.a())
                .l(DeparturesPresenterImpl::logRealTimeError)
                .K(this::showDepartures, view::showDeparturesError);
    }
}
