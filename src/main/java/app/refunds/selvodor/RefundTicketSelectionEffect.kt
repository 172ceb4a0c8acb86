/*
 * Effects the presenter hands to its reducer: Empty after Continue, and TicketsLoaded carrying the
 * current items and whether the trip is a return.
 */
package app.refunds.selvodor

import app.mvp.Effect
import refunds.RefundItem

sealed class RefundTicketSelectionEffect : Effect {
    object Empty : RefundTicketSelectionEffect()
    class TicketsLoaded(val tickets: ArrayList<RefundItem>, val returnJourney: Boolean) : RefundTicketSelectionEffect()
}
