/*
 * Gives the ticket carousel tracking action its own type, adding nothing to Action.
 */
package app.ticket.analytics

import app.analytics.Action

interface TicketCarouselTracker : Action
