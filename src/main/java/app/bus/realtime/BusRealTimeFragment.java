/*
 * Shows live and timetabled bus departures for one stop, optionally limited to trips towards an
 * arrival stop and to a chosen time. The static factories pack the stop name, coordinates and
 * optional line, arrival and time into arguments, which onCreate copies into fields and a
 * Favourite. Stop codes are resolved in order through dataLoader.loadNearbyStops: showBusCode
 * fills busCode first, then arrivalCode when an arrival name was given. Only after that does
 * fetchRealTime start polling. busCode, arrivalCode, timeText and title are shared by these steps
 * and the display callbacks; onPause cancels the loader and onResume restarts it through
 * loadRealTime.
 */
package app.bus.realtime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.bus.BusCode;
import com.selridex.app.model.bus.BusRealTime;
import com.selridex.app.persistence.Favourite;
import com.selridex.main.tabs.plan.realtime.bus.net.models.RealTimeBusDataAttributesLive;
import com.selridex.main.tabs.plan.realtime.bus.net.models.RealTimeBusDataAttributesTimetable;
import com.selridex.net.models.UserFriendlyException;

import app.analytics.factory.AnalyticsScreen;

import app.base.BaseFragment;

import app.realtime.RealTimeDeparturesView;

import app.realtime.inject.FragmentModule;

import app.timeutil.TimeUtils;

import app.ui.realtime.RealTimeView;
import app.ui.realtime.TypedPayload;

import date.DateFormatter;

import favourite.FavouritePresenter;

import favourite.dialog.FavouriteDialog;

import app.favourites.FavouritesRepository;

import config.ConfigManager;

import app.stops.AnalyticsTracker;

import app.journey.JourneyNavigator;

import rail.plan.OperatorGroup;

import java.util.Calendar;

import javax.inject.Inject;

public class BusRealTimeFragment extends FavouritePresenter implements BusRealTimeView {

