/*
 * Dagger factory that builds a HeaderStepsAdapter around a StepsAdapter fetched from its provider.
 * provideHeaderStepsAdapter constructs a new HeaderStepsAdapter on every call, so two gets give
 * two separate wrappers.
 */
package app.routedetails.di;

import com.selridex.main.tabs.plan.routedetails.ui.HeaderStepsAdapter;
import com.selridex.main.tabs.plan.routedetails.ui.StepsAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HeaderStepsAdapterFactory implements Factory<HeaderStepsAdapter> {
    private final RouteDetailsModule module;
    private final Provider<StepsAdapter> stepsAdapterProvider;

    public HeaderStepsAdapterFactory(RouteDetailsModule module2, Provider<StepsAdapter> stepsAdapterProvider2) {
        this.module = module2;
        this.stepsAdapterProvider = stepsAdapterProvider2;
    }

    public static HeaderStepsAdapterFactory create(RouteDetailsModule module2, Provider<StepsAdapter> stepsAdapterProvider2) {
        return new HeaderStepsAdapterFactory(module2, stepsAdapterProvider2);
    }

    public static HeaderStepsAdapter provideInstance(RouteDetailsModule module2, Provider<StepsAdapter> stepsAdapterProvider2) {
        // The wrapper holds whatever StepsAdapter this provider returns; only the
        // HeaderStepsAdapter returned by the module is null-checked, not the adapter passed into
        // it.
        return proxyProvide(module2, stepsAdapterProvider2.get());
    }

    public static HeaderStepsAdapter proxyProvide(RouteDetailsModule instance, StepsAdapter adapter) {
        return Preconditions.checkNotNull(instance.provideHeaderStepsAdapter(adapter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HeaderStepsAdapter get() {
        return provideInstance(this.module, this.stepsAdapterProvider);
    }
}
