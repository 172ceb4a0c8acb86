/*
 * Dagger factory that exposes a JourneyRouteDetailsTracker as RouteInteractor, fetching the
 * tracker from its provider on each get and passing it unchanged through
 * RouteDetailsModule.provideRouteInteractor.
 */
package app.routedetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import tracking.JourneyRouteDetailsTracker;
import tracking.RouteInteractor;

public final class RouteInteractorFactory implements Factory<RouteInteractor> {
    private final RouteDetailsModule module;
    private final Provider<JourneyRouteDetailsTracker> tracker;

    public RouteInteractorFactory(RouteDetailsModule module2, Provider<JourneyRouteDetailsTracker> tracker2) {
        this.module = module2;
        this.tracker = tracker2;
    }

    public static RouteInteractorFactory create(RouteDetailsModule module2, Provider<JourneyRouteDetailsTracker> tracker2) {
        return new RouteInteractorFactory(module2, tracker2);
    }

    public static RouteInteractor provideInstance(RouteDetailsModule module2, Provider<JourneyRouteDetailsTracker> tracker2) {
        return proxyProvide(module2, tracker2.get());
    }

    /**
     * Because the module returns its argument, the null check here in effect tests the tracker
     * provider's result and throws NullPointerException if it is null.
     */
    public static RouteInteractor proxyProvide(RouteDetailsModule instance, JourneyRouteDetailsTracker tracker2) {
        return Preconditions.checkNotNull(instance.provideRouteInteractor(tracker2), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RouteInteractor get() {
        return provideInstance(this.module, this.tracker);
    }
}
