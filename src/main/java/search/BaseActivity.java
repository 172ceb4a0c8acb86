package search;

import android.os.Bundle;

import java.util.Collections;

import javax.inject.Inject;

import app.base.SearchLocationActivity;
import app.routing.SearchRouterImpl;

import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.business.FirstGroupLocationResult;
import com.selridex.main.tabs.plan.searchlocations.ui.PlacesSection;
import com.selridex.app.model.search.PlaceDetails;

/**
 * Base of the journey planner's search screens (journey start and end, places on the map, saved
 * place addresses): it searches places through the SearchRouter, hands a picked location to
 * onLocationSelected (which returns it to the caller unless a screen does otherwise) and a place's
 * details to onPlaceDetailsLoaded. Subclasses inject their graph in injectDependencies.
 */
public abstract class BaseActivity extends SearchLocationActivity {

    /** Shortest text that is searched for. */
    private static final int MIN_QUERY_LENGTH = 3;

    /** Typed by its class: the search screens' modules (ActivityModule) bind no SearchRouter. */
    @Inject
    protected SearchRouterImpl searchRouter;

    protected void injectDependencies() {
    }

    @Override
    protected void initViews() {
        injectDependencies();
        super.initViews();
    }

    /**
     * False hides the action bar: the screen shows its own search field on top.
     */
    public boolean usesToolbar() {
        return true;
    }

    /**
     * Whether the screen offers the current location as a result.
     */
    public boolean isSearchEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!usesToolbar() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    public int getResultCode() {
        return MIN_QUERY_LENGTH;
    }

    @Override
    public boolean isLocationEnabled() {
        return isSearchEnabled();
    }

    @Override
    public boolean isConnected() {
        return isSearchEnabled();
    }

    @Override
    public void performSearch(String query) {
        searchRouter.search(query, isFilterGroupStations());
    }

    /** The places found are listed as one section before the screen shows its results. */
    @Override
    public void onSearchResults(FirstGroupLocationResult result) {
        if (!isFinishing()) {
            PlacesSection places = new PlacesSection();
            places.setLocations(result.getFirstGroupLocations());
            presenter.showResults(Collections.singletonList(places));
        }
        super.onSearchResults(result);
    }

    @Override
    public void returnLocation(FirstGroupLocation location) {
        onLocationSelected(location);
    }

    public void onLocationSelected(FirstGroupLocation location) {
        super.returnLocation(location);
    }

    @Override
    public void onPlaceSelected(PlaceDetails place) {
        onPlaceDetailsLoaded(place);
    }

    public void onPlaceDetailsLoaded(PlaceDetails place) {
    }
}
