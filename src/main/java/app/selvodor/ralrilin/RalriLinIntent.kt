package app.selvodor.ralrilin

import com.selridex.app.model.selvodor.RalriLinRequestWL

sealed class RalriLinIntent {
    /**
     * Must be handled first, because it sets the ticket and request the other intents use.
     */
    data class Init(val ticketId: String, val request: RalriLinRequestWL) : RalriLinIntent()
    object Submit : RalriLinIntent()
    data class Continue(val description: String) : RalriLinIntent()
}
