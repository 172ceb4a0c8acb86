/*
 * Dagger subcomponent that uses TicketSelectionModule to inject ItsoLoadTicketFragment.
 */
package selvodor.module

import app.welvimex.load.ItsoLoadTicketFragment
import dagger.Subcomponent

@Subcomponent(modules = [TicketSelectionModule::class])
interface FragmentConsumer {
    fun inject(fragment: ItsoLoadTicketFragment)
}
