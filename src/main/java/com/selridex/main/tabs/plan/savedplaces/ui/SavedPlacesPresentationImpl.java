/*
 * Drives the saved-place edit screen for a SavedPlacesController. It binds the toolbar, label
 * field and category list, fills them from a SavedPlace, and reports label and category changes
 * back to the controller. bindView has to run before showPlace, because showPlace writes to the
 * bound label view and relies on the adapter already having this as its listener. The done menu
 * item saves through the controller; every other item is treated as back.
 */
package com.selridex.main.tabs.plan.savedplaces.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.avantiwestcoast.R;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SavedPlaceCategory;

import controllers.SavedPlacesController;
import presentations.SavedPlacesPresentation;

public class SavedPlacesPresentationImpl implements SavedPlacesPresentation,
        SavedPlacesCategoriesAdapter.CategorySelectionListener {

    @BindView(R.id.savedPlaceToolbar)
    Toolbar mToolbar;

    @BindView(R.id.savedPlaceLabelView)
    EditText mSavedPlaceLabelView;

    @BindView(R.id.savedPlaceIconList)
    RecyclerView mRecyclerView;

    private Activity activity;
    private SavedPlacesController controller;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Category list adapter; this presentation becomes its listener in bindView.
     */
    private SavedPlacesCategoriesAdapter adapter;

    public SavedPlacesPresentationImpl(final Activity activity,
                                       final SavedPlacesController controller,
                                       final RecyclerView.LayoutManager manager,
                                       final SavedPlacesCategoriesAdapter adapter) {
        this.activity = activity;
        this.controller = controller;
        this.layoutManager = manager;
        this.adapter = adapter;
    }

    /**
     * place.getAddress() must not be null, since its title is shown unconditionally.
     */
    @Override public void showPlace(final SavedPlace place) {
        ((TextView) activity.findViewById(R.id.savedPlaceAddress)).setText(place.getAddress().getTitle());
        // A preset place always shows the default home label, overriding any stored label; an
        // empty label leaves the field as it was. The label view has a text watcher, so setText
        // here also pushes the shown text to controller.setLabel.
        if (place.isPreset()) {
            mSavedPlaceLabelView.setText(R.string.saved_places_default_home_label);
        } else if (!TextUtils.isEmpty(place.getLabel())) {
            mSavedPlaceLabelView.setText(place.getLabel());
        }

        // With a category, only the list highlight changes. Without one, the default category is
        // written to the controller, while the list already highlights defaultCategoryIndex from
        // its construction.
        if (place.getCategory() != null) {
            adapter.selectCategory(place.getCategory());
        } else {
            controller.setCategory(adapter.getCategories()[SavedPlacesCategoriesAdapter.defaultCategoryIndex]);
        }
    }

    @Override public void handleMenuItem(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                controller.saveAndFinish();
                break;
            default:
                // Anything other than done, including the toolbar's up arrow, goes through
                // onBackPressed; in SavedPlacesActivity that returns RESULT_CANCELED.
                activity.onBackPressed();
        }
    }

    @Override public void bindView(final View view, final Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The cast fails unless the activity is an AppCompatActivity.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        appCompatActivity.setSupportActionBar(mToolbar);
        // getSupportActionBar() is non-null here because setSupportActionBar was just called.
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        mSavedPlaceLabelView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mSavedPlaceLabelView.requestFocus();
        // The listener is set before the adapter is attached, so taps reach onCategorySelected
        // from the first layout.
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override public void inflateMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.saved_place_options_menu, menu);
    }

    @Override public void onCategorySelected(final SavedPlaceCategory category) {
        controller.setCategory(category);
    }

    @OnTextChanged(R.id.savedPlaceLabelView)
    public void onLabelTextChanged() {
        // Runs on every text change, so the controller always holds the trimmed current text; for
        // example, "  Work " is stored as "Work".
        controller.setLabel(mSavedPlaceLabelView.getText().toString().trim());
    }
}
