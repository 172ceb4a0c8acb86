/*
 * Dagger factory that binds StepsNavigator to StepsRouter, taking a router from its provider on
 * each get and returning it unchanged through RouteDetailsModule.provideStepsNavigator.
 */
package app.routedetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import steps.StepsNavigator;
import steps.StepsRouter;

public final class StepsNavigatorFactory implements Factory<StepsNavigator> {
    private final RouteDetailsModule module;
    private final Provider<StepsRouter> router;

    public StepsNavigatorFactory(RouteDetailsModule module2, Provider<StepsRouter> router2) {
        this.module = module2;
        this.router = router2;
    }

    public static StepsNavigatorFactory create(RouteDetailsModule module2, Provider<StepsRouter> router2) {
        return new StepsNavigatorFactory(module2, router2);
    }

    public static StepsNavigator provideInstance(RouteDetailsModule module2, Provider<StepsRouter> router2) {
        return proxyProvide(module2, router2.get());
    }

    /**
     * A null from the router provider passes through the module unchanged and is rejected here
     * with NullPointerException.
     */
    public static StepsNavigator proxyProvide(RouteDetailsModule instance, StepsRouter router2) {
        return Preconditions.checkNotNull(instance.provideStepsNavigator(router2), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public StepsNavigator get() {
        return provideInstance(this.module, this.router);
    }
}
