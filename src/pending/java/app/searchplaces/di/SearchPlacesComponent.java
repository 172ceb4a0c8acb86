package app.searchplaces.di;

import com.selridex.main.tabs.plan.searchplaces.controller.SearchPlacesActivity;

public interface SearchPlacesComponent {

    /**
     * Performs member injection on the given SearchPlacesActivity.
     */
    void inject(SearchPlacesActivity activity);

}
