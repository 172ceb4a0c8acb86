package app.selection

import app.brirofen.SelectTicketFragment
import dagger.Subcomponent

/** Injects the ticket (fare) selection screen from SelectionModule and the app's bindings. */
@Subcomponent(modules = [SelectionModule::class])
interface SelectionInjector {
    fun inject(fragment: SelectTicketFragment)
}
