/*
 * Dagger factory that builds RouteResultsPresentationImpl from five providers. create only stores
 * the providers, and get delegates to newInstance. newInstance asks each provider once for a value
 * and passes the values to the constructor in a fixed order: repository, adapter, context,
 * activity, config. Nothing is cached, so each get builds a new presentation with freshly provided
 * dependencies.
 */
package app.routeresults;

import android.app.Activity;
import android.content.Context;

import com.selridex.main.tabs.plan.routeresults.ui.RouteResultsPresentationImpl;
import com.selridex.main.tabs.plan.routeresults.ui.RoutesAdapter;

import dagger.internal.Factory;

import app.routes.RouteRepository;

import config.ConfigManager;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RouteResultsPresentationImpl_Factory implements Factory<RouteResultsPresentationImpl> {
    /**
     * The providers are held rather than their values, so nothing is resolved until get or
     * newInstance runs.
     */
    private final Provider<RouteRepository> routeRepositoryProvider;
    private final Provider<RoutesAdapter> routesAdapterProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<ConfigManager> configManagerProvider;

    public RouteResultsPresentationImpl_Factory(Provider<RouteRepository> routeRepositoryProvider,
                                                Provider<RoutesAdapter> routesAdapterProvider,
                                                Provider<Context> contextProvider,
                                                Provider<Activity> activityProvider,
                                                Provider<ConfigManager> configManagerProvider) {
        this.routeRepositoryProvider = routeRepositoryProvider;
        this.routesAdapterProvider = routesAdapterProvider;
        this.contextProvider = contextProvider;
        this.activityProvider = activityProvider;
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public RouteResultsPresentationImpl get() {
        return newInstance(routeRepositoryProvider, routesAdapterProvider, contextProvider, activityProvider, configManagerProvider);
    }

    /**
     * Only wraps the providers; no dependency is created until get is called.
     */
    public static RouteResultsPresentationImpl_Factory create(Provider<RouteRepository> routeRepositoryProvider,
                                                              Provider<RoutesAdapter> routesAdapterProvider,
                                                              Provider<Context> contextProvider,
                                                              Provider<Activity> activityProvider,
                                                              Provider<ConfigManager> configManagerProvider) {
        return new RouteResultsPresentationImpl_Factory(routeRepositoryProvider, routesAdapterProvider, contextProvider, activityProvider, configManagerProvider);
    }

    /**
     * Provider.get is called in argument order. If any provider throws, the constructor never
     * runs.
     */
    public static RouteResultsPresentationImpl newInstance(Provider<RouteRepository> routeRepositoryProvider,
                                                           Provider<RoutesAdapter> routesAdapterProvider,
                                                           Provider<Context> contextProvider,
                                                           Provider<Activity> activityProvider,
                                                           Provider<ConfigManager> configManagerProvider) {
        return new RouteResultsPresentationImpl(routeRepositoryProvider.get(), routesAdapterProvider.get(), contextProvider.get(), activityProvider.get(), configManagerProvider.get());
    }
}
