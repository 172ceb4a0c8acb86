/*
 * Static helper that passes a CarParkSearchAnalyticsImpl to
 * BindingModule.provideCarParkSearchAnalytics and returns the result as the CarParkSearchAnalytics
 * binding, throwing a NullPointerException when that method returns null.
 */
package app.di.binding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.carpark.analytics.CarParkSearchAnalytics;
import app.carpark.analytics.CarParkSearchAnalyticsImpl;

public abstract class ProvideSessionFactory implements Factory<CarParkSearchAnalytics> {
    public static CarParkSearchAnalytics proxyProvideCarParkSearchAnalytics(BindingModule bindingModule, CarParkSearchAnalyticsImpl carParkSearchAnalyticsImpl) {
        return Preconditions.checkNotNull(bindingModule.provideCarParkSearchAnalytics(carParkSearchAnalyticsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
