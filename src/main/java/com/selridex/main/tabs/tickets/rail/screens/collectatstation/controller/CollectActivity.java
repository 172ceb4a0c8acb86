/*
 * Lets the user pick the station for collecting tickets and hands it back to the fragment that
 * started it. On creation it restores a saved collect station or the origin of the last ticket
 * search and shows its title through the presenter. Otherwise it opens the station search screen
 * with request code 10. A station picked there is shown, saved to preferences and reported to
 * router and tracker, and showRetry returns the chosen station as RESULT_OK.
 */
package com.selridex.main.tabs.tickets.rail.screens.collectatstation.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.search.LastTicketSearch;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.controller.SearchStationsActivity;
import com.selridex.main.tabs.tickets.rail.screens.collectatstation.model.SearchCollectAtStation;
import com.microsoft.appcenter.analytics.Analytics;

import app.base.BaseActivity;
import javax.inject.Inject;
import app.base.SearchLocationActivity;

import app.loading.LoadingView;

import app.rail.collect.CollectModule;

import collect.CollectView;

import collectlogic.CollectRouter;

import collecttracking.CollectTracker;

public class CollectActivity extends BaseActivity implements LoadingView {

    //region dependency injection
    @Inject
    CollectView presenter;
    @Inject
    CollectRouter router;
    @Inject
    PreferencesManager preferences;
    @Inject
    CollectTracker tracker;
    //endregion
    private int position2;
    /**
     * position2 and previousPosition come from the start extras and stay 0 when a key is absent.
     * They are echoed back in every result so the caller can restore its pager and tab.
     */
    private int previousPosition;
    /**
     * Origin of the last ticket search, the fallback for showRetry after selectedLocation and
     * searchedStation.
     */
    protected FirstGroupLocation lastSearchOrigin;
    protected FirstGroupLocation searchedStation;
    FirstGroupLocation selectedLocation;

    /**
     * resultCode is used as the request code, so the caller matches it in its own
     * onActivityResult.
     */
    public static void startForResult(Fragment fragment, int viewPagerPosition, int jpTabPosition, int resultCode) {
        Intent intent = new Intent(fragment.getContext(), CollectActivity.class);
        intent.putExtra("position", viewPagerPosition);
        intent.putExtra("previous_position", jpTabPosition);
        fragment.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void initViews() {
        // Fills the @Inject fields; presenter, router, preferences and tracker stay null until
        // this runs.
        App.getInstance().getComponent().bindSubcomponent83(new CollectModule(this)).inject(this);
    }

    @Override
    public void setLoading(boolean loading) {
        // Whatever loading is, this opens the station search with request code 10, which
        // onActivityResult handles.
        SearchLocationActivity.startSearchActivity(SearchStationsActivity.class, this, 10, "collect_station_location", "", "departure_board".equals(10), true);
    }

    @Override
    public void hideLoading() {
        // Used for back and for a search cancelled with no station shown; the caller gets the
        // positions but no station.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("position", position2);
        returnIntent.putExtra("previous_position", previousPosition);
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

    private void loadCollectStationLocation() {
        SearchCollectAtStation savedCollectStation = preferences.getCollectStationSearchedLocation();
        // Acts only while searchedStation is unset and a station was saved; onCreate calls it only
        // when that saved station is non-null, so getTitle has a station to read.
        if (searchedStation == null && savedCollectStation != null) {
            searchedStation = savedCollectStation.getSearchedStation();
            String reference = searchedStation.getTitle();
            presenter.showError(reference);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the station search result is handled here; other request codes go straight to
        // super.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                // Requires data with extras holding search_location; the picked station becomes
                // the shown reference and the saved collect station, and is reported to router and
                // tracker.
                String searchType = data.getExtras().getString("search_type");
                selectedLocation = data.getExtras().getParcelable("search_location");
                presenter.setReference(selectedLocation.getTitle());
                preferences.saveCollectAtStationLocation(selectedLocation);
                router.onStationSelected(selectedLocation.getTitle());
                tracker.trackStationSelected();
                // the search type is not acted on; this only fails when it is missing
                searchType.hashCode();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // isEmpty is true for null or empty text, so a cancel with no station shown closes
                // the screen and skips super.
                if (TextUtils.isEmpty(presenter.getReference())) {
                    hideLoading();
                    return;
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Sets the cancelled result with the positions before the default back handling runs.
        hideLoading();
        super.onBackPressed();
    }

    //region onCreate/onDestroy/onResume

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_collect);

        setSupportActionBar((Toolbar) findViewById(R.id.vellaTiaToolbar));

        presenter.setupView(
                getWindow().getDecorView(),
                savedInstanceState,
                this
        );

        final Bundle extras = getIntent().getExtras();

        if (extras.containsKey("position")) {
            position2 = extras.getInt("position");
        }
        if (extras.containsKey("previous_position")) {
            previousPosition = extras.getInt("previous_position");
        }

        // Runs before the saved collect station check, which relies on lastSearchOrigin having
        // been read.
        loadLastTicketSearch();

        SearchCollectAtStation savedCollectStation = preferences.getCollectStationSearchedLocation();
        // With a saved collect station its title is shown, but the search screen may still have
        // been opened by loadLastTicketSearch when the last origin is not Tod.
        if (savedCollectStation != null) {
            if (savedCollectStation.getSearchedStation() != null) {
                loadCollectStationLocation();
            }
        } else if (preferences.getLastTicketSearch() == null
                || (lastSearchOrigin != null && lastSearchOrigin.isTod())) {
            // loadLastTicketSearch has already opened the search screen in the other cases.
            setLoading(false);
        }
    }

    private void loadLastTicketSearch() {
        LastTicketSearch lastTicketSearch = preferences.getLastTicketSearch();
        // lastSearchOrigin is null on a new instance, so this reads preferences once; a null or
        // non-Tod origin opens the station search.
        if (lastSearchOrigin == null && lastTicketSearch != null) {
            lastSearchOrigin = lastTicketSearch.getOrigin();
            Analytics.trackEvent("CollectActivity, Last search: " + lastSearchOrigin);
            if (lastSearchOrigin != null && lastSearchOrigin.isTod()) {
                String reference = lastTicketSearch.getOrigin().getTitle();
                presenter.showError(reference);
            } else {
                setLoading(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        router.onScreenResumed();
    }
    //endregion

    @Override
    public void showRetry() {
        // Priority is selectedLocation, then searchedStation, then lastSearchOrigin. With none
        // set, nothing is returned and the screen stays open. Only the first two are saved as the
        // collect station.
        if (selectedLocation != null) {
            Intent returnIntent = createResultIntent();
            returnIntent.putExtra("arg_collect_at_station", selectedLocation);
            returnIntent.putExtra("position", position2);
            returnIntent.putExtra("previous_position", previousPosition);
            preferences.saveCollectAtStationLocation(selectedLocation);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else if (searchedStation != null) {
            Intent returnIntent = createResultIntent();
            returnIntent.putExtra("arg_collect_at_station", searchedStation);
            returnIntent.putExtra("position", position2);
            returnIntent.putExtra("previous_position", previousPosition);
            preferences.saveCollectAtStationLocation(searchedStation);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else if (lastSearchOrigin != null) {
            Intent returnIntent = createResultIntent();
            returnIntent.putExtra("arg_collect_at_station", lastSearchOrigin);
            returnIntent.putExtra("position", position2);
            returnIntent.putExtra("previous_position", previousPosition);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }
}
