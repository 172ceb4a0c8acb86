/*
 * Dagger factory for RouteFormatter that gets a RouteFormatterImpl from its provider on each get
 * and passes it through RouteDetailsModule.provideRouteFormatter, which returns it unchanged as
 * the interface type.
 */
package app.routedetails.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import routeformatting.RouteFormatter;
import formatting.RouteFormatterImpl;
import javax.inject.Provider;

public final class RouteFormatterFactory implements Factory<RouteFormatter> {
    private final Provider<RouteFormatterImpl> formatter;
    private final RouteDetailsModule module;

    public RouteFormatterFactory(RouteDetailsModule module2, Provider<RouteFormatterImpl> formatter2) {
        this.module = module2;
        this.formatter = formatter2;
    }

    public static RouteFormatterFactory create(RouteDetailsModule module2, Provider<RouteFormatterImpl> formatter2) {
        return new RouteFormatterFactory(module2, formatter2);
    }

    public static RouteFormatter provideInstance(RouteDetailsModule module2, Provider<RouteFormatterImpl> formatter2) {
        return proxyProvide(module2, formatter2.get());
    }

    /**
     * Because the module returns its argument, this check in effect rejects a null from the
     * RouteFormatterImpl provider, throwing NullPointerException.
     */
    public static RouteFormatter proxyProvide(RouteDetailsModule instance, RouteFormatterImpl routeFormatterImpl) {
        return Preconditions.checkNotNull(instance.provideRouteFormatter(routeFormatterImpl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RouteFormatter get() {
        return provideInstance(this.module, this.formatter);
    }
}
