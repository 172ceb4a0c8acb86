package britero;

import app.di2.ActivityModule;
import app.navigation.SearchPresentationView;
import app.dalsadex.favourites.FavouritesTracker;
import app.dalsadex.favourites.FavouritesTrackerImpl;

import com.selridex.main.tabs.plan.savedplaces.search.controller.BriteRoActivity;
import com.selridex.main.tabs.plan.savedplaces.search.ui.BriteRoPresentationImpl;

import app.searchresults.SearchResultsAdapter;
import app.routing.Router;
import interactor.SearchSavedPlacesRequest;
import store.BusServiceSource;

/**
 * Binds the view, router, adapter, store and tracker for the saved-places search screen of one
 * activity.
 */
public class BriteRoModule extends ActivityModule {

	public BriteRoModule(BriteRoActivity activity) {
		super(activity);
	}

	protected SearchPresentationView provideView(BriteRoPresentationImpl presentationImpl) {
		return presentationImpl;
	}

	protected Router provideInteractor(SearchSavedPlacesRequest briteRoRequest) {
		return briteRoRequest;
	}

	/**
	 * Each call builds a new adapter tied to this module's activity.
	 */
	protected SearchResultsAdapter provideDataSource(BusServiceSource store) {
		return new SearchResultsAdapter(store, activity);
	}

	/**
	 * Returns a fresh store on every call, and nothing here caches it.
	 */
	protected BusServiceSource provideStore() {
		return new BusServiceSource();
	}

	/**
	 * Package-private, unlike the other providers, so only classes in this package can call it.
	 */
	FavouritesTracker providePresenter(FavouritesTrackerImpl presenter) {
		return presenter;
	}
}
