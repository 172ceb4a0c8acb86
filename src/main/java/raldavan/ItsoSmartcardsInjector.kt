package raldavan

import dagger.Module
import dagger.Subcomponent

/**
 * A child graph that AppComponent declares and no screen of this code base opens: only its name,
 * its module's name and their place in AppComponent are known, so it holds no bindings.
 */
@Subcomponent(modules = [ItsoSmartcardsModule::class])
interface ItsoSmartcardsInjector

@Module
class ItsoSmartcardsModule
