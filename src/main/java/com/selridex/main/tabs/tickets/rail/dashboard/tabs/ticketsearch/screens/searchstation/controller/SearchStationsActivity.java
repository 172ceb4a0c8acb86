/*
 * Runs the station search screen: typed queries go to the location search only while the device is
 * online, and otherwise a no-connection message is shown. Results are wrapped into one station
 * section for the presenter, and the picked location is handed back through the base class. When
 * the screen opens with the via or avoid search type, it inserts a two-tab bar, and the tab
 * selected at pick time decides which of the two types is returned. In the collect-at-station
 * flow, results are narrowed to TOD stations, and each pick is also stored as a recent station
 * search.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.business.FirstGroupLocationResult;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.ui.HasRecentStations;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.ui.StationSection;
import com.google.android.material.tabs.TabLayout;

import app.base.SearchLocationActivity;

import app.search.SearchComponentModule;

import app.ui.util.NetworkHelper;

import app.location.LocationManager;

import javax.inject.Inject;

import app.bus.BusService;

import java.util.ArrayList;
import java.util.List;

public class SearchStationsActivity extends SearchLocationActivity {

    @Inject
    LocationManager locationSearchHelper;
    @Inject
    NetworkHelper connectivityChecker;
    private LinearLayout parentLayout;
    private boolean fromCollectAtStation = false; // Whether the search was opened from collect at station
    /**
     * Set only once the via/avoid bar has actually been inserted; returnLocation reads tabLayout
     * only while this is true, so tabLayout is left untouched when the bar was skipped.
     */
    private boolean viaAvoidTabAdded = false;
    private TabLayout tabLayout;

    @Override
    public boolean isLocationEnabled() {
        return false;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parentLayout = findViewById(R.id.lnParent);

        // Read whether the search was started from collect at station.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The key is checked first, so an absent extra leaves the field at false instead of
            // depending on the extra's default.
            if (getIntent().getExtras().containsKey("search_is_from_collect_at_station"))
                fromCollectAtStation = getIntent().getBooleanExtra("search_is_from_collect_at_station", false);
        }

        // If the search type is via_location or avoid_location then add the via/avoid tabs.
        if (searchType.equals("via_location") || searchType.equals("avoid_location"))
            addViaAvoidTab();
    }

    @Override
    protected void initViews() {
        // Inject setter / field injects
        App.getInstance().getComponent().bindSubcomponent67(new SearchComponentModule(this)).inject(this);
        // The base setup runs only after injection, so the injected fields are already set when it
        // executes.
        super.initViews();
    }

    /**
     * Add the via_location & avoid_location tab layout to the view.
     */
    private void addViaAvoidTab() {
        boolean isAvoidLocation = searchType.equals("avoid_location");
        LayoutInflater inflater = getLayoutInflater();
        View viaAvoidTab = inflater.inflate(R.layout.tab_layout_search_via_avoid, parentLayout, false);
        tabLayout = viaAvoidTab.findViewById(R.id.tabLayout);
        // Tab index 1 is the avoid tab, which matches returnLocation, where position 0 means via
        // and any other position means avoid.
        TabLayout.Tab selectedTab = tabLayout.getTabAt(1);
        if (isAvoidLocation && selectedTab != null)
            selectedTab.select();

        // The bar goes one slot before the current-location row: with that row at index 2, the bar
        // is inserted at index 1. If the row is first (0) or missing (-1), nothing is added and
        // the flag stays false.
        int headerPosition = parentLayout.indexOfChild(findViewById(R.id.currentLocationLayout));
        if (headerPosition > 0) {
            parentLayout.addView(viaAvoidTab, headerPosition - 1);
            viaAvoidTabAdded = true;
        }
    }

    @Override
    public void performSearch(String query) {
        if (connectivityChecker.isConnected()) {
            locationManager.search(query);
        } else {
            NetworkHelper.showNoConnectionMessage(getWindow().getDecorView().getRootView(), this);
        }
    }

    @Override
    public void onSearchResults(FirstGroupLocationResult response) {
        super.onSearchResults(response);

        List<BusService> sections = new ArrayList<>();
        StationSection allStations = new StationSection();
        List<FirstGroupLocation> responseLocations = response.getFirstGroupLocations();

        // Add list of Stations
        if (fromCollectAtStation) {
            // In the collect-at-station flow only TOD locations are kept; otherwise the response
            // list is used as it is. Either way the presenter receives a single section.
            List<FirstGroupLocation> TODLocations = new ArrayList<>();
            for (FirstGroupLocation firstGroupLocation : responseLocations) {
                if (firstGroupLocation.isTod()) {
                    TODLocations.add(firstGroupLocation);
                }
            }
            allStations.setLocations(TODLocations);
        } else {
            allStations.setLocations(responseLocations);
        }
        sections.add(allStations);

        presenter.showResults(sections);
    }

    @Override
    public int getResultCode() {
        return 1;
    }

    @Override
    public void returnLocation(FirstGroupLocation response) {
        if (viaAvoidTabAdded) {
            // searchType is rewritten before super.returnLocation, so the base class returns the
            // type of the tab selected at the moment of the pick.
            if (tabLayout.getSelectedTabPosition() == 0) {
                searchType = "via_location";
            } else {
                searchType = "avoid_location";
            }
        }
        super.returnLocation(response);
        preferences.addRecentStationSearch(response);
        // The instanceof check lets presenters without the interface skip clearing; with it, the
        // search is cleared only when a recent-stations section is currently shown.
        if (presenter instanceof HasRecentStations && ((HasRecentStations) presenter).hasRecentStations()) {
            locationSearchHelper.clearSearch();
        }
    }
}
