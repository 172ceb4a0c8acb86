package app.selectservice.di

import app.selectservice.SelectServiceFragment
import dagger.Subcomponent

/** Injects the service list screen from RefundFlowModule and the app's bindings. */
@Subcomponent(modules = [RefundFlowModule::class])
interface SelectServiceInjector {
    fun inject(fragment: SelectServiceFragment)
}
