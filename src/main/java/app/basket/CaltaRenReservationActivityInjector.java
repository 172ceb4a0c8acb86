/*
 * Assigns collaborators straight into fields of a CaltaRenReservationActivity from static setters,
 * one field per method, so those fields must be visible to this class. Each setter only stores its
 * argument. Nothing is checked, so a null simply overwrites the field.
 */
package app.basket;

import com.selridex.app.persistence.PreferencesManager;
import com.selridex.main.tabs.tickets.rail.screens.caltaren.controller.CaltaRenReservationActivity;

import app.caltaren.CaltaRenView;
import app.caltaren.reservation.CaltaRenReservationDependency;
import app.caltaren.selvodor.TicketSelectionView;
import app.ui.util.NetworkHelper;

public final class CaltaRenReservationActivityInjector {
    /**
     * The order of setter calls does not matter, because no setter reads any other field of the
     * activity.
     */
    public static void setTicketSelectionView(CaltaRenReservationActivity caltaRenReservationActivity, TicketSelectionView ticketSelectionView) {
        caltaRenReservationActivity.ticketSelectionView = ticketSelectionView;
    }

    public static void setNetworkHelper(CaltaRenReservationActivity caltaRenReservationActivity, NetworkHelper networkHelper) {
        caltaRenReservationActivity.networkHelper = networkHelper;
    }

    /**
     * Replaces any dependency stored earlier, so after repeated calls the activity keeps only the
     * last value passed.
     */
    public static void setReservationDependency(CaltaRenReservationActivity caltaRenReservationActivity, CaltaRenReservationDependency reservationDependency) {
        caltaRenReservationActivity.reservationDependency = reservationDependency;
    }

    public static void setCaltaRenView(CaltaRenReservationActivity caltaRenReservationActivity, CaltaRenView caltaRenView) {
        caltaRenReservationActivity.caltaRenView = caltaRenView;
    }

    public static void setPreferencesManager(CaltaRenReservationActivity caltaRenReservationActivity, PreferencesManager preferencesManager) {
        caltaRenReservationActivity.preferencesManager = preferencesManager;
    }
}
