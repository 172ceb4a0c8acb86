package app.quanerex.fragment;

import com.selridex.app.model.search.BusRouteSearchDataAttributes;

/**
 * The bus services screen as its presenter sees it: it opens the stops of the route picked.
 */
public interface BusServiceListRepository {
    void openBusRoute(BusRouteSearchDataAttributes route);

    /** A search has started: the spinner shows (the search field has already hidden the keyboard). */
    void showSearching();
}
