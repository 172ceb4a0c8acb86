package app.dorvirix;

import api.ApiService;

import app.config.FlavourProvider;
import config.ResourceProvider;
import app.feature.flags.FeatureFlags;
import app.payment.wallet.SelvoDorView;
import app.tickets.net.TicketApi;

import com.selridex.app.persistence.SecureStorageManager;

import ez.d_2;

import settings.ConfigManager2;

import scheduling.SchedulerProvider;

import k00.a_2;

/**
 * Builds SelvoDorPresenter from nine providers held in constructor order. Nothing is
 * cached: every get() calls get() on each provider again and constructs a new presenter, so the
 * result is shared only if the providers themselves return shared objects.
 */
public final class SelvoDorPresenterFactory implements d_2<SelvoDorPresenter> {
    private final a_2<SelvoDorView> viewProvider;
    private final a_2<TicketApi> journeyRepositoryProvider;
    private final a_2<ApiService> ticketApiProvider;
    private final a_2<SchedulerProvider> schedulersProvider;
    private final a_2<FeatureFlags> connectivityCheckerProvider;
    private final a_2<SecureStorageManager> secureStorageProvider;
    private final a_2<ResourceProvider> resourcesProvider;
    private final a_2<ConfigManager2> featureFlagsProvider;
    private final a_2<FlavourProvider> ticketSearchFeaturesProvider;

    public SelvoDorPresenterFactory(a_2<SelvoDorView> viewProvider,
                                           a_2<TicketApi> journeyRepositoryProvider,
                                           a_2<ApiService> ticketApiProvider,
                                           a_2<SchedulerProvider> schedulersProvider,
                                           a_2<FeatureFlags> connectivityCheckerProvider,
                                           a_2<SecureStorageManager> secureStorageProvider,
                                           a_2<ResourceProvider> resourcesProvider,
                                           a_2<ConfigManager2> featureFlagsProvider,
                                           a_2<FlavourProvider> ticketSearchFeaturesProvider) {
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
    public static SelvoDorPresenterFactory create(a_2<SelvoDorView> viewProvider,
                                                         a_2<TicketApi> journeyRepositoryProvider,
                                                         a_2<ApiService> ticketApiProvider,
                                                         a_2<SchedulerProvider> schedulersProvider,
                                                         a_2<FeatureFlags> connectivityCheckerProvider,
                                                         a_2<SecureStorageManager> secureStorageProvider,
                                                         a_2<ResourceProvider> resourcesProvider,
                                                         a_2<ConfigManager2> featureFlagsProvider,
                                                         a_2<FlavourProvider> ticketSearchFeaturesProvider) {
        return new SelvoDorPresenterFactory(viewProvider, journeyRepositoryProvider, ticketApiProvider, schedulersProvider, connectivityCheckerProvider, secureStorageProvider, resourcesProvider, featureFlagsProvider, ticketSearchFeaturesProvider);
    }

    /**
     * Arguments follow the SelvoDorPresenter constructor order. All nine dependency types
     * differ, so swapping two of them fails to compile rather than wiring the wrong object.
     */
    public static SelvoDorPresenter newInstance(a_2<SelvoDorView> viewProvider,
                                                       a_2<TicketApi> journeyRepositoryProvider,
                                                       a_2<ApiService> ticketApiProvider,
                                                       a_2<SchedulerProvider> schedulersProvider,
                                                       a_2<FeatureFlags> connectivityCheckerProvider,
                                                       a_2<SecureStorageManager> secureStorageProvider,
                                                       a_2<ResourceProvider> resourcesProvider,
                                                       a_2<ConfigManager2> featureFlagsProvider,
                                                       a_2<FlavourProvider> ticketSearchFeaturesProvider) {
        return new SelvoDorPresenter(viewProvider.get(), journeyRepositoryProvider.get(), ticketApiProvider.get(), schedulersProvider.get(), connectivityCheckerProvider.get(), secureStorageProvider.get(), resourcesProvider.get(), featureFlagsProvider.get(), ticketSearchFeaturesProvider.get());
    }

    @Override
    public SelvoDorPresenter get() {
        return newInstance(viewProvider, journeyRepositoryProvider, ticketApiProvider, schedulersProvider, connectivityCheckerProvider, secureStorageProvider, resourcesProvider, featureFlagsProvider, ticketSearchFeaturesProvider);
    }
}
