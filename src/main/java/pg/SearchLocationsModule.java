/*
 * Dagger module for the journey start/end search activity that maps the needed interfaces to their
 * implementations and builds the results adapter from the activity held by ActivityModule.
 */
package pg;

import com.selridex.main.tabs.plan.searchlocations.controller.SearchLocationsActivity;
import com.selridex.main.tabs.plan.searchlocations.ui.SearchLocationsPresentationImpl;

import app.di2.ActivityModule;
import app.navigation.SearchPresentationView;
import app.routing.Router;
import app.savedplaces.SavedPlaceSearchRequest;
import app.searchresults.SearchResultsAdapter;
import store.BusServiceSource;

import dagger.Module;
import dagger.Provides;

/**
 * The journey start/end search screen's bindings, as the place search screen's module
 * (SearchPlacesModule) gives them: its presentation, the search field binder and the results list.
 */
@Module
public class SearchLocationsModule extends ActivityModule {

    public SearchLocationsModule(SearchLocationsActivity activity) {
        super(activity);
    }

    @Provides
    protected SearchPresentationView provideView(SearchLocationsPresentationImpl view) {
        return view;
    }

    /**
     * Any request for a Router is answered with the injected SavedPlaceSearchRequest.
     */
    @Provides
    protected Router provideInteractor(SavedPlaceSearchRequest savedPlaceSearchRequest) {
        return savedPlaceSearchRequest;
    }

    /**
     * Unscoped, so Dagger calls this again for each injection that needs a BusServiceSource.
     */
    @Provides
    protected BusServiceSource provideDataSource() {
        return new BusServiceSource();
    }

    /**
     * activity is the one passed to the constructor and kept by ActivityModule.
     */
    @Provides
    protected SearchResultsAdapter provideAdapter(BusServiceSource busServiceSource) {
        return new SearchResultsAdapter(busServiceSource, activity);
    }
}
