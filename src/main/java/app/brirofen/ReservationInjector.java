/*
 * Fills the collaborators of a SelectTicketFragment by writing straight into its fields from
 * static methods, one field each. Calls can come in any order because no setter reads another
 * field. Each setter overwrites what was there, null included. Several setters write to a field
 * whose name differs from the method or parameter, so the field names noted below are the ones to
 * search for in the fragment.
 */
package app.brirofen;

import app.analytics.TravelAnalytics;
import app.config.FeatureConfig;
import app.config.FlavourProvider;
import app.config.ResourceProvider;
import config.ConfigManager;
import app.payment.wallet.TicketSelectionView;
import app.ticket.analytics2.TicketSelectionCallbacks;
import app.selectticket.analytics.SelectTicketAnalytics;
import app.selectticket.tracking.SelectTicketApptentiveTracking;
import selvodor.fare.view.FareSelectionView;

import com.selridex.app.persistence.DataHolder;
import com.selridex.app.persistence.PreferencesManager;

public final class ReservationInjector {
    /**
     * The TicketSelectionView goes into the fragment's field named presenter, not one named after
     * the view type.
     */
    public static void setPresenter(SelectTicketFragment selectTicketFragment, TicketSelectionView ticketSelectionView) {
        selectTicketFragment.presenter = ticketSelectionView;
    }

    /**
     * The FareSelectionView is stored in the field named presentation.
     */
    public static void setPresentation(SelectTicketFragment selectTicketFragment, FareSelectionView fareSelectionView) {
        selectTicketFragment.presentation = fareSelectionView;
    }

    public static void setPreferencesManager(SelectTicketFragment selectTicketFragment, PreferencesManager preferencesManager) {
        selectTicketFragment.preferencesManager = preferencesManager;
    }

    public static void setSelectTicketAnalytics(SelectTicketFragment selectTicketFragment, SelectTicketAnalytics selectTicketAnalytics) {
        selectTicketFragment.selectTicketAnalytics = selectTicketAnalytics;
    }

    /**
     * Writes to the field selectTicketApptentiveTracking, although the method and parameter say
     * apptentiveTracking.
     */
    public static void setApptentiveTracking(SelectTicketFragment selectTicketFragment, SelectTicketApptentiveTracking apptentiveTracking) {
        selectTicketFragment.selectTicketApptentiveTracking = apptentiveTracking;
    }

    /**
     * The TravelAnalytics is kept in the field named analytics.
     */
    public static void setAnalytics(SelectTicketFragment selectTicketFragment, TravelAnalytics travelAnalytics) {
        selectTicketFragment.analytics = travelAnalytics;
    }

    /**
     * The configManager field takes a ConfigManager.
     */
    public static void setConfigManager(SelectTicketFragment selectTicketFragment, ConfigManager configManager2) {
        selectTicketFragment.configManager = configManager2;
    }

    public static void setFlavourProvider(SelectTicketFragment selectTicketFragment, FlavourProvider flavourProvider) {
        selectTicketFragment.flavourProvider = flavourProvider;
    }

    /**
     * A FeatureConfig is stored into the field named remoteConfigProvider.
     */
    public static void setRemoteConfigProvider(SelectTicketFragment selectTicketFragment, FeatureConfig featureConfig) {
        selectTicketFragment.remoteConfigProvider = featureConfig;
    }

    public static void setResourceProvider(SelectTicketFragment selectTicketFragment, ResourceProvider resourceProvider) {
        selectTicketFragment.resourceProvider = resourceProvider;
    }

    /**
     * The TicketSelectionCallbacks end up in the field named ecommerceAnalytics.
     */
    public static void setEcommerceAnalytics(SelectTicketFragment selectTicketFragment, TicketSelectionCallbacks ticketSelectionCallbacks) {
        selectTicketFragment.ecommerceAnalytics = ticketSelectionCallbacks;
    }

    public static void setDataHolder(SelectTicketFragment selectTicketFragment, DataHolder dataHolder) {
        selectTicketFragment.dataHolder = dataHolder;
    }
}
