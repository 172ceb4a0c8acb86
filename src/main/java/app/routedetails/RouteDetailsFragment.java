/*
 * Fragment that shows a single route, taking the route and an optional departure time from its
 * arguments and forwarding lifecycle events to the injected presenter. The presenter calls back
 * through the RouteDetailsView methods, and the fragment turns each callback into one of four
 * actions: navigation via routeDetailsDisplay, ticket search via DataHolder and ticketRouter, a
 * map directions intent, or an error alert. The route field is shared state: it is set in
 * onCreate, replaced in onRouteDetailsLoaded, and read later by showRouteStepLines and
 * onTrainTicketClicked. Location permission checks go through permissionHelper, which gets the
 * system's permission results from onRequestPermissionsResult.
 */
package app.routedetails;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.route.Route;
import com.selridex.app.model.route.RouteDetailsResult;
import com.selridex.app.model.route.Step;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.TicketJourneyData;
import com.selridex.net.models.UserFriendlyException;

import app.alerts.ErrorAlertsKt;
import app.analytics.factory.AnalyticsScreen;
import app.base.BackInterceptor;
import app.base.ContentFragment;
import app.routedetails.di.RouteDetailsModule;
import app.ui.util.DataHolder;
import app.ui.util.MapIntents;

import config.ConfigManager;
import app.host.HostCallbacks;
import app.journey.JourneyNavigator;
import app.permissions.Analytics2;
import app.permissions.LocationAware;
import routeformatting.RouteFormatter;
import steps.StepsNavigator;
import tracking.RouteInteractor;

import java.util.Calendar;

import javax.inject.Inject;

public class RouteDetailsFragment extends ContentFragment implements RouteDetailsView, BackInterceptor, LocationAware {

    /**
     * Bundle key for the Parcelable route; it is package-private, unlike ROUTE_TIME_TAG.
     */
    static final String ROUTE_TAG = "route";
    /**
     * Bundle key for the optional Calendar; only newInstanceWithTime writes it.
     */
    private static final String ROUTE_TIME_TAG = "route_time";

    @Inject
    routedetails.RouteDetailsPresentation presenter;

    @Inject
    Analytics2 permissionHelper;

    @Inject
    HostCallbacks ticketRouter;

    @Inject
    JourneyNavigator routeDetailsDisplay;

    @Inject
    StepsNavigator routeTracker;

    @Inject
    RouteFormatter tracker;

    @Inject
    ConfigManager featureFlags;

    /**
     * Receives trackExit both when the fragment is hidden and when it is destroyed, so a fragment
     * that is hidden and then destroyed calls it twice.
     */
    @Inject
    RouteInteractor disposables2;

    /**
     * Starts as the argument route and is replaced in onRouteDetailsLoaded; the ticket and
     * step-line callbacks read whichever value is current.
     */
    private Route route;

    /**
     * Null when the fragment was built with newInstance; showRouteTimes then uses untimed
     * departures unless the caller passes a time.
     */
    private Calendar routeTime;

    /**
     * Stores only the route, so routeTime reads back as null in onCreate.
     */
    public static RouteDetailsFragment newInstance(Route route) {
        RouteDetailsFragment fragment = new RouteDetailsFragment();

        Bundle args = new Bundle();
        args.putParcelable(ROUTE_TAG, route);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Calendar is Serializable, so it goes into the Bundle with putSerializable and is cast back
     * in onCreate.
     */
    public static RouteDetailsFragment newInstanceWithTime(Route route, Calendar routeTime) {
        RouteDetailsFragment fragment = new RouteDetailsFragment();

        Bundle args = new Bundle();
        args.putParcelable(ROUTE_TAG, route);
        args.putSerializable(ROUTE_TIME_TAG, routeTime);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() is used without a null check, so the fragment must be created through one
        // of the two factory methods.
        route = getArguments().getParcelable(ROUTE_TAG);
        routeTime = (Calendar) getArguments().getSerializable(ROUTE_TIME_TAG);
        // routeTracker and tracker are injected fields, so the injection in initViews must already
        // have run by this line or they are still null.
        routeTracker.setRouteId(route.getId());
        tracker.trackRouteOpened();
    }

    @Override
    protected void initViews() {
        // Builds the route details subcomponent with a module that holds this fragment and fills
        // every @Inject field; permissionHelper is attached only afterwards because it is one of
        // those fields.
        App.getInstance().getComponent()
                .routeDetailsComponent(new RouteDetailsModule(this))
                .injectFragment(this);
        permissionHelper.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_route_details, container, false);
    }

