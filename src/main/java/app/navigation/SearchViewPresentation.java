/*
 * Abstract search presentation that, for non-modal searches, places an always-expanded SearchView
 * in the options menu, pre-filled from sourceTag. For modal searches it inflates no menu and binds
 * focus handling to mSearchFieldValueEdit instead. When the SearchView loses focus, the activity's
 * back handling runs, and every focus change sets the close button's accessibility label.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.presentation.SearchBasePresentationImpl;

import app.base.SearchLocationView;

import app.routing.Router;

/**
 * Search presentation that shows the search field as a {@link SearchView} in the options menu,
 * unless the search is modal.
 */
public abstract class SearchViewPresentation extends SearchBasePresentationImpl {

    private SearchView searchView;


    public SearchViewPresentation(Context context, SearchLocationView mSearchLocationView,
                                  RecyclerView.LayoutManager layoutManager, Router router, Activity activity
    ) {
        super(context, mSearchLocationView, layoutManager, router, activity);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // A modal search inflates no menu, so searchView is not assigned here and later
        // null-guarded calls skip it.
        if (!isModalSearch()) {
            menuInflater.inflate(R.menu.search_location_menu, menu);

            // ActionBar searchView
            MenuItem searchItem = menu.findItem(R.id.searchLocation);

            searchView = (SearchView) searchItem.getActionView();
            // Both calls are needed: the first expands the view now, and the second keeps it from
            // collapsing back to an icon.
            searchView.setIconified(false);
            searchView.setIconifiedByDefault(false);
            searchView.setQueryHint(getSearchHint());
            // A null or empty sourceTag leaves the query blank; passing false sets the text
            // without submitting it.
            if (!TextUtils.isEmpty(sourceTag)) {
                searchView.setQuery(sourceTag, false);
            }

            focusBinder.bind(searchView, this, searchPresenter.isLocationEnabled());
            searchView.requestFocus();
            searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));

        }

    }

    @Override
    public void attachFocusListener() {
        if (isModalSearch()){
            // Modal searches bind the edit field from the superclass, and no SearchView focus
            // listener is installed.
            focusBinder.bind(mSearchFieldValueEdit, this, searchPresenter.isLocationEnabled());
        } else {

            if (searchView != null) {
                focusBinder.bind(searchView, this, searchPresenter.isLocationEnabled());
                searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
            }
        }

    }

    @Override
    public void detachFocusListener() {
        // Only the SearchView listener is cleared; this does not undo the modal binding of
        // mSearchFieldValueEdit.
        if (searchView != null) {
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            // This listener is only installed on a non-null searchView, so the close-button lookup
            // below has a view to search. Losing focus leaves the screen, and the content
            // description is set on every focus change either way.
            activity.onBackPressed();
        }
        View closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setContentDescription(context.getString(R.string.content_description_clear_search_field));
    }

}
