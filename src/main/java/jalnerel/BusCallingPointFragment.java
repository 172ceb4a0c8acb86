/*
 * Fragment that shows the calling points of one bus service, identified by line, direction,
 * operator and an optional ATCO stop code, with a favourite toggle for that route. The factory
 * methods write its arguments, and onCreate reads them back and builds the FavouriteBusRoute used
 * for every favourite check. Loading restarts on each resume and on refresh, and
 * onBusServiceLoaded and onBusServiceError hand results or failures to the presenter. While
 * resumed it listens to preference changes, so the favourite indicator follows edits made
 * elsewhere; onPause removes the listener and cancels the pending load.
 */
package jalnerel;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.persistence.FavouriteBusRoute;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusServiceResult;
import com.selridex.main.tabs.plan.realtime.common.ui.FavouriteView;
import com.google.android.gms.maps.model.LatLng;

import app.analytics.factory.AnalyticsScreen;
import app.base.BackInterceptor;
import app.base.ContentFragment;
import buscallingpointdi.CallingPointModule;
import plan.callingpoint.presentation.BusCallingPointsPresenter;
import plan.callingpoint.view.BusCallingPointsView;
import dalrenia.CallingPointView;
import app.journey.JourneyNavigator;
import rail.plan.OperatorGroup;

import javax.inject.Inject;
import tracking.AnalyticsTracker;

