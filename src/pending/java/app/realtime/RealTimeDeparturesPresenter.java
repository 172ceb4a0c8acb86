package app.realtime;

import com.selridex.app.model.bus.BusRealTime;
import com.selridex.net.models.ExceptionsKt;

import java.util.concurrent.TimeUnit;

import api.ApiService;
import app.bus.realtime.BusRealTimeView;
import app.realtime.interactors.BusRealTimeMapper;
import app.realtime.interactors.RealTimeInteractor;
import app.realtime.interactors.TimeTableInteractor;
import app.rx.RetryFactory;
import nz.h_2;
import nz.k_2;
import rz.b_2;

/**
 * Presenter that polls the real time departures of a bus stop and loads bus codes.
 */
public class RealTimeDeparturesPresenter implements RealTimeDeparturesView {
    private final ApiService service;
    private final BusRealTimeView view;
    private final TimeTableInteractor departureMapper;
    private final RealTimeInteractor stopMapper;

    /**
     * departuresSubscription holds the bus code load and timetableSubscription holds the polling.
     * Each one is replaced independently of the other.
     */
    private b_2 departuresSubscription;
    private b_2 timetableSubscription;

    public RealTimeDeparturesPresenter(ApiService service, BusRealTimeView view,
                                       TimeTableInteractor departureMapper,
                                       RealTimeInteractor stopMapper) {
        this.service = service;
        this.view = view;
        this.departureMapper = departureMapper;
        this.stopMapper = stopMapper;
    }

    private void showRealTime(BusRealTime busRealTime) {
        // The empty state is shown only when both the live and the timetable lists are empty. One
        // non-empty list is enough to show results.
        if (busRealTime.getLiveDepartures().isEmpty()
                && busRealTime.getTimetableDepartures().isEmpty()) {
            view.showEmptyState();
        } else {
            view.showRealTime(busRealTime);
        }
    }

    @Override
    public void startPolling(String fromStopCode, String toStopCode, String stopUid) {
        // Restarting polling passes only the earlier polling stream to cancelSubscription, so a
        // bus code load is left alone. Each tick requests fromStopCode with stopUid. toStopCode is
        // never sent and only feeds BusRealTimeMapper afterwards.
        cancelSubscription(timetableSubscription);

        // Refresh every 60 seconds
        timetableSubscription =
                h_2.y(0L, 60L, TimeUnit.SECONDS)
                        .s(tick -> fetchTimetable(fromStopCode, stopUid, tick))
                        .C(qz.a_2.a())
                        .l(this::reportLiveError)
                        .F(new RetryFactory(60))
                        .B(departureMapper)
                        .B(new BusRealTimeMapper(toStopCode))
                        .N(i00.a_2.b())
                        .C(qz.a_2.a())
                        .K(this::showRealTime, this::reportTimetableError);
    }

    @Override
    public void loadNearbyStops(String atcoCode, double lat, double lng, String name) {
        cancelSubscription(departuresSubscription);
        departuresSubscription =
                ExceptionsKt.failuresToException(service.fetchBusCode(atcoCode, lat, lng, name))
                        .B(stopMapper)
                        .N(i00.a_2.b())
                        .C(qz.a_2.a())
                        .K(view::showBusCode, view::showUserFriendlyError);
    }

    @Override
    public void cancel() {
        cancelSubscription(departuresSubscription);
        cancelSubscription(timetableSubscription);
        departuresSubscription = null;
        timetableSubscription = null;
    }

    /**
     * The second parameter receives stopUid from startPolling, and tick is ignored.
     */
    private k_2<BusRealTime> fetchTimetable(String fromCode, String toCode, Long tick) {
        return ExceptionsKt.failuresToException(service.fetchRealTimeBus(fromCode, toCode));
    }

    /**
     * Both error handlers pass the error to view.showError in the same way.
     */
    private void reportLiveError(Throwable enhancedException) {
        view.showError(enhancedException);
    }

    private void reportTimetableError(Throwable enhancedException) {
        view.showError(enhancedException);
    }

    /**
     * Accepts null, so it can run before any stream has started.
     */
    private void cancelSubscription(b_2 subscription) {
        if (subscription != null) {
            subscription.a();
        }
    }
}
