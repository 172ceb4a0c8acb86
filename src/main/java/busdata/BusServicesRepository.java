package busdata;

import com.selridex.app.model.search.BusRouteSearchDataAttributes;

/**
 * What the bus services search screen asks of its presenter: search the routes for a text, and
 * open the route the traveller picked. (repository.BusServicesRepository is this interface.)
 */
public interface BusServicesRepository {

    void searchBusServiceList(String query);

    void onBusServiceSelected(BusRouteSearchDataAttributes item);
}
