/*
 * Callbacks the bus real-time screen accepts for stop codes, departures, empty, loading and error
 * states and navigation. It builds on the favourite and favourite dialog listener contracts.
 */
package app.bus.realtime;

import com.selridex.app.model.bus.BusCode;
import com.selridex.app.model.bus.BusRealTime;

import app.ui.realtime.TypedPayload;

import favourite.FavouriteListener;
import favourite.dialog.FavouriteDialogListener;

public interface BusRealTimeView extends FavouriteListener, FavouriteDialogListener {

    void showEmptyState();

    void showLoading();

    void showRealTime(BusRealTime realTime);

    void navigateToJourney();

    void showError(Throwable error);

    void showRealTimeDetails(TypedPayload realTime);

    void showUserFriendlyError(Throwable error);

    /**
     * BusRealTimeFragment treats the first code received as the departure stop and the second as
     * the arrival stop.
     */
    void showBusCode(BusCode busCode);

}
