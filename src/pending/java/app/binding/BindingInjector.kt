package app.binding

import app.di.binding.BindingModule
import com.selridex.main.tabs.carparking.search.CarParkSearchFragment
import dagger.Subcomponent

/**
 * The car park search screen's child graph of AppComponent (bindSubcomponent68).
 */
@Subcomponent(modules = [BindingModule::class])
interface BindingInjector {
    fun inject(fragment: CarParkSearchFragment)
}
