package app.tickets.di

import app.ticketsearch.TicketSearchFragment

interface FragmentBinder {
    fun bindFragment(fragment: TicketSearchFragment)
}
