/*
 * Shows a station's live board, built from a name, an optional code and a position that it takes
 * as arguments. On each resume it either loads the board for a known code, or first asks the
 * presenter to find the code from the name and position and loads once showTrainCode returns it.
 * Loading records the station as a recent board and starts two presenter requests, whose callbacks
 * pass the results to the presentation. Pausing cancels the presenter, so requests run only
 * between onResume and onPause. The favourite is rebuilt whenever the name or code changes, and
 * the star is always checked against preferences.
 */
package com.selridex.main.tabs.plan.realtime.rail.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.route.Disruption;
import com.selridex.app.model.train.DepartureBoard;
import com.selridex.app.model.train.TrainCode;
import com.selridex.app.model.train.TrainDeparture;
import com.selridex.app.model.train.recent.RecentStationDepartureBoard;
import com.selridex.app.persistence.Favourite;

import java.util.List;

import javax.inject.Inject;

import app.analytics.factory.AnalyticsScreen;
import app.departures.DeparturesModule;
import app.departures.DeparturesPresenter;
import app.departures.view.DeparturesView;
import app.journey.JourneyNavigator;
import app.tabs.ParentFragmentCallbacks;
import favourite.FavouritePresenter;
import navigation.RealTimeNavigator;
import plan.HostFragment;

/**
 * A station's live board: its departures and arrivals, polled while the board shows. A station
 * given by name only is looked up first; the board is kept among the recent boards. A tapped
 * departure opens its calling points. Its star saves the station as a rail favourite, by name and
 * code, and a second tap removes it.
 */
public class TrainRealTimeFragment extends FavouritePresenter implements DeparturesView, RealTimeNavigator {

    /**
     * Argument keys shared by newInstance and the reads in onCreate, onViewCreated and onResume.
     */
    private static final String STATION_NAME = "station_name";
    private static final String STATION_CODE = "station_code";
    private static final String STATION_LAT = "station_lat";
    private static final String STATION_LNG = "station_lng";

    @Inject
    DeparturesPresenter presenter;

    @Inject
    TrainRealTimeInformationPresentationImpl presentation;

    private String stationName;
    private String stationCode;

    /**
     * The code may be null; then lat and lng are used to look the station up on resume.
     */
    public static TrainRealTimeFragment newInstance(String stationName, String stationCode, double lat, double lng) {
        Bundle args = new Bundle();
        args.putString(STATION_NAME, stationName);
        args.putString(STATION_CODE, stationCode);
        args.putDouble(STATION_LAT, lat);
        args.putDouble(STATION_LNG, lng);
        TrainRealTimeFragment fragment = new TrainRealTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Builds a subcomponent with a DeparturesModule for this fragment, which fills presenter
        // and presentation.
        App.getInstance().getComponent().plus(new DeparturesModule(this)).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stationName = requireArguments().getString(STATION_NAME);
        stationCode = requireArguments().getString(STATION_CODE);
        // Built from the arguments, so its code is still null when the station came by name only;
        // showTrainCode rebuilds it later.
        favourite = railFavourite();
    }

    private Favourite railFavourite() {
        Favourite station = new Favourite(stationName, "favourite_type_rail");
        station.setCode(stationCode);
        return station;
    }

    @Override
    protected AnalyticsScreen getHostController() {
        return null;
    }

    @Override
    protected void onFavouriteUpdated() {
        // Toggles the favourite: if its id is already saved it is removed, otherwise it is added,
        // and the star follows.
        if (preferences.isFavourite(favourite.getId())) {
            preferences.removeFavourite(favourite);
            setFavouriteStatus(false);
        } else {
            preferences.addFavourite(favourite);
            setFavouriteStatus(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_real_time_information, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presentation.onViewCreated(view, savedInstanceState);
        // The title comes from the argument name until a lookup supplies the station's own name.
        presentation.setToolbarTitle(requireArguments().getString(STATION_NAME));
        presentation.hideEmptyMessage();
        // The star starts from saved preferences, not from the tap state.
        setFavouriteStatus(preferences.isFavourite(favourite.getId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // stationCode stays null only until showTrainCode sets it, so the lookup runs at most
        // until it succeeds; after that, each resume loads the board directly.
        if (stationCode == null) {
            Bundle args = requireArguments();
            presenter.loadTrainCode(args.getString(STATION_NAME), args.getDouble(STATION_LAT), args.getDouble(STATION_LNG));
        } else {
            loadBoard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops outstanding requests while the board is hidden; onResume starts them again.
        presenter.cancel();
    }

    private void loadBoard() {
        // Runs on every load, including each resume and showUnfilteredResults, so the same station
        // may be recorded many times.
        preferences.addRecentDepartureBoard(new RecentStationDepartureBoard(stationName, stationCode, null, null));
        // Two separate requests; each reports through its own show, empty and error callbacks
        // below.
        presenter.loadRealTimeTrain(stationCode, "", "");
        presenter.loadDepartureBoard(stationCode, null, "");
    }

    @Override
    public void showTrainCode(TrainCode trainCode) {
        // Storing the code makes later resumes skip the lookup.
        stationCode = trainCode.getCode();
        stationName = trainCode.getStationName();
        presentation.setToolbarTitle(trainCode.getStationName());
        // The favourite's id may depend on the name, so it is rebuilt from the looked-up name and
        // code before the star is checked.
        favourite = railFavourite();
        setFavouriteStatus(preferences.isFavourite(favourite.getId()));
        loadBoard();
    }

    @Override
    public void showTrainCodeError(Throwable error) {
        presentation.showError();
    }

    @Override
    public void showDepartures(DepartureBoard departures) {
        presentation.setDeparturesData(departures);
    }

    @Override
    public void showNoDepartures() {
        presentation.showEmptyState();
    }

    @Override
    public void showDeparturesError(Throwable error) {
        presentation.showError();
    }

    @Override
    public void showLiveDepartures(DepartureBoard departures) {
        // The live reply fills the presentation's arrivals data, not its departures.
        presentation.setArrivalsData(departures);
    }

    @Override
    public void showNoLiveDepartures() {
        // An empty live reply only stops the spinner; the departures already shown stay.
        presentation.hideLoading();
    }

    @Override
    public void showLiveDeparturesError(Throwable error) {
        presentation.showError();
    }

    @Override
    public void showSearchResults(List<FirstGroupLocation> locations) {
    }

    @Override
    public void showSearchError(Throwable error) {
    }

    @Override
    public void openTrainDeparture(TrainDeparture departure, boolean canInteract) {
        // A departure without a train UID opens its calling points with an empty train id.
        String trainId = departure.getTrainUID() != null ? departure.getTrainUID() : "";
        ((ParentFragmentCallbacks) getParentFragment()).pushFragment(HostFragment.newInstance(departure.getServiceID(), trainId, false));
    }

    @Override
    public void openDisruptions(List<Disruption> disruptions) {
        ((JourneyNavigator) getParentFragment()).openDisruptions(disruptions);
    }

    @Override
    public void showUnfilteredResults() {
        // Reloads the whole board, which also records the recent board again.
        loadBoard();
    }

    @Override
    public void trackDeparturesTab() {
    }

    @Override
    public void trackArrivalsTab() {
    }

    @Override
    public void setSelectedTab(int position) {
    }

    @Override
    public void onFavouriteCleared() {
    }
}
