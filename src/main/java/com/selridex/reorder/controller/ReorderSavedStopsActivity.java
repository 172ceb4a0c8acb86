/*
 * Same flow as the saved-places screen but backed by preferences: favourites are loaded from
 * there, each drag move calls reorderSavedStops with the adapter positions, and the toolbar shows
 * the saved stops and stations title.
 */
package com.selridex.reorder.controller;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.avantiwestcoast.R;
import com.selridex.app.App;

import injection.ReorderModule;

import java.util.List;

public class ReorderSavedStopsActivity extends ReorderBaseActivity {

    /**
     * The fragment, not the activity, receives onActivityResult with this requestCode, and the
     * screen closes with RESULT_OK.
     */
    public static void start(Fragment fragment,int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ReorderSavedStopsActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        App.getInstance().getComponent()
                .plus(new ReorderModule(this))
                .inject(this);
    }

    @Override
    public void displayPlaces(List items) {
        presenter.showPlaces(items);
    }

    @Override
    protected List loadPlaces() {
        return preferences.getFavourites();
    }

    @Override
    protected void movePlace(int fromPosition, int toPosition) {
        preferences.reorderSavedStops(fromPosition, toPosition);
    }

    @Override
    protected void showTitle() {
        presenter.setTitle(getString(R.string.saved_stops_and_stations_card));
    }
}