    /**
     * Used when a departure time was picked. onViewCreated turns the stored Calendar into
     * timeText, so polling asks for that time instead of now.
     */
    public static BaseFragment newInstanceWithTime(String busName, double lat, double lng, Calendar dateTime) {
        BaseFragment fragment = new BusRealTimeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("bus_name", busName);
        bundle.putDouble("bus_lat", lat);
        bundle.putDouble("bus_lng", lng);
        bundle.putSerializable("route_time", dateTime);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Stores no route_time, so departureTime stays null and the screen starts on the current time.
     * isTod goes into the Favourite and to openJourneyNow.
     */
    public static BaseFragment newInstanceForTod(String busName, double lat, double lng, boolean isTod) {
        BaseFragment fragment = new BusRealTimeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("bus_name", busName);
        bundle.putDouble("bus_lat", lat);
        bundle.putDouble("bus_lng", lng);
        bundle.putBoolean("bus_is_tod", isTod);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Adds an arrival stop and a service number but no time. A non-null bus_arrival_name makes the
     * fragment resolve a second stop code before polling.
     */
    public static BaseFragment newInstanceWithArrivalAndService(String busName, String busLine, double busLat, double busLng,
                                                                String arrivalName, double arrivalLat, double arrivalLng, String serviceNumber) {
        BaseFragment fragment = new BusRealTimeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("bus_name", busName);
        bundle.putString("bus_line", busLine);
        bundle.putDouble("bus_lat", busLat);
        bundle.putDouble("bus_lng", busLng);
        bundle.putString("bus_arrival_name", arrivalName);
        bundle.putDouble("bus_arrival_lat", arrivalLat);
        bundle.putDouble("bus_arrival_lng", arrivalLng);
        bundle.putDouble("bus_arrival_lng", arrivalLng);
        bundle.putString("bus_service_number", serviceNumber);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Same arguments as newInstanceWithArrivalAndService plus route_time, so both the arrival
     * lookup and the time filter apply.
     */
    public static BaseFragment newInstanceWithArrival(String busName, String busLine, double busLat, double busLng,
                                                      String arrivalName, double arrivalLat, double arrivalLng, String serviceNumber, Calendar dateTime) {
        BaseFragment fragment = new BusRealTimeFragment();

        Bundle bundle = new Bundle();
        bundle.putString("bus_name", busName);
        bundle.putString("bus_line", busLine);
        bundle.putDouble("bus_lat", busLat);
        bundle.putDouble("bus_lng", busLng);
        bundle.putString("bus_arrival_name", arrivalName);
        bundle.putDouble("bus_arrival_lat", arrivalLat);
        bundle.putDouble("bus_arrival_lng", arrivalLng);
        bundle.putDouble("bus_arrival_lng", arrivalLng);
        bundle.putString("bus_service_number", serviceNumber);
        bundle.putSerializable("route_time", dateTime);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Inject
    RealTimeView presenter;

    @Inject
    RealTimeDeparturesView dataLoader;

    @Inject
    AnalyticsTracker tracker;

    @Inject
    ConfigManager featureFlags;

    @Inject
    JourneyNavigator journeyNavigator;

    /**
     * Only start and stop are called on it here. It starts when a favourite is added and stops on
     * destroy and whenever the fragment is hidden.
     */
    @Inject
    FavouritesRepository refreshTimer;

    /**
     * Null means now. onTimeSelected replaces it, and navigateToJourney reads it to choose between
     * openJourneyAt and openJourneyNow.
     */
    private Calendar departureTime;

    private String busName;

    private String busLine;

    private double busLat;

    private double busLng;

    private String arrivalName;

    private double arrivalLat;

    private double arrivalLng;

    private String serviceNumber;

    private boolean isTod;

    /**
     * Departure stop code, null until the first showBusCode. While it is null, loadRealTime
     * requests nearby stops instead of polling.
     */
    private String busCode;
    /**
     * Resolved only when arrivalName is set. Otherwise it stays null and is passed as null to
     * openRealTimeDetails.
     */
    private String arrivalCode;
    /**
     * Formatted time sent to startPolling; null asks for current departures.
     */
    private String timeText;

    /**
     * Built in showBusCode and null before that, so earlier setTitle calls pass null.
     */
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_real_time_information, container, false);
    }

    @Override
    protected AnalyticsScreen getHostController() {
        return tracker;
    }

    @Override
    protected void initViews() {
        App.getInstance().getComponent().plus(new FragmentModule(this)).inject(this);
    }

    /**
     * Missing keys read back as null, 0.0 or false. A fragment from newInstanceForTod therefore
     * has no line, arrival, service number or time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        busName = getArguments().getString("bus_name");
        busLine = getArguments().getString("bus_line");
        busLat = getArguments().getDouble("bus_lat");
        busLng = getArguments().getDouble("bus_lng");
        arrivalName = getArguments().getString("bus_arrival_name");
        arrivalLat = getArguments().getDouble("bus_arrival_lat");
        arrivalLng = getArguments().getDouble("bus_arrival_lng");
        serviceNumber = getArguments().getString("bus_service_number");
        departureTime = (Calendar) getArguments().getSerializable("route_time");
        isTod = getArguments().getBoolean("bus_is_tod");
        // The options menu exists only when bus favourites are enabled.
        setHasOptionsMenu(featureFlags.isFavouritesBusEnabled());
        favourite = new Favourite(busName, "favourite_type_bus");
        favourite.setLat(busLat);
        favourite.setLng(busLng);
        // busCode is still null here; showBusCode sets the resolved code on the favourite later.
        favourite.setCode(busCode);
        favourite.setTod(isTod);
    }

    @Override
    public void onDestroy() {
        refreshTimer.stop();
        super.onDestroy();
    }

    /**
     * Only hiding stops the timer; showing the fragment again does not restart it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden)
            refreshTimer.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume restarts the work through loadRealTime.
        dataLoader.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the stop is already known and isFavourite is false, the earlier title and line
        // section come back without the spinner before loading restarts.
        if (!presenter.isFavourite() && busCode != null) {
            presenter.setTitle(title);
            updateLineSection();
            presenter.setLoading(false);
        }
        loadRealTime();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view and shows loading until a lookup or polling result arrives.
        presenter.bind(view, savedInstanceState);
        presenter.setLoading(true);
        if (departureTime != null) {
            // Sets a preset departure time as timeText before any polling starts.
            timeText = DateFormatter.format(departureTime.getTime(), DateFormatter.PATTERN);
            presenter.setDateTime(departureTime, true);
        }
        // onResume runs after this and calls loadRealTime. With busCode still null, that requests
        // the same lookup again.
        dataLoader.loadNearbyStops(busName, busLat, busLng, serviceNumber);
        tracker.trackLineSet(busLine != null);
    }

    // Resolves the departure stop code first, then the arrival stop code if one is needed, then fetches times.
    private void loadRealTime() {
        if (busCode == null) {
            dataLoader.loadNearbyStops(busName, busLat, busLng, serviceNumber);
        } else {
            // Example: with arrivalName set and busCode known, the arrival lookup runs. Once
            // arrivalCode is filled, or when no arrivalName was given, polling starts.
            if (arrivalCode == null && arrivalName != null) {
                dataLoader.loadNearbyStops(arrivalName, arrivalLat, arrivalLng, serviceNumber);
            } else {
                fetchRealTime();
            }
        }
    }

    /**
     * Records whether a time filter is active, then polls with busCode, busLine and timeText;
     * arrivalCode is not passed.
     */
    private void fetchRealTime() {
        tracker.trackTimeFilter(timeText != null);
        dataLoader.startPolling(busCode, busLine, timeText);
    }

    private void updateLineSection() {
        // presenter.setFavourite gets true only when a line was given.
        presenter.setFavourite(busLine != null);
    }

    /**
     * Works as a toggle on the favourite's id. If the favourite is stored, it is removed;
     * otherwise it is added, the timer starts and a dialog offers removal from other favourite
     * types. The toggle is tracked in both cases.
     */
    @Override
    protected void onFavouriteUpdated() {
        if (preferences.isFavourite(favourite.getId())) {
            preferences.removeFavourite(favourite);
            setFavouriteStatus(false);
        } else {
            refreshTimer.start();
            preferences.addFavourite(favourite);
            setFavouriteStatus(true);

            new FavouriteDialog.Builder(
                    getChildFragmentManager(),
                    this,
                    favourite)
                    .showRemoveFromOtherFavouriteTypesCheckbox(true).show();
        }
        tracker.trackFavouriteToggle();
    }

    @Override
    public void onFavouriteCleared() {
        super.onFavouriteCleared();
        presenter.trackDepartureBoard(departureTime, isArrival, "bus_departure_board");
    }

    @Override
    public void showBusCode(BusCode busCode) {
        if (this.busCode == null) {
            this.busCode = busCode.getCode();
            favourite.setCode(this.busCode);
            if (busLine != null) {
                title = String.format(getString(R.string.real_time_bus_title), busLine, busCode.getBusStopName());
            } else {
                title = busCode.getBusStopName();
            }
            if (arrivalCode == null && arrivalName != null) {
                dataLoader.loadNearbyStops(arrivalName, arrivalLat, arrivalLng, serviceNumber);
                return;
            }
        }
        if (arrivalCode == null && arrivalName != null) {
            arrivalCode = busCode.getCode();
        }
        // Once both codes are known, any later call only restarts polling.
        fetchRealTime();
    }

    @Override
    public void showEmptyState() {
        presenter.setTitle(title);
        updateLineSection();
        presenter.setLoading(false);
        // With isFavourite true, the empty-state string id goes to setSelectedIndex; otherwise
        // showEmpty is called.
        if (presenter.isFavourite()) {
            presenter.setSelectedIndex(R.string.real_time_results_empty_state);
        } else {
            presenter.showEmpty();
        }
    }

    @Override
    public void showUserFriendlyError(Throwable error) {
        // A UserFriendlyException first goes through showError. Every error then ends with the
        // generic server error id.
        if (error instanceof UserFriendlyException)
            showError((UserFriendlyException) error);

        presenter.setLoading(false);
        presenter.setSelectedIndex(R.string.server_error_generic);
    }

    @Override
    public void showLoading() {
        // Clears the list, shows loading and resumes the lookup-or-poll chain at whichever code is
        // still missing.
        presenter.showEmpty();
        presenter.setLoading(true);
        loadRealTime();
    }

    @Override
    public void showRealTime(BusRealTime realTime) {
        presenter.setTitle(title);
        presenter.setLoading(false);
        presenter.showEmpty();
        // showEmpty runs first. The countdown preference is passed along with the data.
        presenter.showRealTime(realTime, preferences.isBusLiveTimeCountdownEnabled());
        updateLineSection();
    }

    @Override
    public void navigateToJourney() {
        tracker.trackJourneyClick();
        // A chosen time opens the journey at that time; otherwise it starts now and carries isTod.
        if (departureTime != null) {
            journeyNavigator.openJourneyAt(busName, busLat, busLng, departureTime);
        } else {
            journeyNavigator.openJourneyNow(busName, busLat, busLng, isTod);
        }
    }

    @Override
    public void saveFavourite(Favourite favourite) {
        preferences.addFavourite(favourite);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only syncs the favourite icon with the saved state of busName; no menu items are
        // inflated.
        setFavouriteStatus(preferences.isFavourite(busName));
    }

    @Override
    public void onTimeSelected(Calendar calendar, boolean isArrival) {
        super.onTimeSelected(calendar, isArrival);

        departureTime = calendar;

        presenter.refreshView();
        presenter.setDateTime(calendar, isArrival);
        presenter.showEmpty();
        presenter.setLoading(true);
        // Example: picking the current time sets timeText to null so polling asks for now; any
        // other time is formatted with DateFormatter.PATTERN. Polling then restarts without a new
        // stop lookup.
        if (TimeUtils.isNow(calendar)) {
            timeText = null;
        } else {
            timeText = DateFormatter.format(calendar.getTime(), DateFormatter.PATTERN);
        }
        fetchRealTime();
    }

    @Override
    public void showError(Throwable error) {
        presenter.setTitle(title);
        updateLineSection();
        presenter.setLoading(false);
        // Same layout as showEmptyState, but with the generic server error id.
        if (presenter.isFavourite()) {
            presenter.setSelectedIndex(R.string.server_error_generic);
        } else {
            presenter.showEmpty();
        }
    }

    @Override
    public void showRealTimeDetails(TypedPayload realTime) {
        // The payload is cast by kind, so getKind must match the payload class. Any other kind
        // returns without opening details.
        int type = realTime.getKind();
        String line = null;
        String lineDirection = null;
        String operator = null;
        OperatorGroup operatorGroup = null;
        // Kind 2 carries live attributes, kind 3 timetable attributes
        if (type == 2) {
            RealTimeBusDataAttributesLive live = (RealTimeBusDataAttributesLive) realTime.getPayload();
            line = live.getLine();
            lineDirection = live.getLineDirection();
            operator = live.getOperator();
            operatorGroup = live.getOperatorGroup();
        } else if (type == 3) {
            RealTimeBusDataAttributesTimetable timetable = (RealTimeBusDataAttributesTimetable) realTime.getPayload();
            line = timetable.getLine();
            lineDirection = timetable.getLineDirection();
            operator = timetable.getOperator();
            operatorGroup = timetable.getOperatorGroup();
        } else {
            // Not applicable
            return;
        }
        journeyNavigator.openRealTimeDetails(busCode, line, lineDirection, operator, operatorGroup, arrivalCode);
    }
}
