/*
 * Holds the api, the view and the schedulers. loadRouteDetails fetches a route off the main thread
 * and hands it to the view. Each click handler flattens a Step into plain arguments through the
 * crs, lat and lng helpers before calling the view. Requests are kept in one container that
 * dispose empties.
 */
package routeinteractor;

import com.selridex.app.model.TransportType;
import com.selridex.app.model.route.Route;
import com.selridex.app.model.route.Step;
import com.selridex.app.model.route.TrainStation;

import javax.inject.Inject;

import api.ApiService;
import app.routedetails.RouteDetailsView;
import app.scheduling.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;

/**
 * Loads a route's details (route/{routeId}) and turns the presentation's clicks into the
 * RouteDetailsView (fragment) calls that open legs, departures, directions, disruptions and tickets.
 */
public class RouteDetailsInteractor {

    private final ApiService apiService;
    private final RouteDetailsView view;
    private final SchedulerProvider schedulers;
    /**
     * Calling clear() rather than dispose() keeps the container usable, so loads can start again
     * after dispose().
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public RouteDetailsInteractor(ApiService apiService, RouteDetailsView view, SchedulerProvider schedulers) {
        this.apiService = apiService;
        this.view = view;
        this.schedulers = schedulers;
    }

    /**
     * Asks the view to check the location permission; once held, the view has loading start.
     */
    public void onResume() {
        view.checkLocationPermission();
    }

    public void loadRouteDetails(String routeId) {
        // The route is fetched on io and delivered on the main thread, so every view call below
        // runs on the UI thread.
        disposables.add(apiService.planRouteRequest(routeId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(result -> {
                    // The details are handed over before the step lines are shown.
                    view.onRouteDetailsLoaded(result);
                    view.showRouteStepLines();
                }, view::showError));
    }

    /**
     * A walking step opens directions; any other step opens its leg.
     */
    public void onStepSelected(Step step) {
        // Only a mode that TransportType.init maps to WALKING opens directions; any other mode,
        // train or not, opens a leg.
        if (TransportType.init(step.getMode()) == TransportType.WALKING) {
            view.openStepDirections(step);
        } else {
            // A missing departure station gives a null crs, and the last argument is true whenever
            // the step names an operator.
            view.showJourneyLeg(step.getDepartureLocation(), crs(step.getDepartureTrainStation()),
                    lat(step.getDepartureCoordinates()), lng(step.getDepartureCoordinates()),
                    step.getArrivalLocation(), lat(step.getArrivalCoordinates()), lng(step.getArrivalCoordinates()),
                    step.getOperatorName() != null);
        }
    }

    public void onStepTimesSelected(Step step, Calendar time) {
        // Unlike showJourneyLeg, this passes the arrival station's crs and the chosen time, and no
        // operator flag.
        view.showRouteTimes(step.getDepartureLocation(), crs(step.getDepartureTrainStation()),
                lat(step.getDepartureCoordinates()), lng(step.getDepartureCoordinates()),
                step.getArrivalLocation(), lat(step.getArrivalCoordinates()), lng(step.getArrivalCoordinates()),
                crs(step.getArrivalTrainStation()), time);
    }

    public void onStepTicketSelected(Step step) {
        view.onStepTicketClicked(step);
    }

    public void onDisruptionsSelected(Route route) {
        view.showDisruptions(route);
    }

    public void onTrainTicketSelected() {
        view.onTrainTicketClicked();
    }

    public void dispose() {
        // Cancels any load still running, so a late result never reaches the view.
        disposables.clear();
    }

    /** A train step's station code (crs), or null for a step without a station. */
    private static String crs(TrainStation station) {
        return station != null ? station.getAttributes().getCrs() : null;
    }

    private static double lat(Step.Coordinates coordinates) {
        // Missing coordinates become 0.0, so such a step reaches the view as latitude 0, longitude
        // 0.
        return coordinates != null ? coordinates.getLat() : 0.0;
    }

    private static double lng(Step.Coordinates coordinates) {
        return coordinates != null ? coordinates.getLng() : 0.0;
    }
}
