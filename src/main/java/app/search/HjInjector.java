package app.search;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.controller.SearchStationsActivity;

import dagger.Subcomponent;

/**
 * The station search screen's child graph of AppComponent (AppComponent.bindSubcomponent67).
 */
@Subcomponent(modules = SearchComponentModule.class)
public interface HjInjector {
    void inject(SearchStationsActivity activity);
}
