/*
 * Dagger factory that returns the route details fragment's parent fragment as a JourneyNavigator
 * through RouteDetailsModule.provideParentHost.
 */
package app.routedetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.journey.JourneyNavigator;

public final class ParentHostFactory implements Factory<JourneyNavigator> {
    private final RouteDetailsModule module;

    public ParentHostFactory(RouteDetailsModule module2) {
        this.module = module2;
    }

    public static ParentHostFactory create(RouteDetailsModule module2) {
        return new ParentHostFactory(module2);
    }

    public static JourneyNavigator provideInstance(RouteDetailsModule module2) {
        return proxyProvide(module2);
    }

    /**
     * The fragment must sit inside a parent implementing JourneyNavigator. A parent of another
     * type throws ClassCastException, and having no parent gives null, which fails this check.
     */
    public static JourneyNavigator proxyProvide(RouteDetailsModule instance) {
        return Preconditions.checkNotNull(instance.provideParentHost(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public JourneyNavigator get() {
        return provideInstance(this.module);
    }
}
