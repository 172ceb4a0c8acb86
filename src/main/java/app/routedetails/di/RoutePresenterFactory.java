/*
 * Dagger factory binding RouteDetailsPresentation to RouteDetailsPresentationImpl: every get asks
 * its provider for an implementation and routes it through
 * RouteDetailsModule.provideRoutePresenter, which returns it unchanged.
 */
package app.routedetails.di;

import com.selridex.main.tabs.plan.routedetails.ui.RouteDetailsPresentationImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import routedetails.RouteDetailsPresentation;

public final class RoutePresenterFactory implements Factory<RouteDetailsPresentation> {
    private final RouteDetailsModule module;
    private final Provider<RouteDetailsPresentationImpl> impl;

    public RoutePresenterFactory(RouteDetailsModule module2, Provider<RouteDetailsPresentationImpl> impl2) {
        this.module = module2;
        this.impl = impl2;
    }

    public static RoutePresenterFactory create(RouteDetailsModule module2, Provider<RouteDetailsPresentationImpl> impl2) {
        return new RoutePresenterFactory(module2, impl2);
    }

    /**
     * Whether instances are shared is decided by the provider passed in; this factory adds no
     * caching.
     */
    public static RouteDetailsPresentation provideInstance(RouteDetailsModule module2, Provider<RouteDetailsPresentationImpl> impl2) {
        return proxyProvide(module2, impl2.get());
    }

    public static RouteDetailsPresentation proxyProvide(RouteDetailsModule instance, RouteDetailsPresentationImpl impl2) {
        return Preconditions.checkNotNull(instance.provideRoutePresenter(impl2), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RouteDetailsPresentation get() {
        return provideInstance(this.module, this.impl);
    }
}
