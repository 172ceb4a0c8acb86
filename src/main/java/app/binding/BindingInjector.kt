package app.binding

import app.di.binding.BindingModule
import com.selridex.main.tabs.carparking.search.CarParkSearchFragment
import dagger.Subcomponent

/**
 * The car park search screen's child graph of AppComponent (AppComponent.plus(BindingModule)).
 */
@Subcomponent(modules = [BindingModule::class])
interface BindingInjector {
    fun inject(fragment: CarParkSearchFragment)
}
