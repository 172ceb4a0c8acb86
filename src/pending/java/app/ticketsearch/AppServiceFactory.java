package app.ticketsearch;

import android.content.Context;

import app.analytics.TravelAnalytics;
import app.config.FlavourProvider;
import app.config.ResourceProvider;
import app.crashlytics.CrashlyticsLogger;
import app.ticket.analytics2.SearchEventListener;
import auth.AuthService;
import com.selridex.app.persistence.PreferencesManager;
import configmanager.ConfigManager2;
import ez.d_2;
import k00.a_2;
import garvoria.analytics.GarvoriaView;
import app.dorvirix.SelvoDorContract;

/**
 * Builds a new BuyTrainTicketPresenter on every get(), pulling one value from each of the eleven
 * providers at that moment.
 */
public final class AppServiceFactory implements d_2<BuyTrainTicketPresenter> {
    private final a_2<AuthService> authProvider;
    private final a_2<Context> contextProvider;
    /**
     * Field names do not describe the held types; rely on each field's generic type when wiring.
     */
    private final a_2<GarvoriaView> configProvider;
    private final a_2<SelvoDorContract> featureFlagProvider;
    private final a_2<CrashlyticsLogger> cacheProvider;
    private final a_2<ConfigManager2> analyticsProvider;
    private final a_2<FlavourProvider> apiProvider;
    private final a_2<PreferencesManager> preferencesManagerProvider;
    private final a_2<TravelAnalytics> networkProvider;
    private final a_2<ResourceProvider> repositoryProvider;
    private final a_2<SearchEventListener> sessionProvider;

    /**
     * Parameter order follows the BuyTrainTicketPresenter constructor: Context, ResourceProvider,
     * PreferencesManager, GarvoriaView, TravelAnalytics, AuthService, ConfigManager2,
     * FlavourProvider, SelvoDorContract, CrashlyticsLogger, SearchEventListener. Keep
     * create, newInstance and get in that order.
     */
    public AppServiceFactory(a_2<Context> provider, a_2<ResourceProvider> provider2, a_2<PreferencesManager> provider3, a_2<GarvoriaView> provider4, a_2<TravelAnalytics> provider5, a_2<AuthService> provider6, a_2<ConfigManager2> provider7, a_2<FlavourProvider> provider8, a_2<SelvoDorContract> provider9, a_2<CrashlyticsLogger> provider10, a_2<SearchEventListener> provider11) {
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

    public static AppServiceFactory create(a_2<Context> provider, a_2<ResourceProvider> provider2, a_2<PreferencesManager> provider3, a_2<GarvoriaView> provider4, a_2<TravelAnalytics> provider5, a_2<AuthService> provider6, a_2<ConfigManager2> provider7, a_2<FlavourProvider> provider8, a_2<SelvoDorContract> provider9, a_2<CrashlyticsLogger> provider10, a_2<SearchEventListener> provider11) {
        return new AppServiceFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    public static BuyTrainTicketPresenter newInstance(a_2<Context> provider, a_2<ResourceProvider> provider2, a_2<PreferencesManager> provider3, a_2<GarvoriaView> provider4, a_2<TravelAnalytics> provider5, a_2<AuthService> provider6, a_2<ConfigManager2> provider7, a_2<FlavourProvider> provider8, a_2<SelvoDorContract> provider9, a_2<CrashlyticsLogger> provider10, a_2<SearchEventListener> provider11) {
        // Providers are resolved left to right, so if one throws, those after it are never called.
        return new BuyTrainTicketPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get(), provider11.get());
    }

    @Override
    public BuyTrainTicketPresenter get() {
        // Arguments follow the constructor order, not the order the fields are declared in.
        return newInstance(this.contextProvider, this.repositoryProvider, this.preferencesManagerProvider, this.configProvider, this.networkProvider, this.authProvider, this.analyticsProvider, this.apiProvider, this.featureFlagProvider, this.cacheProvider, this.sessionProvider);
    }
}