public class BusCallingPointFragment extends ContentFragment implements BusCallingPointsView, BackInterceptor, CallingPointView, FavouriteView.FavouriteClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
    @Inject
    AnalyticsTracker analyticsTracker;
    /**
     * Starts and cancels calling-point loads; it is called from reloadCallingPoints and onPause.
     */
    @Inject
    plan.callingpoint.interactor.AnalyticsTracker realtimeLoader;
    @Inject
    PreferencesManager preferencesManager;
    /**
     * Optional stop code; when it is null, the load uses line, direction and operator only.
     */
    private String atcoCode;
    private String destination;
    private String direction;
    /**
     * Built once in onCreate from the arguments; its id is the key for every favourite lookup, add
     * and remove.
     */
    private FavouriteBusRoute favouriteRoute;
    private String line;
    @Inject
    BusCallingPointsPresenter callingPointPresenter;
    private OperatorGroup operatorGroup;
    @Inject
    JourneyNavigator mapPresenter;
    private String operator;

    /**
     * Clears earlier results and shows the loading state before requesting new data, and uses the
     * stop-specific request when an ATCO code was supplied. Called from onResume and refresh.
     */
    private void reloadCallingPoints() {
        this.callingPointPresenter.reset();
        this.callingPointPresenter.setLoadingVisible(true);
        if (this.atcoCode != null) {
            this.realtimeLoader.loadCallingPointsAtco(this.atcoCode, this.line, this.direction, this.operator);
        } else {
            this.realtimeLoader.loadCallingPoints(this.line, this.direction, this.operator);
        }
    }

    /**
     * Stores each value under the keys that onCreate reads. operatorGroup must be non-null because
     * its string is read here, and with no destination argument onCreate sets destination to null.
     */
    public static BusCallingPointFragment newInstance(String atcoCode, String line, String direction, String operator, OperatorGroup operatorGroup) {
        BusCallingPointFragment fragment = new BusCallingPointFragment();
        Bundle arguments = new Bundle();
        arguments.putString("bus_calling_point_atco_code", atcoCode);
        arguments.putString("bus_calling_point_line", line);
        arguments.putString("bus_calling_point_direction", direction);
        arguments.putString("bus_calling_point_operator", operator);
        arguments.putString("bus_calling_point_operator_group", operatorGroup.operatorGroup);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Same as newInstance, plus the destination that onCreate later passes to the presenter
     * together with loaded calling points.
     */
    public static BusCallingPointFragment newInstanceWithDestination(String atcoCode, String line, String direction, String operator, OperatorGroup operatorGroup, String destination) {
        BusCallingPointFragment fragment = new BusCallingPointFragment();
        Bundle arguments = new Bundle();
        arguments.putString("bus_calling_point_atco_code", atcoCode);
        arguments.putString("bus_calling_point_line", line);
        arguments.putString("bus_calling_point_direction", direction);
        arguments.putString("bus_calling_point_operator", operator);
        arguments.putString("bus_calling_point_operator_group", operatorGroup.operatorGroup);
        arguments.putString("location_destination", destination);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Fills the @Inject fields through a component built with a CallingPointModule bound to
        // this fragment; every later callback uses the presenter, loader and preferences set here.
        App.getInstance().getComponent().callingPointModule(new CallingPointModule(this)).inject(this);
    }

    @Override
    public void onBusServiceLoaded(BusServiceResult serviceResult) {
        this.callingPointPresenter.setLoadingVisible(false);
        this.callingPointPresenter.showCallingPoints(serviceResult, this.operatorGroup, this.destination, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.atcoCode = requireArguments().getString("bus_calling_point_atco_code");
        this.line = requireArguments().getString("bus_calling_point_line");
        this.direction = requireArguments().getString("bus_calling_point_direction");
        this.operator = requireArguments().getString("bus_calling_point_operator");
        this.operatorGroup = OperatorGroup.fromString(requireArguments().getString("bus_calling_point_operator_group"));
        this.destination = requireArguments().getString("location_destination");
        this.favouriteRoute = new FavouriteBusRoute();
        this.favouriteRoute.setAtcoCode(this.atcoCode);
        this.favouriteRoute.setLine(this.line);
        this.favouriteRoute.setDirection(this.direction);
        this.favouriteRoute.setOperator(this.operator);
        this.favouriteRoute.setOperatorGroup(this.operatorGroup);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Sets the initial favourite state when the menu is built; later changes come from
        // onFavouriteToggled and the preference listener.
        this.callingPointPresenter.setFavourite(this.preferencesManager.isFavouriteBusRoute(this.favouriteRoute.getId()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calling_points_bus, container, false);
    }

    @Override
    public void onPause() {
        // Removing the listener and cancelling the load pair with the registration and reload in
        // onResume; without this, the listener would stay registered after the screen is paused.
        this.preferencesManager.unregisterOnSharedPreferenceChangeListener(this);
        this.realtimeLoader.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that returning to the screen fetches the calling points
        // again.
        reloadCallingPoints();
        this.preferencesManager.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Reacts only to the favourite routes key and recomputes the flag, so favourites changed
        // elsewhere update this screen.
        if (key.equals("favourite_bus_routes")) {
            this.callingPointPresenter.setFavourite(this.favouriteRoute != null && this.preferencesManager.isFavouriteBusRoute(this.favouriteRoute.getId()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.callingPointPresenter.bindView(view, savedInstanceState);
    }

    @Override
    public void onFavouriteToggled() {
        // Flips the stored favourite and updates the presenter directly in the same branch; the
        // analytics event is recorded whichever way the toggle went.
        if (this.preferencesManager.isFavouriteBusRoute(this.favouriteRoute.getId())) {
            this.preferencesManager.removeFavouriteBusRoute(this.favouriteRoute);
            this.callingPointPresenter.setFavourite(false);
        } else {
            this.preferencesManager.addFavouriteBusRoute(this.favouriteRoute);
            this.callingPointPresenter.setFavourite(true);
        }
        this.analyticsTracker.trackFavouriteToggled();
    }

    @Override
    public void onBusServiceError(Throwable error) {
        // Hides the loading state and shows a generic server error, whatever Throwable arrived.
        this.callingPointPresenter.setLoadingVisible(false);
        this.callingPointPresenter.showError(R.string.server_error_generic);
    }

    @Override
    public String getLine() {
        return this.line;
    }

    @Override
    public void refresh() {
        reloadCallingPoints();
    }

    @Override
    public boolean consumeBackPress() {
        return false;
    }

    @Override
    protected AnalyticsScreen getHostController() {
        return null;
    }

    @Override
    public void onStopSelected(String stopName, LatLng location) {
        this.mapPresenter.openMap(stopName, location.latitude, location.longitude, false);
    }
}
