/*
 * Presents station search results and, when the screen stops, rebuilds the default list from
 * stored data: saved stations first, then recent searches with the saved ones removed. Both lists
 * are filtered by context: station groups are dropped when the presenter asks for it, non-TOD
 * entries are dropped in the collect-at-station flow, and bus favourites are dropped. Sections are
 * registered with this fragment, and a chosen favourite is turned into a train-station location
 * and returned through the search presenter. The recent-section flag set in showResults is what
 * hasRecentStations reports.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.persistence.Favourite;
import com.selridex.app.persistence.PreferencesManager;

import app.base.SearchLocationView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.routing.Router;

import app.bus.BusService;
import app.searchresults.SearchResultsAdapter;

import app.navigation.SearchViewPresentation;

public class SearchStationsFragment extends SearchViewPresentation implements HasRecentStations {

    /**
     * Both flags are reset and recomputed on every showResults call, so they describe the sections
     * currently in the adapter.
     */
    private boolean hasRecentSection = false;
    private boolean hasSavedSection = false;
    private SearchResultsAdapter adapter;
    private PreferencesManager preferences;

    @Inject
    public SearchStationsFragment(Context context,
                                  SearchLocationView searchPresenter,
                                  RecyclerView.LayoutManager recyclerPool,
                                  Router searchHelper,
                                  Activity activity,
                                  SearchResultsAdapter busServiceSource,
                                  PreferencesManager pm) {
        super(context, searchPresenter, recyclerPool, searchHelper, activity);
        adapter = busServiceSource;
        preferences = pm;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    protected String getSearchHint() {
        switch (locationType) {
            case "start_location":
                return context.getString(R.string.search_hint_stations_from);
            case "end_location":
                return context.getString(R.string.search_hint_stations_to);
            case "search_type_saved_place":
                return context.getString(R.string.search_hint_search_for_place);
            case "departure_board":
                return context.getString(R.string.search_hint_search_for_station);
            case "collect_station_location":
                return context.getString(R.string.search_hint_search_for_collect_at_station);
            // Unknown location types get an empty hint.
            default:
                return "";
        }
    }

    @Override
    public void showResults(List<BusService> results) {
        // The adapter is cleared first, so each call replaces the shown sections instead of adding
        // to them.
        adapter.clear();
        hasRecentSection = false;
        hasSavedSection = false;
        progressBar.setVisibility(View.GONE);

        for (BusService section : results) {
            section.register(this);
            adapter.addSection(section);
            if (section instanceof RecentStationsSection)
                hasRecentSection = true;
            if (section instanceof SavedStationSection)
                hasSavedSection = true;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // The stored recent searches must be a StationSection for this cast to work; its location
        // list is edited in place by the filters below.
        StationSection recentlySearchedSection = (StationSection) preferences.getRecentStationSearched();
        List<BusService> results = new ArrayList<>();

        if (searchPresenter.isFilterGroupStations()) {
            removeTrainGroups(recentlySearchedSection.getLocations());
        }

        if (locationType.equals("collect_station_location")) {
            keepTodOnly(recentlySearchedSection.getLocations());
        }

        SavedStationSection savedStationSection = new SavedStationSection();
        savedStationSection.setFavourites(preferences.getFavourites());

        // Bus favourites are removed before the duplicate check, so only the remaining saved
        // stations can remove a recent one.
        if (!savedStationSection.getFavourites().isEmpty()){
            removeBusFavourites(savedStationSection);
        }
        if (!savedStationSection.getFavourites().isEmpty())
            removeSavedFromList(recentlySearchedSection.getLocations(), savedStationSection.getFavourites());

        // Saved stations are added first so they appear above recent ones; the recent section then
        // takes the saved section's header and row layouts.
        if (!savedStationSection.getFavourites().isEmpty())
            results.add(savedStationSection);

        if (!recentlySearchedSection.getLocations().isEmpty()) {
            recentlySearchedSection.setHeaderLayoutRes(savedStationSection.getHeaderLayoutRes());
            recentlySearchedSection.setItemLayoutRes(savedStationSection.getItemLayoutRes());
            results.add(recentlySearchedSection);
        }

        // With nothing left to show, the adapter and the card are left as they were.
        if (!results.isEmpty()) {
            showResults(results);
            mLocationsCardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFavouriteSelected(Favourite favourite) {
        // The favourite code fills both the id and the CRS, and its id fills the title and value,
        // so a favourite with code C and id N becomes a train-station location titled N with CRS
        // C.
        FirstGroupLocation firstGroupLocation = new FirstGroupLocation.Builder()
                .setId(favourite.getCode())
                .setTitle(favourite.getId())
                .setValue(favourite.getId())
                .setCrs(favourite.getCode())
                .setNlc(favourite.getNlc())
                .setType("train-station")
                .setTod(favourite.isTod()).build();

        searchPresenter.returnLocation(firstGroupLocation);
    }

    public void removeBusFavourites(SavedStationSection savedStationSection) {
        List<Favourite> lf = savedStationSection.getFavourites();
        List<Favourite> lfToRemove = new ArrayList<>();
        // Matches are collected first and removed afterwards, since removing while the for-each
        // loop runs would throw ConcurrentModificationException.
        for (Favourite f: lf) {
            if ("favourite_type_bus".equals(f.getType()) || ("collect_station_location".equals(locationType) && !f.isTod())) {
                lfToRemove.add(f);
            }
        }
        lf.removeAll(lfToRemove);
    }

    // Drops recent stations that already appear among the saved ones.
    private void removeSavedFromList(List<FirstGroupLocation> list, List<Favourite> savedList) {
        // Walking from the end lets a removal at i leave the unvisited lower indices in place.
        for (int i = list.size() - 1; i >= 0; i--) {
            for (Favourite saved : savedList) {

                // Because && binds tighter than ||, a match is a non-empty code equal to the CRS
                // or a non-empty id equal to the title; for recents [crs A, crs B] and a saved
                // code B, index 1 is removed and index 0 is kept.
                if (!TextUtils.isEmpty(saved.getCode()) && saved.getCode().equals(list.get(i).getCrs())
                        || !TextUtils.isEmpty(saved.getId()) && saved.getId().equals(list.get(i).getTitle())) {
                    list.remove(i);
                    // break stops checking further favourites against an index that has already
                    // been removed.
                    break;
                } else {
                    if (locationType.equals("collect_station_location") && !saved.isTod()) {
                        list.remove(i);
                    }
                }
            }
        }
    }

    private void removeTrainGroups(List<FirstGroupLocation> list) {
        // Removes station groups in place, walking backward so the indices still to visit do not
        // shift.
        for (int i = list.size() - 1; i >= 0; i--) {
            if ("train-station-group".equals(list.get(i).getType())) {
                list.remove(i);
            }
        }
    }

    private void keepTodOnly(List<FirstGroupLocation> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).isTod()) {
                list.remove(i);
            }
        }
    }


    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected boolean isModalSearch() {
        return false;
    }

    @Override
    public boolean hasRecentStations() {
        return hasRecentSection;
    }
}
