package app.di.binding

import app.carpark.analytics.CarParkSearchAnalytics
import app.carpark.analytics.CarParkSearchAnalyticsImpl
import com.selridex.main.tabs.carparking.search.CarParkSearchFragment
import dagger.Module
import dagger.Provides
import host.Loader

/**
 * The car park search screen's bindings (AppComponent.plus(BindingModule)).
 */
@Module
class BindingModule(private val fragment: CarParkSearchFragment) {

    /**
     * The host that opens a picked car park; the host sets it on the fragment before showing it.
     */
    @Provides
    fun provideLoader(): Loader = fragment.mParent

    @Provides
    fun provideCarParkSearchAnalytics(analytics: CarParkSearchAnalyticsImpl): CarParkSearchAnalytics = analytics
}
