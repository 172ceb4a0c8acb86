/*
 * Dagger factory that supplies a Context from RouteDetailsModule.provideContext, which is the
 * fragment's activity bound under the "screen" name.
 */
package app.routedetails.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final RouteDetailsModule module;

    public ContextFactory(RouteDetailsModule module2) {
        this.module = module2;
    }

    public static ContextFactory create(RouteDetailsModule module2) {
        return new ContextFactory(module2);
    }

    public static Context provideInstance(RouteDetailsModule module2) {
        return proxyProvide(module2);
    }

    /**
     * As with the activity, a detached fragment yields null here, and the check then throws
     * NullPointerException.
     */
    public static Context proxyProvide(RouteDetailsModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideInstance(this.module);
    }
}
