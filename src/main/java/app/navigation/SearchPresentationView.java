/*
 * Contract a search screen offers its presenter: options-menu and lifecycle callbacks, attaching
 * and clearing focus listeners, showing bus-service results, errors, progress or an empty state,
 * and setting the query text.
 */
package app.navigation;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.List;

import app.bus.BusService;

public interface SearchPresentationView extends ViewCreatedCallback {

    void onOptionsItemSelected(MenuItem item);

    void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater);

    void showEmptyState();

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void attachFocusListener();

    void clearFocusListener();

    void showResults(List<BusService> result);

    void showError(String msg);

    void showProgress();

    void hideProgress();

    void setQuery(String busNumber);

    void detachFocusListener();
}
