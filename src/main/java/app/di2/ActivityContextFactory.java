/*
 * Supplies the Context from ActivityModule2.provideContext to the graph. get(), proxyProvide and
 * provide form one chain, so each call reaches the module again and no Context is kept here.
 */
package app.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityContextFactory implements Factory<Context> {
    private final ActivityModule2 module;

    public ActivityContextFactory(ActivityModule2 module) {
        this.module = module;
    }

    public static ActivityContextFactory create(ActivityModule2 module) {
        return new ActivityContextFactory(module);
    }

    @Override
    public Context get() {
        return proxyProvide(module);
    }

    public static Context proxyProvide(ActivityModule2 module) {
        return provide(module);
    }

    /**
     * Throws NullPointerException with this message when provideContext() returns null, for
     * example when the activity's getActivity() yields null.
     */
    public static Context provide(ActivityModule2 module) {
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
