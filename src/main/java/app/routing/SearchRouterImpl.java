/*
 * Runs place lookups for one SearchLocationView over ApiService and holds at most one text search
 * and one details subscription at a time. Station-only searches use searchLocations, and other
 * searches use searchNearbyLocations with this instance's session token. Both kinds subscribe on
 * the io scheduler and report on the main thread of the injected SchedulerProvider.
 */
package app.routing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import api.ApiService;
import app.base.SearchLocationView;
import app.scheduling.SchedulerProvider;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.business.FirstGroupLocationResult;
import com.selridex.app.model.search.LocationSearchResult;
import com.selridex.net.models.ExceptionsKt;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Runs the place searches for one screen: results go to SearchLocationView.onSearchResults, a
 * place's details to onPlaceSelected, failures to onError. A new search replaces one still running.
 * The place searches of one screen share one session token.
 */
public class SearchRouterImpl implements SearchRouter {

    private final ApiService apiService;
    private final SchedulerProvider schedulers;
    private final SearchLocationView view;
    /**
     * Created once per instance and sent with every nearby search it makes, so all of them share
     * one token.
     */
    private final String sessionToken = UUID.randomUUID().toString();
    private Disposable search;
    private Disposable details;

    @Inject
    public SearchRouterImpl(ApiService apiService, SchedulerProvider schedulers, SearchLocationView view) {
        this.apiService = apiService;
        this.schedulers = schedulers;
        this.view = view;
    }

    @Override
    public void search(String query, boolean stationsOnly) {
        // Disposing first means only the latest query's results reach the view.
        if (search != null) {
            search.dispose();
        }
        Observable<LocationSearchResult> request = stationsOnly
                ? apiService.searchLocations(query)
                : apiService.searchNearbyLocations(query, null, null, sessionToken);
        search = ExceptionsKt.failuresToException(request)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(result -> {
                    List<? extends FirstGroupLocation> locations = result.getData();
                    // Null data is reported as an empty result, so the view always gets a list;
                    // the copy widens the wildcard element type to FirstGroupLocation.
                    view.onSearchResults(new FirstGroupLocationResult(locations != null
                            ? new ArrayList<FirstGroupLocation>(locations)
                            : Collections.<FirstGroupLocation>emptyList()));
                }, view::onError);
    }

    @Override
    public void fetchPlaceDetails(String placeId) {
        // Details requests are tracked apart from searches, so a new search does not cancel a
        // pending details lookup.
        if (details != null) {
            details.dispose();
        }
        details = ExceptionsKt.failuresToException(apiService.fetchPlaceDetails(placeId))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(view::onPlaceSelected, view::onError);
    }
}
