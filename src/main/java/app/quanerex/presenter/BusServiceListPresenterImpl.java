package app.quanerex.presenter;

import com.selridex.app.model.search.BusRouteSearchDataAttributes;

import javax.inject.Inject;

import app.analytics.Analytics2;
import app.display.DisplayPresenter;
import app.quanerex.fragment.BusServiceListRepository;
import busdata.BusServicesRepository;

/**
 * The bus services search: a search hides the keyboard, shows the spinner and asks for the routes
 * of the line typed; a route picked opens its stops.
 */
public class BusServiceListPresenterImpl implements BusServicesRepository {

    private final DisplayPresenter display;
    private final BusServiceListRepository screen;
    private final Analytics2 analytics;

    @Inject
    public BusServiceListPresenterImpl(DisplayPresenter display, BusServiceListRepository screen, Analytics2 analytics) {
        this.display = display;
        this.screen = screen;
        this.analytics = analytics;
    }

    @Override
    public void searchBusServiceList(String query) {
        screen.showSearching();
        analytics.trackSearch(query);
        display.search(query);
    }

    @Override
    public void onBusServiceSelected(BusRouteSearchDataAttributes item) {
        analytics.trackServiceSelected(item.getLine());
        screen.openBusRoute(item);
    }
}
