/*
 * Builds a BuyTrainTicketPresenter for Dagger from eleven providers. The constructor stores each
 * provider, and create wraps the constructor. newInstance calls get() on every provider and passes
 * the results to the presenter's constructor, and get() feeds the stored providers into
 * newInstance. Nothing is cached, so each get() builds a new presenter and asks each provider
 * once.
 */
package app.ticketsearch;

import android.content.Context;

import app.analytics.TravelAnalytics;
import app.config.FlavourProvider;
import app.config.ResourceProvider;
import app.crashlytics.CrashlyticsLogger;
import app.ticket.analytics2.SearchEventListener;
import app.analytics.SearchAnalytics;
import com.selridex.app.persistence.PreferencesManager;
import config.ConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import garvoria.analytics.RailcardView;
import app.dorvirix.TicketSelectionContract;

public final class AppServiceFactory implements Factory<BuyTrainTicketPresenter> {
    /**
     * Each field holds the provider of its declared type, whatever its name suggests. For example,
     * authProvider yields SearchAnalytics, cacheProvider yields CrashlyticsLogger and
     * sessionProvider yields SearchEventListener.
     */
    private final Provider<SearchAnalytics> authProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RailcardView> configProvider;
    private final Provider<TicketSelectionContract> featureFlagProvider;
    private final Provider<CrashlyticsLogger> cacheProvider;
    private final Provider<ConfigManager> analyticsProvider;
    private final Provider<FlavourProvider> apiProvider;
    private final Provider<PreferencesManager> preferencesManagerProvider;
    private final Provider<TravelAnalytics> networkProvider;
    private final Provider<ResourceProvider> repositoryProvider;
    private final Provider<SearchEventListener> sessionProvider;

    /**
     * Parameter order follows the BuyTrainTicketPresenter constructor: Context, ResourceProvider,
     * PreferencesManager, RailcardView, TravelAnalytics, SearchAnalytics, ConfigManager,
     * FlavourProvider, TicketSelectionContract, CrashlyticsLogger, SearchEventListener. Keep
     * create, newInstance and get in that order.
     */
    public AppServiceFactory(Provider<Context> provider, Provider<ResourceProvider> provider2, Provider<PreferencesManager> provider3, Provider<RailcardView> provider4, Provider<TravelAnalytics> provider5, Provider<SearchAnalytics> provider6, Provider<ConfigManager> provider7, Provider<FlavourProvider> provider8, Provider<TicketSelectionContract> provider9, Provider<CrashlyticsLogger> provider10, Provider<SearchEventListener> provider11) {
        // Field declaration order differs from parameter order, and the mapping here is by type.
        // So provider5 (TravelAnalytics) goes to networkProvider and provider6 (SearchAnalytics)
        // goes to authProvider.
        this.contextProvider = provider;
        this.repositoryProvider = provider2;
        this.preferencesManagerProvider = provider3;
        this.configProvider = provider4;
        this.networkProvider = provider5;
        this.authProvider = provider6;
        this.analyticsProvider = provider7;
        this.apiProvider = provider8;
        this.featureFlagProvider = provider9;
        this.cacheProvider = provider10;
        this.sessionProvider = provider11;
    }

    public static AppServiceFactory create(Provider<Context> provider, Provider<ResourceProvider> provider2, Provider<PreferencesManager> provider3, Provider<RailcardView> provider4, Provider<TravelAnalytics> provider5, Provider<SearchAnalytics> provider6, Provider<ConfigManager> provider7, Provider<FlavourProvider> provider8, Provider<TicketSelectionContract> provider9, Provider<CrashlyticsLogger> provider10, Provider<SearchEventListener> provider11) {
        return new AppServiceFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    public static BuyTrainTicketPresenter newInstance(Provider<Context> provider, Provider<ResourceProvider> provider2, Provider<PreferencesManager> provider3, Provider<RailcardView> provider4, Provider<TravelAnalytics> provider5, Provider<SearchAnalytics> provider6, Provider<ConfigManager> provider7, Provider<FlavourProvider> provider8, Provider<TicketSelectionContract> provider9, Provider<CrashlyticsLogger> provider10, Provider<SearchEventListener> provider11) {
        // Java evaluates these arguments left to right, so each provider is asked exactly once, in
        // order. If provider4 throws, providers 5 to 11 are never queried and no presenter is
        // created.
        return new BuyTrainTicketPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get(), provider11.get());
    }

    @Override
    public BuyTrainTicketPresenter get() {
        // The stored fields are passed in constructor order, not declaration order:
        // contextProvider, repositoryProvider and preferencesManagerProvider come first, and
        // cacheProvider and sessionProvider come last. Because newInstance's parameters are typed,
        // swapping two providers of different types would not compile.
        return newInstance(this.contextProvider, this.repositoryProvider, this.preferencesManagerProvider, this.configProvider, this.networkProvider, this.authProvider, this.analyticsProvider, this.apiProvider, this.featureFlagProvider, this.cacheProvider, this.sessionProvider);
    }
}
