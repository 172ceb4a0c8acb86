/*
 * Dagger subcomponent that uses TicketsModule to inject a TicketSearchFragment.
 */
package app.tickets.di

import app.ticketsearch.TicketSearchFragment
import dagger.Subcomponent

@Subcomponent(modules = [TicketsModule::class])
interface FragmentBinder {
    fun bindFragment(fragment: TicketSearchFragment)
}
