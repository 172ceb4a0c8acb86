/*
 * Dagger factory binding Analytics2 to AnalyticsImpl: each get fetches an AnalyticsImpl from the
 * provider and returns it through RouteDetailsModule.provideRouteHelper, which hands it back
 * unchanged.
 */
package app.routedetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.permissions.Analytics2;
import permissions.AnalyticsImpl;

public final class RouteHelperFactory implements Factory<Analytics2> {
    private final Provider<AnalyticsImpl> analyticsImplProvider;
    private final RouteDetailsModule module;

    public RouteHelperFactory(RouteDetailsModule module2, Provider<AnalyticsImpl> analyticsImplProvider2) {
        this.module = module2;
        this.analyticsImplProvider = analyticsImplProvider2;
    }

    public static RouteHelperFactory create(RouteDetailsModule module2, Provider<AnalyticsImpl> analyticsImplProvider2) {
        return new RouteHelperFactory(module2, analyticsImplProvider2);
    }

    public static Analytics2 provideInstance(RouteDetailsModule module2, Provider<AnalyticsImpl> analyticsImplProvider2) {
        return proxyProvide(module2, analyticsImplProvider2.get());
    }

    /**
     * provideRouteHelper is protected in the module, and this call compiles because the factory is
     * in the same package. A null implementation is rejected here with NullPointerException.
     */
    public static Analytics2 proxyProvide(RouteDetailsModule instance, AnalyticsImpl impl) {
        return Preconditions.checkNotNull(instance.provideRouteHelper(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Analytics2 get() {
        return provideInstance(this.module, this.analyticsImplProvider);
    }
}
