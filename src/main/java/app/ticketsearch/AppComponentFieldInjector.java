/*
 * Static setters that place each dependency straight into a field of a TicketSearchFragment, each
 * taking the fragment and the value. A setter's target is fixed by its body rather than its name:
 * for example, injectAnalyticsTracker writes configManager and injectApiService writes resources.
 * The fields must be visible to this package for the assignments to compile. Nothing is checked
 * for null, and calling a setter again overwrites the earlier value.
 */
package app.ticketsearch;

import app.config.FeatureConfig;
import app.config.FlavourProvider;
import app.config.ResourceProvider;
import app.myaccount.LoginEmailLookup;
import config.ConfigManager;
import previoussearch.PreviousSearchAdapter;
import selvodor.fragments.TicketSelectionResultListener;

public final class AppComponentFieldInjector {
    public static void injectAnalyticsTracker(TicketSearchFragment ticketSearchFragment, ConfigManager configManager) {
        ticketSearchFragment.configManager = configManager;
    }

    public static void injectRepository(TicketSearchFragment ticketSearchFragment, FlavourProvider flavourProvider) {
        ticketSearchFragment.flavourProvider = flavourProvider;
    }

    public static void injectNavigator(TicketSearchFragment ticketSearchFragment, TicketSelectionResultListener ticketSelectionResultListener) {
        ticketSearchFragment.parentController = ticketSelectionResultListener;
    }

    public static void injectPreferences(TicketSearchFragment ticketSearchFragment, TicketSearchPresenter ticketSearchPresenter) {
        ticketSearchFragment.presenter = ticketSearchPresenter;
    }

    /**
     * Sets recentTicketSearchesAdapter.
     */
    public static void injectSessionManager(TicketSearchFragment ticketSearchFragment, PreviousSearchAdapter previousSearchAdapter) {
        ticketSearchFragment.recentTicketSearchesAdapter = previousSearchAdapter;
    }

    public static void injectConfigStore(TicketSearchFragment ticketSearchFragment, FeatureConfig featureConfig) {
        // The FeatureConfig lands in remoteConfigProvider, and the LoginEmailLookup below lands in
        // validateUser. Search by field name, not method name, when tracing where a dependency
        // ends up.
        ticketSearchFragment.remoteConfigProvider = featureConfig;
    }

    public static void injectApiService(TicketSearchFragment ticketSearchFragment, ResourceProvider resourceProvider) {
        ticketSearchFragment.resources = resourceProvider;
    }

    public static void injectErrorReporter(TicketSearchFragment ticketSearchFragment, LoginEmailLookup loginEmailLookup) {
        ticketSearchFragment.validateUser = loginEmailLookup;
    }
}
