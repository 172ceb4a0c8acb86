/*
 * Reorder screen for saved places: it reads the list from secure storage, writes each drag move
 * back there by position, and titles the toolbar with the saved places string; start opens it from
 * a fragment for a result.
 */
package com.selridex.reorder.controller;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.persistence.SavedPlace;

import injection.ReorderModule;

import java.util.List;

public class ReorderSavedPlacesActivity extends ReorderBaseActivity {

    public static void start(Fragment fragment,int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ReorderSavedPlacesActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        // Builds a child component from the app component with a ReorderModule bound to this
        // activity, then fills the @Inject fields.
        App.getInstance().getComponent()
                .plus(new ReorderModule(this))
                .inject(this);
    }

    @Override
    public void displayPlaces(List items) {
        presenter.showPlaces(items);
    }

    @Override
    protected List<SavedPlace> loadPlaces() {
        return secureStorage.getSavedPlaceList();
    }

    @Override
    protected void movePlace(int fromPosition, int toPosition) {
        secureStorage.reorderSavedPlaces(fromPosition, toPosition);
    }

    @Override
    protected void showTitle() {
        presenter.setTitle(getString(R.string.saved_places_card));
    }
}
