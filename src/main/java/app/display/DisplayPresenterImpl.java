/*
 * Turns a line number into a bus route request on the io scheduler. The result or error reaches
 * BusRouteView on the main thread. search and cancel share one CompositeDisposable, so a new
 * search or a cancel stops the previous request's callbacks.
 */
package app.display;

import javax.inject.Inject;

import api.ApiService;
import app.base.BusRouteView;
import app.scheduling.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Runs the bus route search off the main thread and hands its result, or its error, to the view.
 */
public class DisplayPresenterImpl implements DisplayPresenter {

    private final ApiService apiService;
    private final BusRouteView view;
    private final SchedulerProvider schedulers;
    /**
     * This container is cleared rather than disposed, so it stays usable and a search after cancel
     * still subscribes.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public DisplayPresenterImpl(ApiService apiService, BusRouteView view, SchedulerProvider schedulers) {
        this.apiService = apiService;
        this.view = view;
        this.schedulers = schedulers;
    }

    @Override
    public void search(String line) {
        // Clearing first means only the latest search can reach the view. For example, searching
        // "12" then "34" delivers only the routes for "34".
        disposables.clear();
        disposables.add(apiService.searchBusRoutes(line, null, null)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(view::onBusRoutesFound, view::onError));
    }

    @Override
    public void cancel() {
        disposables.clear();
    }
}
