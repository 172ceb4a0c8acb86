/*
 * Receives either the result of a bus route search or the error that ended it.
 */
package app.base;

import com.selridex.app.model.search.BusRouteSearchResult;

public interface BusRouteView {

  void onError(final Throwable e);

  void onBusRoutesFound(final BusRouteSearchResult result);
}
