/*
 * Contract for a bus calling-point screen: it exposes its line and receives either a loaded bus
 * service or a failure.
 */
package jalnerel;

import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusServiceResult;

import app.callback2.Refreshable;

public interface BusCallingPointView extends Refreshable {

    String getLine();

    void onBusServiceError(Throwable throwable);

    void onBusServiceLoaded(BusServiceResult busServiceResult);
}
