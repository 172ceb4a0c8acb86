/*
 * Dagger bindings for the service filter screen, built from the activity passed to its
 * constructor.
 */
package serviceselection.filter.di

import android.content.Context
import app.servicefilter.ServiceFilterPresenter
import app.servicefilter.ServiceFilterPresenterImpl
import com.selridex.main.tabs.tickets.rail.screens.serviceselection.filter.mvp.SelectServiceFilterActivity
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class SelectServiceFilterModule(private val activity: SelectServiceFilterActivity) {

    @Provides
    @Named("screen")
    fun provideContext(): Context = activity

    @Provides
    fun providePresenter(presenter: ServiceFilterPresenterImpl): ServiceFilterPresenter = presenter
}
