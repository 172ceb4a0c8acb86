/*
 * Drives a bus-stop screen through two independent RxJava streams, each held in its own
 * Disposable. startPolling fetches real-time bus data at once and then every 60 seconds, maps it,
 * and shows the result or an empty state. loadNearbyStops makes a single bus-code request. Both
 * streams do network work on io and update the view on the main thread, and cancel() disposes
 * both.
 */
package app.realtime;

import com.selridex.app.model.bus.BusRealTime;
import com.selridex.main.tabs.plan.realtime.bus.net.models.RealTimeBusResult;
import com.selridex.net.models.ExceptionsKt;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import api.ApiService;
import app.bus.realtime.BusRealTimeView;
import app.realtime.interactors.BusRealTimeMapper;
import app.realtime.interactors.RealTimeInteractor;
import app.realtime.interactors.TimeTableInteractor;
import retry.RetryWithDelay;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that polls the real time departures of a bus stop and loads bus codes.
 */
public class RealTimeDeparturesPresenter implements RealTimeDeparturesView {
    private final ApiService service;
    private final BusRealTimeView view;
    private final TimeTableInteractor departureMapper;
    private final RealTimeInteractor stopMapper;

    private Disposable departuresSubscription;
    private Disposable timetableSubscription;

    @Inject
    public RealTimeDeparturesPresenter(ApiService service, BusRealTimeView view,
                                       TimeTableInteractor departureMapper,
                                       RealTimeInteractor stopMapper) {
        this.service = service;
        this.view = view;
        this.departureMapper = departureMapper;
        this.stopMapper = stopMapper;
    }

    /**
     * The empty state is chosen only when both the live and the timetable lists are empty; one
     * non-empty list is enough to show the data.
     */
    private void showRealTime(BusRealTime busRealTime) {
        if (busRealTime.getLiveDepartures().isEmpty()
                && busRealTime.getTimetableDepartures().isEmpty()) {
            view.showEmptyState();
        } else {
            view.showRealTime(busRealTime);
        }
    }

    @Override
    public void startPolling(String fromStopCode, String toStopCode, String stopUid) {
        // Only the timetable stream is replaced; a bus-code request from loadNearbyStops keeps
        // running. In the chain below, interval emits tick 0 at once and then 1, 2, and so on at
        // 60-second gaps, and flatMap lets a slow response overlap the next tick. doOnError shows
        // each failure, then retryWhen passes it to RetryWithDelay(60); any resubscription
        // restarts the interval from tick 0.
        cancelSubscription(timetableSubscription);

        // Refresh every 60 seconds
        timetableSubscription =
                Observable.interval(0L, 60L, TimeUnit.SECONDS)
                        .flatMap(tick -> fetchTimetable(fromStopCode, stopUid, tick))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(this::reportLiveError)
                        .retryWhen(new RetryWithDelay(60))
                        .map(departureMapper)
                        .map(new BusRealTimeMapper(toStopCode))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showRealTime, this::reportTimetableError);
    }

    @Override
    public void loadNearbyStops(String atcoCode, double lat, double lng, String name) {
        // Disposing the previous request first means only the latest call's result reaches the
        // view.
        cancelSubscription(departuresSubscription);
        departuresSubscription =
                ExceptionsKt.failuresToException(service.fetchBusCode(atcoCode, lat, lng, name))
                        .map(stopMapper)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view::showBusCode, view::showUserFriendlyError);
    }

    @Override
    public void cancel() {
        // After disposing, both fields are nulled so no reference to a finished subscription is
        // kept.
        cancelSubscription(departuresSubscription);
        cancelSubscription(timetableSubscription);
        departuresSubscription = null;
        timetableSubscription = null;
    }

    /**
     * The tick is ignored, so every emission makes the same request. The second argument comes
     * from startPolling's stopUid, while toStopCode only feeds BusRealTimeMapper.
     */
    private ObservableSource<RealTimeBusResult> fetchTimetable(String fromCode, String toCode, Long tick) {
        return ExceptionsKt.failuresToException(service.fetchRealTimeBus(fromCode, toCode));
    }

    private void reportLiveError(Throwable enhancedException) {
        view.showError(enhancedException);
    }

    private void reportTimetableError(Throwable enhancedException) {
        view.showError(enhancedException);
    }

    private void cancelSubscription(Disposable subscription) {
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
