/*
 * Reports each ticket selection screen moment to the feedback helper as one fixed event name,
 * always with null as the first engage argument, so each call engages exactly one event.
 */
package app.selectticket.tracking

import app.apptentive.AnalyticsHelper
import javax.inject.Inject

/** The ticket selection screen's in-app feedback (Apptentive) events. */
class SelectTicketApptentiveTracking @Inject constructor(private val helper: AnalyticsHelper) {

    fun onSelectTicketScreenViewed() = helper.engage(null, "select_ticket_viewed")

    fun onMoreSinglesRequested() = helper.engage(null, "select_ticket_more_singles")

    fun onSingleSelectionDemoOpened() = helper.engage(null, "single_selection_demo_opened")

    fun onSingleSelectionDemoCompleted() = helper.engage(null, "single_selection_demo_completed")

    fun onFareSelectionContinued() = helper.engage(null, "select_ticket_continued")
}
