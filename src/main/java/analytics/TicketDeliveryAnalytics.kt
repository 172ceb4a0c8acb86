package analytics

import app.analytics.Action

/**
 * Analytics of the ticket delivery screen; [execute] reports its screen view.
 */
interface TicketDeliveryAnalytics : Action
