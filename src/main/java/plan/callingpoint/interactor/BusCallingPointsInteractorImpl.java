package plan.callingpoint.interactor;

import javax.inject.Inject;

import api.ApiService;
import app.scheduling.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;
import plan.callingpoint.view.BusCallingPointsView;

/**
 * Fetches a bus service (bus/service) and hands it, or the error, to the view. The ATCO code, when
 * known, is the stop the service is looked up from; the direction is its destination.
 */
public class BusCallingPointsInteractorImpl implements AnalyticsTracker {

    private final ApiService apiService;
    private final BusCallingPointsView view;
    private final SchedulerProvider schedulers;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public BusCallingPointsInteractorImpl(ApiService apiService, BusCallingPointsView view, SchedulerProvider schedulers) {
        this.apiService = apiService;
        this.view = view;
        this.schedulers = schedulers;
    }

    @Override
    public void loadCallingPoints(String line, String direction, String operator) {
        load(null, line, direction, operator);
    }

    @Override
    public void loadCallingPointsAtco(String atcoCode, String line, String direction, String operator) {
        load(atcoCode, line, direction, operator);
    }

    @Override
    public void cancel() {
        disposables.clear();
    }

    private void load(String atcoCode, String line, String direction, String operator) {
        disposables.add(apiService.fetchBusService(operator, line, atcoCode, direction)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(view::onBusServiceLoaded, view::onBusServiceError));
    }
}
