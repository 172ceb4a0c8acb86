/*
 * Search-screen presentation for picking a saved place's address, built on SearchFieldPresentation
 * with an injected results adapter. Each new result list replaces the adapter's contents, and each
 * bus service registers this presentation before it is added. A chosen favourite is turned into a
 * train-station location and passed to the inherited onLocationSelected. The powered-by view is
 * shown from start and resume until stop.
 */
package com.selridex.main.tabs.plan.savedplaces.search.ui;

import javax.inject.Inject;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.avantiwestcoast.R;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.persistence.Favourite;

import app.base.SearchLocationView;
import app.navigation.SearchFieldPresentation;
import app.searchresults.SearchResultsAdapter;
import app.routing.Router;
import app.bus.BusService;

import java.util.List;

public class SavedPlaceSearchPresentationImpl extends SearchFieldPresentation {

    /**
     * Injected adapter that createAdapter returns, so the list shows exactly the items showResults
     * adds.
     */
    protected SearchResultsAdapter adapter;

    @BindView(R.id.poweredByView) protected View mPoweredByView;

    @Inject
    public SavedPlaceSearchPresentationImpl(final Context context,
                                             final SearchLocationView view,
                                             final RecyclerView.LayoutManager manager,
                                             final Router router,
                                             final Activity activity,
                                             final SearchResultsAdapter adapter) {
        super(context, view, manager, router, activity);
        this.adapter = adapter;
    }

    @Override protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override public void showResults(List<BusService> busServiceList) {
        // Cleared first so each call replaces the previous results; an empty list leaves the list
        // empty.
        adapter.clear();

        for (BusService service : busServiceList) {
            service.register(this);
            adapter.add(service);
        }
    }

    @Override public void onResume() {
        super.onResume();

        // Shown again on resume as well as on start, matching its hiding in onStop.
        mPoweredByView.setVisibility(View.VISIBLE);
    }

    @Override public void onStop() {
        super.onStop();

        mPoweredByView.setVisibility(View.GONE);
    }

    @Override public void onFavouriteSelected(Favourite favourite) {
        // The favourite's code fills both id and crs, and its id fills both title and value; the
        // type is always train-station.
        FirstGroupLocation location = new FirstGroupLocation.Builder()
                .setId(favourite.getCode())
                .setTitle(favourite.getId())
                .setValue(favourite.getId())
                .setCrs(favourite.getCode())
                .setNlc(favourite.getNlc())
                .setType("train-station")
                .setTod(favourite.isTod())
                .build();

        onLocationSelected(location);
    }

    @Override protected String getTitle() {
        // Returns null, so no title is supplied to the base presentation.
        return null;
    }

    @Override protected String getSearchHint() {
        return context.getString(R.string.search_hint_search_for_place);
    }

    @Override protected boolean isModalSearch() {
        return false;
    }

    @Override public void onStart() {
        super.onStart();

        mPoweredByView.setVisibility(View.VISIBLE);
    }
}
