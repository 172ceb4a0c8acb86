/*
 * Base screen for reordering a saved list: onCreate sets the layout, hands the root view to the
 * presenter, shows what the subclass loads and sets the subclass title, while drag moves arrive
 * through onPlaceMoved and go to the subclass's movePlace. Closing, by back or through close,
 * finishes with RESULT_OK.
 */
package com.selridex.reorder.controller;

import javax.inject.Inject;
import android.app.Activity;
import android.os.Bundle;

import app.base.BaseActivity;

import com.avantiwestcoast.R;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SecureStorageManager;

import reordercontract.ReorderController;

import reorderui.ReorderPresentation;

import java.util.List;

public abstract class ReorderBaseActivity extends BaseActivity implements ReorderController {

    @Inject
    ReorderPresentation presenter;
    @Inject
    PreferencesManager preferences;
    @Inject
    SecureStorageManager secureStorage;

    @Override
    public void close() {
        // Returns an OK result to the caller and closes the activity.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reorder);
        // The presenter binds its views here, so this has to come before displayPlaces and
        // showTitle; the presenter must already be injected or this line throws.
        presenter.init(getWindow().getDecorView(), savedInstanceState);
        displayPlaces(this.loadPlaces());
        showTitle();
    }

    @Override
    public void onBackPressed() {
        // Closes with an OK result instead of the default back behaviour.
        close();
    }

    protected abstract List<SavedPlace> loadPlaces();

    @Override
    public void onPlaceMoved(int fromPosition, int toPosition) {
        movePlace(fromPosition, toPosition);
    }

    protected abstract void movePlace(int fromPosition, int toPosition);

    protected abstract void showTitle();
}
