/*
 * Full-screen place search without a toolbar that returns a chosen place to its caller. Picking a
 * location clears the presenter, remembers its title and asks searchRouter for the place's
 * details; once they arrive, the activity sets an OK result carrying the search type, text and
 * location, then finishes. Each resume fades in and focuses the search field.
 */
package com.selridex.main.tabs.plan.searchplaces.controller;

import android.content.Intent;

import javax.inject.Inject;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.search.PlaceDetails;

import app.searchplaces.di.SearchPlacesModule;

import search.BaseActivity;

import app.searchplaces.presenter.SearchPlacesPresenter;

import app.searchplaces.view.SearchPlacesView;

public class SearchPlacesActivity extends BaseActivity {

    @Inject
    SearchPlacesView view;
    @Inject
    SearchPlacesPresenter presenter;

    private String searchText = "";

    @Override
    protected void injectDependencies() {
        App.getInstance().getComponent()
                .plus(new SearchPlacesModule(this))
                .inject(this);

        super.injectDependencies();
    }

    @Override
    public boolean usesToolbar() {
        return false;
    }

    @Override
    public void onPause() {
        // The fade transition is set on both pause and resume, so leaving and returning both use
        // it.
        overridePendingTransition(R.anim.fade_in_300, R.anim.fade_out_300);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        overridePendingTransition(R.anim.fade_in_300, R.anim.fade_out_300);

        view.focusSearchField();
    }

    @Override
    public void onLocationSelected(FirstGroupLocation firstGroupLocation) {
        String placeId = firstGroupLocation.getId();
        presenter.clear();
        searchText = firstGroupLocation.getTitle();

        // A location with no id gets no details request, so no result is set and the screen stays
        // open.
        if (placeId != null) {
            searchRouter.fetchPlaceDetails(placeId);
        }
    }

    @Override
    public void onPlaceDetailsLoaded(PlaceDetails placeDetails) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("search_type", searchType);
        resultIntent.putExtra("search_text", searchText);
        resultIntent.putExtra("place_location", placeDetails.getData().getAttributes().getLocation());

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void performSearch(String error) {
        searchRouter.search(error, false);
    }
}
