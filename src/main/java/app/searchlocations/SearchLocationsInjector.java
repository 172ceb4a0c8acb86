package app.searchlocations;

import dagger.Subcomponent;

import pg.SearchLocationsModule;

import com.selridex.main.tabs.plan.searchlocations.controller.SearchLocationsActivity;

/**
 * Injects the bindings of pg.SearchLocationsModule into the journey start/end search screen.
 */
@Subcomponent(modules = SearchLocationsModule.class)
public interface SearchLocationsInjector {

    void inject(SearchLocationsActivity activity);
}
