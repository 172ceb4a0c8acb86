/*
 * Dagger factory that builds a new TicketDetailsPresenter from seven providers on each get. Every
 * provider is asked for a value at each call, and the values go straight into the presenter's
 * constructor with no module and no null check. Field names do not follow their types, so read
 * each Provider's type parameter to see which dependency a field holds.
 */
package app.reviewyourorder3;

import app.config.DeviceTypeProvider;
import app.config.FeatureConfig;
import app.config.FlavourProvider;
import app.config.ResourceProvider;
import app.oblavo.TicketRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.scheduling.SchedulerProvider;

public final class DetailsStateFactory implements Factory<TicketDetailsPresenter> {
    /**
     * Supplies the ResourceProvider, the first constructor argument.
     */
    private final Provider<ResourceProvider> detailsProvider;
    /**
     * Supplies the FeatureConfig.
     */
    private final Provider<FeatureConfig> priceProvider;
    /**
     * Supplies the PostSalesAnalyticsTracker.
     */
    private final Provider<PostSalesAnalyticsTracker> helperProvider;
    /**
     * Supplies the DeviceTypeProvider, the last constructor argument.
     */
    private final Provider<DeviceTypeProvider> cacheProvider;
    /**
     * Supplies the SchedulerProvider.
     */
    private final Provider<SchedulerProvider> routeProvider;
    /**
     * Supplies the TicketRepository.
     */
    private final Provider<TicketRepository> repositoryProvider;
    /**
     * Supplies the FlavourProvider.
     */
    private final Provider<FlavourProvider> sessionProvider;

    /**
     * Parameter order differs from field order and matches provideInstance and the presenter
     * constructor: resources, schedulers, tickets, feature config, flavour, tracker, device type.
     */
    public DetailsStateFactory(Provider<ResourceProvider> detailsProvider, Provider<SchedulerProvider> routeProvider, Provider<TicketRepository> repositoryProvider, Provider<FeatureConfig> priceProvider, Provider<FlavourProvider> sessionProvider, Provider<PostSalesAnalyticsTracker> helperProvider, Provider<DeviceTypeProvider> cacheProvider) {
        this.detailsProvider = detailsProvider;
        this.routeProvider = routeProvider;
        this.repositoryProvider = repositoryProvider;
        this.priceProvider = priceProvider;
        this.sessionProvider = sessionProvider;
        this.helperProvider = helperProvider;
        this.cacheProvider = cacheProvider;
    }

    public static DetailsStateFactory create(Provider<ResourceProvider> detailsProvider, Provider<SchedulerProvider> routeProvider, Provider<TicketRepository> repositoryProvider, Provider<FeatureConfig> priceProvider, Provider<FlavourProvider> sessionProvider, Provider<PostSalesAnalyticsTracker> helperProvider, Provider<DeviceTypeProvider> cacheProvider) {
        return new DetailsStateFactory(detailsProvider, routeProvider, repositoryProvider, priceProvider, sessionProvider, helperProvider, cacheProvider);
    }

    public static TicketDetailsPresenter provideInstance(Provider<ResourceProvider> detailsProvider, Provider<SchedulerProvider> routeProvider, Provider<TicketRepository> repositoryProvider, Provider<FeatureConfig> priceProvider, Provider<FlavourProvider> sessionProvider, Provider<PostSalesAnalyticsTracker> helperProvider, Provider<DeviceTypeProvider> cacheProvider) {
        return new TicketDetailsPresenter(detailsProvider.get(), routeProvider.get(), repositoryProvider.get(), priceProvider.get(), sessionProvider.get(), helperProvider.get(), cacheProvider.get());
    }

    @Override
    public TicketDetailsPresenter get() {
        return provideInstance(this.detailsProvider, this.routeProvider, this.repositoryProvider, this.priceProvider, this.sessionProvider, this.helperProvider, this.cacheProvider);
    }
}
