/*
 * Module for the place-search activity. It creates a BusServiceSource, builds a
 * SearchResultsAdapter from that source and the inherited activity, and maps interfaces onto their
 * implementations. SearchPresentationView resolves through SearchPlacesView to
 * SearchPlacesPresentationImpl, so both interface types are served by the same implementation
 * class.
 */
package app.searchplaces.di;

import dagger.Module;
import dagger.Provides;
import com.selridex.main.tabs.plan.searchplaces.controller.SearchPlacesActivity;
import com.selridex.main.tabs.plan.searchplaces.ui.SearchPlacesPresentationImpl;

import store.BusServiceSource;
import app.di2.ActivityModule;
import app.navigation.SearchPresentationView;
import app.routing.Router;
import app.savedplaces.SavedPlaceSearchRequest;
import app.searchplaces.presenter.SearchPlacesPresenter;
import app.searchplaces.presenter.SearchPlacesPresenterImpl;
import app.searchplaces.view.SearchPlacesView;
import app.searchresults.SearchResultsAdapter;

@Module
public class SearchPlacesModule extends ActivityModule {

    public SearchPlacesModule(SearchPlacesActivity activity) {
        super(activity);
    }

    /**
     * Carries no scope annotation, so each request gets a fresh BusServiceSource.
     */
    @Provides
    protected BusServiceSource provideDataSource() {
        return new BusServiceSource();
    }

    /**
     * The SavedPlaceSearchRequest itself serves as the Router binding.
     */
    @Provides
    protected Router provideInteractor(SavedPlaceSearchRequest savedPlaceSearchRequest) {
        return savedPlaceSearchRequest;
    }

    @Provides
    protected SearchResultsAdapter provideAdapter(BusServiceSource busServiceSource) {
        // activity is inherited from ActivityModule and is set by the constructor.
        return new SearchResultsAdapter(busServiceSource, activity);
    }

    @Provides
    SearchPlacesPresenter providePresenter(SearchPlacesPresenterImpl presenter) {
        return presenter;
    }

    /**
     * Works with bindView below: a request for SearchPresentationView first resolves
     * SearchPlacesView.
     */
    @Provides
    protected SearchPresentationView provideView(SearchPlacesView view) {
        return view;
    }

    @Provides
    protected SearchPlacesView bindView(SearchPlacesPresentationImpl view) {
        return view;
    }
}
