/*
 * Dagger subcomponent that fills the injected members of SearchPlacesActivity from
 * SearchPlacesModule's bindings.
 */
package app.searchplaces.di;

import dagger.Subcomponent;
import com.selridex.main.tabs.plan.searchplaces.controller.SearchPlacesActivity;

@Subcomponent(modules = SearchPlacesModule.class)
public interface SearchPlacesComponent {

    void inject(SearchPlacesActivity activity);

}
