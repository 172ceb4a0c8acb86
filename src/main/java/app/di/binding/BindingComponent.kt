/*
 * A Dagger module for the car park details screen, constructed with that screen's fragment.
 */
package app.di.binding

import app.carpark.analytics.CarParkInfoAnalytics
import app.carpark.analytics.CarParkInfoAnalyticsImpl
import com.selridex.main.tabs.carparking.info.CarParkInfoFragment
import dagger.Module
import dagger.Provides

/**
 * The car park details screen's bindings (AppComponent.plus(BindingComponent)).
 */
@Module
class BindingComponent(private val fragment: CarParkInfoFragment) {

    /**
     * Anyone asking for CarParkInfoAnalytics receives the injected CarParkInfoAnalyticsImpl.
     */
    @Provides
    fun provideCarParkInfoAnalytics(analytics: CarParkInfoAnalyticsImpl): CarParkInfoAnalytics = analytics
}
