/*
 * Static helper that asks BindingComponent to turn a CarParkInfoAnalyticsImpl into the
 * CarParkInfoAnalytics binding, and throws a NullPointerException if the component method returns
 * null.
 */
package app.di.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.carpark.analytics.CarParkInfoAnalytics;
import app.carpark.analytics.CarParkInfoAnalyticsImpl;

public abstract class ProvideProxyFactory implements Factory<CarParkInfoAnalytics> {
    public static CarParkInfoAnalytics proxyProvideCarParkInfoAnalytics(BindingComponent bindingComponent, CarParkInfoAnalyticsImpl carParkInfoAnalyticsImpl) {
        return Preconditions.checkNotNull(bindingComponent.provideCarParkInfoAnalytics(carParkInfoAnalyticsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
