/*
 * Abstract search presentation that adds an EditText to the toolbar once the view exists and keeps
 * that field focused. Queries reach the field through setQuery. The Done menu item submits the
 * trimmed text as a FirstGroupLocation when the text is long enough. The Done icon is tinted
 * R.color.white or R.color.white_60, based on text length when the menu is built and on lifecycle
 * callbacks after that. onViewCreated must run before setQuery, detachFocusListener and
 * onCreateOptionsMenu, because each of them uses searchField without a null check.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.presentation.SearchBasePresentationImpl;

import app.base.SearchLocationView;

import app.routing.Router;

/**
 * Search presentation that adds an {@link EditText} search field to the toolbar.
 */
public abstract class SearchFieldPresentation extends SearchBasePresentationImpl {

    private EditText searchField;

    public SearchFieldPresentation(
            Context context, SearchLocationView mSearchLocationView,
            RecyclerView.LayoutManager layoutManager,
            Router router, Activity activity
    ) {
        super(context, mSearchLocationView, layoutManager, router, activity);
    }

    private MenuItem doneMenuItem;

    /**
     * Updates the superclass query and copies it into the field, placing the cursor after the last
     * character so further typing appends to it.
     */
    @Override
    public void setQuery(String query) {
        super.setQuery(query);
        searchField.setText(query);
        searchField.setSelection(searchField.getText().length());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The field is inflated with attachToParent false and then added explicitly, so inflate
        // returns the EditText itself and the cast holds.
        searchField = (EditText) LayoutInflater.from(view.getContext())
                .inflate(R.layout.view_search_edit_text, toolbar,
                        false);
        toolbar.addView(searchField);
        searchField.setHint(getSearchHint());
        attachFocusListener();
        searchField.requestFocus();
        // A View keeps only one focus-change listener, so this replaces any listener set on the
        // field earlier.
        searchField.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));


    }

    @Override
    public void detachFocusListener() {
        // Unlike attachFocusListener this has no null check, so calling it before onViewCreated
        // throws.
        searchField.setOnFocusChangeListener(null);
    }

    @Override
    public void attachFocusListener() {
        if (searchField != null) {
            focusBinder.bind(searchField, this, searchPresenter.isLocationEnabled());
        }
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        // When the field loses focus it immediately requests focus again, so it stays focused
        // while shown.
        if (!hasFocus) {
            searchField.requestFocus();
        }
    }

    private void submitLocation() {
        String text = searchField.getText().toString().trim();
        // The text is trimmed before its length is measured. For example, if getResultCode()
        // returns 3, "  ab " becomes "ab" with length 2, and nothing is returned.
        if (text.length() >= searchPresenter.getResultCode()) {
            searchPresenter.returnLocation(new FirstGroupLocation(text));
        }
    }

    @Override
    public void onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            submitLocation();
        } else {
            // Any item id other than action_done triggers the activity's back handling.
            activity.onBackPressed();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.saved_place_options_menu, menu);
        // Kept so that later updateDoneIcon calls can retint this item; until this runs, those
        // calls do nothing.
        doneMenuItem = menu.findItem(R.id.action_done);
        String text = searchField.getText().toString().trim();
        boolean hasText = text.length() >= searchPresenter.getResultCode();
        updateDoneIcon(hasText);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On start and on resume the icon gets the white tint whatever the field holds; onPause
        // and onStop switch it to white_60.
        updateDoneIcon(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDoneIcon(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateDoneIcon(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        updateDoneIcon(false);
    }

    private void updateDoneIcon(boolean hasText) {
        if (doneMenuItem != null) {
            Drawable doneIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_done);
            // The drawable is wrapped and mutated before tinting so the tint does not spread to
            // other users of the same shared drawable state.
            doneIcon = DrawableCompat.wrap(doneIcon);
            DrawableCompat.setTint(doneIcon.mutate(),
                    ResourcesCompat.getColor(
                            context.getResources(),
                            hasText ? R.color.white
                                    : R.color.white_60, null
                    ));
            doneMenuItem.setIcon(doneIcon);
        }
    }
}
