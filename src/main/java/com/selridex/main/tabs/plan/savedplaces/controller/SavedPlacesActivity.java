/*
 * Lets the user name and categorise a saved place whose builder is passed in through a static
 * field of SavedPlaceExtrasSingleton rather than through the intent. launchForResult parks the
 * builder there, and onCreate picks it up, binds the injected presentation and shows the place.
 * The presentation then writes category and label edits back through setCategory and setLabel.
 * Done and back both hand the builder back through the singleton's result slot and finish, and
 * differ only in the result code. onStop clears the static field once the screen is finishing.
 */
package com.selridex.main.tabs.plan.savedplaces.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import javax.inject.Inject;

import app.base.BaseActivity;
import app.network.requestsize.ClickTracer;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SavedPlaceCategory;
import com.selridex.app.persistence.SavedPlaceExtrasSingleton;

import app.dalsadex.favourites.FavouritesTracker;
import controllers.SavedPlacesController;
import savedplacesinjection.SavedPlacesModule;
import presentations.SavedPlacesPresentation;

/**
 * Displayed when editing or adding a saved place
 */

public class SavedPlacesActivity extends BaseActivity implements SavedPlacesController {

    /**
     * Builder being edited. It is null until onCreate reads it from the singleton, so setCategory
     * and setLabel must not run before that.
     */
    private SavedPlace.Builder builder;

    @Inject FavouritesTracker presenter;
    @Inject SavedPlacesPresentation presentation;

    public static void launchForResult(final Activity activityContext,
                                       final int requestCode,
                                       final SavedPlace.Builder savedPlaceBuilder) {
        Intent intent = new Intent(activityContext, SavedPlacesActivity.class);
        // Must be set before the activity starts, since onCreate reads it and calls build() on it
        // straight away.
        SavedPlaceExtrasSingleton.builder = savedPlaceBuilder;
        activityContext.startActivityForResult(intent, requestCode);
    }

    @Override protected void initViews() {
        App.getInstance()
           .getComponent()
           .plus(new SavedPlacesModule(this))
           .inject(this);
    }

    @Override public void saveAndFinish() {
        // The intent carries no extras; the edited builder goes back only through the singleton's
        // result slot.
        Intent intent = new Intent();
        SavedPlaceExtrasSingleton.INSTANCE.setOnActivityResultBuilder(builder);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Also reached from any toolbar item other than done (see handleMenuItem), so cancelling still
     * returns the edited builder, only with RESULT_CANCELED.
     */
    @Override public void onBackPressed() {
        Intent intent = new Intent();
        SavedPlaceExtrasSingleton.INSTANCE.setOnActivityResultBuilder(builder);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_place);
        // presentation must already be injected at this point, which needs initViews to have run.
        presentation.bindView(getWindow().getDecorView(), savedInstanceState);
        // Assigned before showPlace because showPlace may call setCategory, and setting the label
        // text fires setLabel; both write to this builder.
        builder = SavedPlaceExtrasSingleton.builder;
        presentation.showPlace(builder.build());

        presenter.trackNameIconTapped();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        presentation.inflateMenu(menu, getMenuInflater());
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        // The finally block ends the trace even when handling the item throws.
        ClickTracer.startTrace(item);
        try {
            // Runs before super so done or back is acted on first; the returned boolean comes only
            // from super.
            presentation.handleMenuItem(item);
            final boolean selected = super.onOptionsItemSelected(item);
            return selected;
        } finally {
            ClickTracer.endTrace();
        }
    }

    @Override protected void onStop() {
        super.onStop();
        // Cleared only when finishing, so a stop for a configuration change keeps the builder for
        // the next onCreate.
        if (isFinishing()) {
            SavedPlaceExtrasSingleton.builder = null;
        }
    }

    @Override public void setCategory(final SavedPlaceCategory category) {
        builder.category(category);
    }

    @Override public void setLabel(final String label) {
        builder.label(label);
    }
}
