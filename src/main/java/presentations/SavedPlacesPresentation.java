/*
 * Interface that the saved place edit screen calls to bind its layout, show a place, and pass its
 * options menu calls through.
 */
package presentations;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.selridex.app.persistence.SavedPlace;

/**
 * The views of the saved place edit screen.
 */
public interface SavedPlacesPresentation {

    void bindView(View view, Bundle savedInstanceState);

    void showPlace(SavedPlace place);

    void inflateMenu(Menu menu, MenuInflater inflater);

    void handleMenuItem(MenuItem item);
}
