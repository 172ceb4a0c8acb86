/*
 * Shows the routes between the two places passed as arguments and lets the user plan them again.
 * onCreate reads the places and records them as a recent search, and onViewCreated builds the
 * presentation and starts the first search. Refresh, try-again and a picked time all rerun
 * searchRoutes with the stored time and leave flag. Only one search subscription is held at a
 * time, because each new search and the destruction of the view dispose the previous one. Choosing
 * a route pushes its details, with the chosen time, onto the parent fragment.
 */
package app.routeresults;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.route.Route;
import com.selridex.app.model.search.RecentSearch;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.main.tabs.plan.routeresults.ui.RouteResultsPresentationImpl;
import com.selridex.main.tabs.plan.routeresults.ui.RoutesAdapter;
import com.selridex.net.models.ExceptionsKt;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import api.ApiService;
import app.analytics.factory.AnalyticsScreen;
import app.base.ContentFragment;
import app.routedetails.RouteDetailsFragment;
import app.routes.RouteRepository;
import app.tabs.ParentFragmentCallbacks;
import app.timeutil.TimeSelectionListener;
import config.ConfigManager;
import date.DateFormatter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The route results screen the Plan tab's host opens for a journey (ParentFragment.showJourney):
 * it searches the routes from start to end, leaving now unless a time is picked, and opens a
 * route's details in the same host. The journey goes first in the dashboard's recent searches.
 */
public class RouteResultsFragment extends ContentFragment implements RouteRepository, TimeSelectionListener {

    /**
     * Bundle keys for the two places: newInstance writes them and onCreate reads them back.
     */
    private static final String START = "route_start";
    private static final String END = "route_end";

    @Inject
    ApiService apiService;
    @Inject
    ConfigManager configManager;
    @Inject
    PreferencesManager preferencesManager;

    private RouteResultsView presentation;
    private FirstGroupLocation start;
    private FirstGroupLocation end;
    /**
     * Null until a time is picked, and a null time makes each search use the clock at the moment
     * it runs, so a refresh moves forward with it.
     */
    private Calendar time;
    /**
     * True picks planRoute and false picks planJourneyRoutes; onTimeSelected overwrites it with
     * the picker's departure flag.
     */
    private boolean leaveAt = true;
    /**
     * The running search, kept so it can be disposed before the next one starts and when the view
     * goes.
     */
    private Disposable search;

    public static RouteResultsFragment newInstance(FirstGroupLocation start, FirstGroupLocation end) {
        RouteResultsFragment fragment = new RouteResultsFragment();
        Bundle args = new Bundle();
        args.putParcelable(START, start);
        args.putParcelable(END, end);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // preferencesManager is used in onCreate, so this injection has to have run before then.
        App.getInstance().getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        start = requireArguments().getParcelable(START);
        end = requireArguments().getParcelable(END);
        preferencesManager.addRecentSearch(new RecentSearch(place(start), place(end)));
    }

    /** The card plans a recent search again from "place_id:" and the id kept here. */
    private static RecentSearch.Place place(FirstGroupLocation location) {
        // A null value gives a null id; otherwise one leading "place_id:" is removed, so
        // "place_id:abc" becomes "abc", and a value without the prefix is kept whole.
        String id = location.getValue() != null ? location.getValue().replaceFirst("^place_id:", "") : null;
        return new RecentSearch.Place(id, new RecentSearch.Attributes(location.getTitle()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_route_results, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presentation = new RouteResultsPresentationImpl(this, new RoutesAdapter(), requireContext(), requireActivity(), configManager);
        presentation.onViewCreated(view, savedInstanceState);
        searchRoutes();
    }

    @Override
    public void onDestroyView() {
        // Without this, a response arriving after the view is gone would still call into the old
        // presentation.
        if (search != null) {
            search.dispose();
        }
        super.onDestroyView();
    }

    private void searchRoutes() {
        // Disposing the previous request keeps a slower, older result from landing after the newer
        // one.
        if (search != null) {
            search.dispose();
        }
        presentation.hideEmptyState();
        presentation.showProgress();
        presentation.clearRoutes();
        // With no picked time, Calendar.getInstance() supplies the current moment, formatted with
        // DATE_TIME_FORMAT.
        String when = DateFormatter.format((time != null ? time : Calendar.getInstance()).getTime(), DateFormatter.DATE_TIME_FORMAT);
        // The network call runs on the io scheduler and both callbacks run on the main thread,
        // where the presentation can touch views.
        search = ExceptionsKt.failuresToException(leaveAt
                        ? apiService.planRoute(end.getValue(), start.getValue(), when)
                        : apiService.planJourneyRoutes(end.getValue(), start.getValue(), when))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    presentation.showNoRoutes();
                    // A null data list is shown as an empty list; otherwise it is copied into a
                    // new ArrayList.
                    presentation.showRoutes(result.getData() != null ? new ArrayList<Route>(result.getData()) : new ArrayList<Route>());
                }, error -> {
                    presentation.showNoRoutes();
                    presentation.showRouteDetails();
                });
    }

    @Override
    public void onRefresh() {
        searchRoutes();
    }

    @Override
    public void onTryAgainClicked() {
        searchRoutes();
    }

    @Override
    public void onTimeFilterClicked() {
        presentation.searchRoutes(getString(R.string.title_route_results), time, leaveAt);
    }

    @Override
    public void onTimeSelected(Calendar time, boolean departure) {
        // Kept so that later refreshes, retries and an opened route's details use the picked time
        // and mode.
        this.time = time;
        this.leaveAt = departure;
        presentation.setDateTime(time, departure);
        searchRoutes();
    }

    @Override
    public void onRouteSelected(Route route) {
        ((ParentFragmentCallbacks) getParentFragment()).pushFragment(RouteDetailsFragment.newInstanceWithTime(route, time));
    }

    @Override
    protected AnalyticsScreen getHostController() {
        return null;
    }
}
