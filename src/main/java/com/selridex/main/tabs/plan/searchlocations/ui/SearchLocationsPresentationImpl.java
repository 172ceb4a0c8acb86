/*
 * Non-modal search screen for start, end or saved-place locations: it fills its injected adapter
 * with result sections, registers itself with each one, and turns a chosen favourite into a
 * station location. The adapter given to the constructor is the one createAdapter returns, so
 * sections added by showResults appear in the list the base class shows. The poweredBy view is
 * shown on start and resume and hidden on stop.
 */
package com.selridex.main.tabs.plan.searchlocations.ui;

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

import app.navigation.SearchViewPresentation;

import app.searchresults.SearchResultsAdapter;

import app.routing.Router;

import app.bus.BusService;

import java.util.List;

public class SearchLocationsPresentationImpl extends SearchViewPresentation {

    @BindView(R.id.poweredByView)
    protected View mPoweredByView;

    protected SearchResultsAdapter adapter;

    @Inject
    public SearchLocationsPresentationImpl(Context context, SearchLocationView view, RecyclerView.LayoutManager layoutManager, Router router, Activity activity,
                                           SearchResultsAdapter adapter) {
        super(context, view, layoutManager, router, activity);
        this.adapter = adapter;
    }

    @Override
    public void showResults(List<BusService> busServiceList) {
        // Clearing first replaces the old results rather than appending to them; an empty list
        // leaves the adapter empty.
        adapter.clear();
        for (BusService section : busServiceList) {
            section.register(this);
            adapter.add(section);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mPoweredByView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        mPoweredByView.setVisibility(View.GONE);
    }

    @Override
    public void onFavouriteSelected(Favourite favourite) {
        // A favourite becomes a train-station location whose id and crs come from its code and
        // whose title and value come from its id, then takes the same path as a selected result.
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

    @Override
    public void onStart() {
        super.onStart();
        // The view is shown on start and on resume, and hidden on stop.
        mPoweredByView.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getSearchHint() {
        // The hint depends on locationType: for example "end_location" gives the to-station hint,
        // and any unmatched value gives an empty string.
        switch (locationType) {
            case "start_location":
                return context.getString(R.string.search_hint_locations_from);
            case "end_location":
                return context.getString(R.string.search_hint_locations_to);
            case "search_type_saved_place":
                return context.getString(R.string.search_hint_search_for_place);
            default:
                return "";
        }
    }

    @Override
    protected String getTitle() {
        // No title is set for this screen, unlike the place search, which returns its own title
        // string.
        return null;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    protected boolean isModalSearch() {
        return false;
    }
}
