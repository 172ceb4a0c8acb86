/*
 * Dagger factory that supplies the module's RouteDetailsFragment as the RouteDetailsView, so the
 * view interface and the Fragment binding resolve to the same object.
 */
package app.routedetails.di;

import app.routedetails.RouteDetailsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteDetailsViewFactory implements Factory<RouteDetailsView> {
    private final RouteDetailsModule module;

    public RouteDetailsViewFactory(RouteDetailsModule module2) {
        this.module = module2;
    }

    public static RouteDetailsViewFactory create(RouteDetailsModule module2) {
        return new RouteDetailsViewFactory(module2);
    }

    public static RouteDetailsView provideInstance(RouteDetailsModule module2) {
        return proxyProvide(module2);
    }

    /**
     * Fails with NullPointerException only if the module was constructed with a null fragment.
     */
    public static RouteDetailsView proxyProvide(RouteDetailsModule instance) {
        return Preconditions.checkNotNull(instance.provideRouteDetailsView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RouteDetailsView get() {
        return provideInstance(this.module);
    }
}
