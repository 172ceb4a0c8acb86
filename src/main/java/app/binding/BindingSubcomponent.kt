package app.binding

import app.di.binding.BindingComponent
import com.selridex.main.tabs.carparking.info.CarParkInfoFragment
import dagger.Subcomponent

/**
 * The car park details screen's child graph of AppComponent (AppComponent.plus(BindingComponent)).
 */
@Subcomponent(modules = [BindingComponent::class])
interface BindingSubcomponent {
    fun inject(fragment: CarParkInfoFragment)
}
