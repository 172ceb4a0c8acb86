/*
 * Dagger module for the saved-place search screen, built around the BriteRoActivity that the
 * ActivityModule base receives. It binds the search view, router and favourites tracker interfaces
 * to injected implementations, and it constructs the store and the results adapter itself.
 */
package britero;

import dagger.Module;
import dagger.Provides;
import app.di2.ActivityModule;
import app.navigation.SearchPresentationView;
import app.dalsadex.favourites.FavouritesTracker;
import app.dalsadex.favourites.FavouritesTrackerImpl;

import com.selridex.main.tabs.plan.savedplaces.search.controller.BriteRoActivity;
import com.selridex.main.tabs.plan.savedplaces.search.ui.SavedPlaceSearchPresentationImpl;

import app.searchresults.SearchResultsAdapter;
import app.routing.Router;
import interactor.SearchSavedPlacesRequest;
import store.BusServiceSource;

@Module
public class SavedPlaceSearchModule extends ActivityModule {

	public SavedPlaceSearchModule(BriteRoActivity activity) {
		super(activity);
	}

	@Provides
	protected SearchPresentationView provideView(SavedPlaceSearchPresentationImpl presentationImpl) {
		return presentationImpl;
	}

	@Provides
	protected Router provideInteractor(SearchSavedPlacesRequest savedPlaceSearchRequest) {
		return savedPlaceSearchRequest;
	}

	@Provides
	protected SearchResultsAdapter provideDataSource(BusServiceSource store) {
		// activity is the field inherited from ActivityModule, set from the constructor argument.
		return new SearchResultsAdapter(store, activity);
	}

	@Provides
	protected BusServiceSource provideStore() {
		// Each call builds a new store, because the module keeps no instance.
		return new BusServiceSource();
	}

	@Provides
	FavouritesTracker providePresenter(FavouritesTrackerImpl presenter) {
		return presenter;
	}
}
