/*
 * Runs a search for a saved place's address, then hands the place to SavedPlacesActivity to be
 * named and categorised. The starting place, if any, travels through the static savedPlace field
 * of SavedPlaceExtrasSingleton, and onCreate turns it into a builder. onLocationSelected fills in
 * the address and opens the edit screen with request code 120. onActivityResult then either
 * forwards a confirmed result to this activity's caller or takes the builder back so earlier edits
 * survive a cancel.
 */
package com.selridex.main.tabs.plan.savedplaces.search.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import com.selridex.app.App;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SavedPlaceExtrasSingleton;
import com.selridex.main.tabs.plan.savedplaces.controller.SavedPlacesActivity;

import app.dalsadex.favourites.FavouritesTracker;
import search.BaseActivity;
import britero.SavedPlaceSearchModule;

/**
 * Displays a search field for specifying details of a saved place
 */

public class BriteRoActivity extends BaseActivity {

    /**
     * Builder shared with SavedPlacesActivity. When that screen is cancelled, it is replaced by
     * the builder the screen returns.
     */
    private SavedPlace.Builder builder;

    @Inject FavouritesTracker presenter;

    public static void startNew(final Fragment fragment,
                                final int requestCode) {
        Intent intent = new Intent(fragment.getContext(), BriteRoActivity.class);
        // Cleared so onCreate starts from an empty builder instead of a place left over from an
        // earlier launch.
        SavedPlaceExtrasSingleton.savedPlace = null;
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startWithPlace(final Fragment fragment,
                                      final int requestCode,
                                      final SavedPlace place) {
        Intent intent = new Intent(fragment.getContext(), BriteRoActivity.class);
        SavedPlaceExtrasSingleton.savedPlace = place;
        // place must be non-null here; the search_text extra is skipped when the place has no
        // address.
        if (place.getAddress() != null) {
            intent.putExtra("search_text", place.getAddress().getTitle());
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override public boolean isSearchEnabled() {
        return false;
    }

    @Override public void onLocationSelected(final FirstGroupLocation location) {
        builder.address(location);
        // 120 must match the request code checked in onActivityResult.
        SavedPlacesActivity.launchForResult(this, 120, builder);
    }

    @Override protected void initViews() {
        App.getInstance()
           .getComponent()
           .plus(new SavedPlaceSearchModule(this))
           .inject(this);

        super.initViews();
    }

    @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 120) {
            if (resultCode == RESULT_OK) {
                // On confirm, the same result code and intent are passed up and this screen
                // finishes too, so the caller receives the edit screen's result directly.
                setResult(resultCode, data);
                finish();
            } else {
                // On cancel, the edit screen's builder replaces this one, so the label and
                // category the user picked are kept for the next location pick.
                builder = SavedPlaceExtrasSingleton.INSTANCE.getOnActivityResultBuilder();
            }
        }
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final SavedPlace savedPlace = SavedPlaceExtrasSingleton.savedPlace;

        // Editing an existing place starts from that place; otherwise a blank builder is used.
        builder = savedPlace != null ? new SavedPlace.Builder(savedPlace) : new SavedPlace.Builder();

        presenter.trackAddressTapped();
    }

    @Override protected void onStop() {
        super.onStop();
        if (isFinishing()) {
            // Cleared only on finishing, so a recreated activity can still read the place in
            // onCreate.
            SavedPlaceExtrasSingleton.savedPlace = null;
        }
    }
}
