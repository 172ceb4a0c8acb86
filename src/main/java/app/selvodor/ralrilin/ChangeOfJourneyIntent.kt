/*
 * Actions for a change-of-journey flow: start it for a ticket with a request, submit, or continue
 * with a description.
 */
package app.selvodor.ralrilin

import com.selridex.app.model.selvodor.ChangeOfJourneyRequestWL

sealed class ChangeOfJourneyIntent {
    data class Init(val ticketId: String, val request: ChangeOfJourneyRequestWL) : ChangeOfJourneyIntent()
    object Submit : ChangeOfJourneyIntent()
    data class Continue(val description: String) : ChangeOfJourneyIntent()
}
