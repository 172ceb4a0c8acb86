/*
 * Supplies the station search screen's objects, and the activity given to the constructor backs
 * the Context-based helpers and the results adapter. None of these methods carries a scope, so
 * Dagger calls them for each injection and every injection gets new instances.
 */
package app.search;



import app.di2.ActivityModule;
import app.navigation.SearchPresentationView;
import app.routing.Router;
import app.savedplaces.SavedPlaceSearchRequest;
import app.searchresults.SearchResultsAdapter;
import app.tracking.LocationPermissionHelper;
import app.ui.util.NetworkHelper;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.controller.SearchStationsActivity;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.ui.SearchStationsFragment;

import dagger.Module;
import dagger.Provides;
import store.BusServiceSource;

/**
 * Bindings of the station search screen (SearchStationsActivity): the activity as Activity,
 * Context and SearchLocationView (ActivityModule's), the station list presentation and what it is
 * built from.
 */
@Module
public class SearchComponentModule extends ActivityModule {

    public SearchComponentModule(SearchStationsActivity activity) {
        super(activity);
    }

    @Provides
    Router provideRouter() {
        return new SavedPlaceSearchRequest();
    }

    @Provides
    SearchResultsAdapter provideAdapter() {
        // A fresh BusServiceSource for each adapter, so its sections belong to that adapter alone.
        return new SearchResultsAdapter(new BusServiceSource(), activity);
    }

    @Provides
    SearchPresentationView providePresentation(SearchStationsFragment presentation) {
        return presentation;
    }

    @Provides
    NetworkHelper provideNetworkHelper() {
        return new NetworkHelper(activity);
    }

    @Provides
    LocationPermissionHelper provideLocationPermissionHelper() {
        return new LocationPermissionHelper(activity);
    }
}