    @Override
    public void onDestroy() {
        disposables2.trackExit();
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding reports an exit; becoming visible again triggers nothing here.
        if (hidden) {
            disposables2.trackExit();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        presenter.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results to permissionHelper, which attach(this) in initViews linked to this
        // fragment.
        permissionHelper.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void checkLocationPermission() {
        // Both fine and coarse location are checked. If permission is held, the presenter's
        // showLoading is called; otherwise requestPermissions is called and the outcome comes back
        // through onRequestPermissionsResult.
        if (permissionHelper.hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            presenter.showLoading();
        } else {
            permissionHelper.requestPermissions();
        }
    }

    @Override
    public void onResume() {
        // The presenter is resumed before super.onResume, the reverse of onPause, where super runs
        // first.
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state into outState before the base class saves it.
        presenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the view first, then the summary and header are drawn from the
        // argument route; the header is drawn again when the details load.
        presenter.onViewCreated(view, savedInstanceState);
        presenter.showRouteSummary(route);
        presenter.showRouteHeader(route);
    }

    @Override
    public void showJourneyLeg(String departureStation, String departureCode, double departureLatitude, double departureLongitude, String arrivalStation, double arrivalLatitude, double arrivalLongitude, boolean isOperatorStep) {
        routeDetailsDisplay.openJourneyLeg(departureStation, departureCode, departureLatitude, departureLongitude, arrivalStation, arrivalLatitude, arrivalLongitude, isOperatorStep);
    }

    @Override
    public void showDisruptions(Route route) {
        routeDetailsDisplay.openDisruptions(route.getAttributes().getDisruptions());
    }

    @Override
    public void onLocationPermissionRequest() {
        checkLocationPermission();
    }

    @Override
    public void openStepDirections(Step step) {
        tracker.trackDirectionsClicked();
        // Builds the directions intent from the step's departure and arrival latitude/longitude
        // pairs, in from-then-to order.
        startActivity(MapIntents.getDirectionsIntent(step.getDepartureCoordinates().getLat(), step.getDepartureCoordinates().getLng(),
                step.getArrivalCoordinates().getLat(), step.getArrivalCoordinates().getLng()));
    }

    @Override
    public void showRouteTimes(String departureStation, String departureCode, double startLatitude, double startLongitude, String arrivalStation, double arrivalLatitude, double arrivalLongitude, String exit, Calendar trainTime) {
        // Chooses the time in priority order: the caller's trainTime, then routeTime from the
        // arguments, then untimed departures. For example, if trainTime is null and the fragment
        // came from newInstanceWithTime, departures open at routeTime.
        if (trainTime != null) {
            routeDetailsDisplay.openDeparturesAtTime(departureStation, departureCode, startLatitude, startLongitude, arrivalStation, arrivalLatitude, arrivalLongitude, exit, trainTime);
        } else if (routeTime != null) {
            routeDetailsDisplay.openDeparturesAtTime(departureStation, departureCode, startLatitude, startLongitude, arrivalStation, arrivalLatitude, arrivalLongitude, exit, routeTime);
        } else {
            routeDetailsDisplay.openDepartures(departureStation, departureCode, startLatitude, startLongitude, arrivalStation, arrivalLatitude, arrivalLongitude, exit);
        }
    }

    @Override
    public void onRouteDetailsLoaded(RouteDetailsResult routeDetailsResult) {
        // Replaces the argument route with the loaded data, so later ticket and step-line actions
        // use the loaded route.
        route = routeDetailsResult.getData();
        presenter.showRouteHeader(route);
    }

    @Override
    public void onStepTicketClicked(Step step) {
        tracker.trackStepTicketClicked();
        // Stores the step's departure time and stations under train_ticket_cta_data, the same key
        // onTrainTicketClicked uses, before ticket search is opened.
        DataHolder.put("train_ticket_cta_data", new TicketJourneyData(step.getDepartureTime(),
                step.getDepartureTrainStation(), step.getArrivalTrainStation()));
        ticketRouter.openTicketSearch();
    }

    @Override
    public void showError(Throwable throwable) {
        // Only a UserFriendlyException produces an alert; any other throwable shows nothing here.
        if (throwable instanceof UserFriendlyException) {
            ErrorAlertsKt.showFragmentErrorAlert(this, (UserFriendlyException) throwable);
        }
    }

    @Override
    protected AnalyticsScreen getHostController() {
        // The tracker field doubles as the analytics screen handed to the base class.
        return tracker;
    }

    @Override
    public void showRouteStepLines() {
        // Draws the current route, passing the feature flag that switches step lines on or off.
        presenter.showRoute(route, featureFlags.isRouteDetailsStepLinesEnabled());
    }

    @Override
    public boolean consumeBackPress() {
        // Never consumes the back press.
        return false;
    }

    /**
     * Intentionally empty; permission checks arrive through onLocationPermissionRequest instead.
     */
    @Override
    public void onLocationRequested() {
    }

    @Override
    public void onTrainTicketClicked() {
        tracker.trackTrainTicketClicked();
        // Reads the continuous train journey from the current route three times, for the departure
        // time and both stations, and stores the result under the same DataHolder key as
        // onStepTicketClicked.
        DataHolder.put("train_ticket_cta_data",
                new TicketJourneyData(route.getAttributes().getContinuousTrainJourney().getDepartureTime(),
                        route.getAttributes().getContinuousTrainJourney().getDepartureTrainStation(),
                        route.getAttributes().getContinuousTrainJourney().getArrivalTrainStation()));
        ticketRouter.openTicketSearch();
    }

}
