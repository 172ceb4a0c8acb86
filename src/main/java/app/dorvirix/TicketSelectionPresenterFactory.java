/*
 * Wires the ticket selection screen's presenter for dependency injection. A caller gets the
 * factory from create or the constructor, and each get() then passes the stored providers to
 * newInstance. newInstance resolves every provider and hands the results to the
 * TicketSelectionPresenter constructor. The providers are the only state; they are set once and
 * never reassigned. newInstance can also be called directly with providers, without a factory
 * instance.
 */
package app.dorvirix;

import api.ApiService;

import app.config.FlavourProvider;
import app.config.ResourceProvider;
import app.feature.flags.FeatureFlags;
import app.payment.wallet.TicketSelectionView;
import app.tickets.net.TicketApi;

import com.selridex.app.persistence.SecureStorageManager;

import dagger.internal.Factory;

import config.ConfigManager;

import app.scheduling.SchedulerProvider;

import javax.inject.Provider;

/**
 * Builds TicketSelectionPresenter from nine providers held in constructor order. Nothing is
 * cached: every get() calls get() on each provider again and constructs a new presenter, so the
 * result is shared only if the providers themselves return shared objects.
 */
public final class TicketSelectionPresenterFactory implements Factory<TicketSelectionPresenter> {
    /**
     * Each field's type parameter, not its name, decides which dependency it supplies and where it
     * lands in the presenter constructor; this one supplies the view, the first argument.
     */
    private final Provider<TicketSelectionView> viewProvider;
    /**
     * Supplies TicketApi, whatever the name suggests, and feeds the presenter's second argument.
     */
    private final Provider<TicketApi> journeyRepositoryProvider;
    private final Provider<ApiService> ticketApiProvider;
    private final Provider<SchedulerProvider> schedulersProvider;
    /**
     * Supplies FeatureFlags and feeds the fifth constructor argument.
     */
    private final Provider<FeatureFlags> connectivityCheckerProvider;
    private final Provider<SecureStorageManager> secureStorageProvider;
    private final Provider<ResourceProvider> resourcesProvider;
    /**
     * Supplies ConfigManager and feeds the eighth constructor argument.
     */
    private final Provider<ConfigManager> featureFlagsProvider;
    private final Provider<FlavourProvider> ticketSearchFeaturesProvider;

    public TicketSelectionPresenterFactory(Provider<TicketSelectionView> viewProvider,
                                           Provider<TicketApi> journeyRepositoryProvider,
                                           Provider<ApiService> ticketApiProvider,
                                           Provider<SchedulerProvider> schedulersProvider,
                                           Provider<FeatureFlags> connectivityCheckerProvider,
                                           Provider<SecureStorageManager> secureStorageProvider,
                                           Provider<ResourceProvider> resourcesProvider,
                                           Provider<ConfigManager> featureFlagsProvider,
                                           Provider<FlavourProvider> ticketSearchFeaturesProvider) {
        // Providers are stored without a null check, so a null one fails only later, with a
        // NullPointerException when get() first calls it.
        this.viewProvider = viewProvider;
        this.journeyRepositoryProvider = journeyRepositoryProvider;
        this.ticketApiProvider = ticketApiProvider;
        this.schedulersProvider = schedulersProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.resourcesProvider = resourcesProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.ticketSearchFeaturesProvider = ticketSearchFeaturesProvider;
    }

    /**
     * Only stores the providers; none of their get() methods runs until this factory's own get()
     * is called, so creating the factory has no side effects on its dependencies.
     */
    public static TicketSelectionPresenterFactory create(Provider<TicketSelectionView> viewProvider,
                                                         Provider<TicketApi> journeyRepositoryProvider,
                                                         Provider<ApiService> ticketApiProvider,
                                                         Provider<SchedulerProvider> schedulersProvider,
                                                         Provider<FeatureFlags> connectivityCheckerProvider,
                                                         Provider<SecureStorageManager> secureStorageProvider,
                                                         Provider<ResourceProvider> resourcesProvider,
                                                         Provider<ConfigManager> featureFlagsProvider,
                                                         Provider<FlavourProvider> ticketSearchFeaturesProvider) {
        // Gives the same result as the constructor; each call returns a distinct factory over the
        // same provider objects.
        return new TicketSelectionPresenterFactory(viewProvider, journeyRepositoryProvider, ticketApiProvider, schedulersProvider, connectivityCheckerProvider, secureStorageProvider, resourcesProvider, featureFlagsProvider, ticketSearchFeaturesProvider);
    }

    /**
     * Arguments follow the TicketSelectionPresenter constructor order. All nine dependency types
     * differ, so swapping two of them fails to compile rather than wiring the wrong object.
     */
    public static TicketSelectionPresenter newInstance(Provider<TicketSelectionView> viewProvider,
                                                       Provider<TicketApi> journeyRepositoryProvider,
                                                       Provider<ApiService> ticketApiProvider,
                                                       Provider<SchedulerProvider> schedulersProvider,
                                                       Provider<FeatureFlags> connectivityCheckerProvider,
                                                       Provider<SecureStorageManager> secureStorageProvider,
                                                       Provider<ResourceProvider> resourcesProvider,
                                                       Provider<ConfigManager> featureFlagsProvider,
                                                       Provider<FlavourProvider> ticketSearchFeaturesProvider) {
        // Java evaluates arguments left to right, so the providers are resolved in field order. If
        // one throws, the later ones are never asked and no presenter is built.
        return new TicketSelectionPresenter(viewProvider.get(), journeyRepositoryProvider.get(), ticketApiProvider.get(), schedulersProvider.get(), connectivityCheckerProvider.get(), secureStorageProvider.get(), resourcesProvider.get(), featureFlagsProvider.get(), ticketSearchFeaturesProvider.get());
    }

    /**
     * Every call returns a distinct presenter, so a caller that needs one shared instance must
     * keep the first result itself.
     */
    @Override
    public TicketSelectionPresenter get() {
        // The stored providers are passed through unchanged, and newInstance resolves them again
        // on every call.
        return newInstance(viewProvider, journeyRepositoryProvider, ticketApiProvider, schedulersProvider, connectivityCheckerProvider, secureStorageProvider, resourcesProvider, featureFlagsProvider, ticketSearchFeaturesProvider);
    }
}
