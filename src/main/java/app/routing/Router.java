package app.routing;

import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import search.LocationSearchStopListener;

/**
 * Binds a location search field to the screen that listens to it: typed text and submitted
 * queries go to the listener until unsubscribe() drops the binding.
 */
public interface Router {

    void bind(EditText searchField, LocationSearchStopListener listener, boolean locationEnabled);

    void bind(SearchView searchView, LocationSearchStopListener listener, boolean locationEnabled);

    void unsubscribe();
}
