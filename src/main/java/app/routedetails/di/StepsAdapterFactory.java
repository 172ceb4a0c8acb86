/*
 * Dagger factory for StepsAdapter that calls RouteDetailsModule.provideStepsAdapter on each get;
 * that method constructs a new adapter every time.
 */
package app.routedetails.di;

import com.selridex.main.tabs.plan.routedetails.ui.StepsAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StepsAdapterFactory implements Factory<StepsAdapter> {
    private final RouteDetailsModule module;

    public StepsAdapterFactory(RouteDetailsModule module2) {
        this.module = module2;
    }

    public static StepsAdapterFactory create(RouteDetailsModule module2) {
        return new StepsAdapterFactory(module2);
    }

    public static StepsAdapter provideInstance(RouteDetailsModule module2) {
        return proxyProvide(module2);
    }

    /**
     * provideStepsAdapter builds the adapter with new, so its result is never null and this check
     * always passes.
     */
    public static StepsAdapter proxyProvide(RouteDetailsModule instance) {
        return Preconditions.checkNotNull(instance.provideStepsAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StepsAdapter get() {
        return provideInstance(this.module);
    }
}
