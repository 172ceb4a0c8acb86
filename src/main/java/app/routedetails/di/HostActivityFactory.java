/*
 * Dagger factory that exposes the route details fragment's activity as HostCallbacks through
 * RouteDetailsModule.provideHostActivity.
 */
package app.routedetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.host.HostCallbacks;

public final class HostActivityFactory implements Factory<HostCallbacks> {
    private final RouteDetailsModule module;

    public HostActivityFactory(RouteDetailsModule module2) {
        this.module = module2;
    }

    public static HostActivityFactory create(RouteDetailsModule module2) {
        return new HostActivityFactory(module2);
    }

    public static HostCallbacks provideInstance(RouteDetailsModule module2) {
        return proxyProvide(module2);
    }

    /**
     * The module casts the activity, so an activity that does not implement HostCallbacks throws
     * ClassCastException; a detached fragment gives null, which this check rejects.
     */
    public static HostCallbacks proxyProvide(RouteDetailsModule instance) {
        return Preconditions.checkNotNull(instance.provideHostActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HostCallbacks get() {
        return provideInstance(this.module);
    }
}
