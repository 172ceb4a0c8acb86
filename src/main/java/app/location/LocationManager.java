package app.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import api.ApiService;
import app.base.SearchLocationView;
import app.scheduling.SchedulerProvider;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.business.FirstGroupLocationResult;
import com.selridex.net.models.ExceptionsKt;
import io.reactivex.disposables.Disposable;

/**
 * The location search manager that SearchLocationActivity holds for its screens: search(query)
 * asks the server for the stations matching the text and answers through
 * SearchLocationView.onSearchResults, or onError when the search fails. A new search replaces one
 * still running, and clearSearch drops it.
 */
public class LocationManager {

    private final ApiService apiService;
    private final SchedulerProvider schedulers;
    private final SearchLocationView view;
    private Disposable search;

    @Inject
    public LocationManager(ApiService apiService, SchedulerProvider schedulers, SearchLocationView view) {
        this.apiService = apiService;
        this.schedulers = schedulers;
        this.view = view;
    }

    public void search(String query) {
        if (search != null) {
            search.dispose();
        }
        search = ExceptionsKt.failuresToException(apiService.searchLocations(query))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(result -> {
                    List<? extends FirstGroupLocation> locations = result.getData();
                    view.onSearchResults(new FirstGroupLocationResult(locations != null
                            ? new ArrayList<FirstGroupLocation>(locations)
                            : Collections.<FirstGroupLocation>emptyList()));
                }, view::onError);
    }

    /** Drops a search still running, so its results never reach the screen. */
    public void clearSearch() {
        if (search != null) {
            search.dispose();
        }
    }
}
