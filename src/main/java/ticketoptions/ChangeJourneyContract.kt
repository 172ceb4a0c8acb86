package ticketoptions

import app.mvp.Presenter
import app.refunds.ticketoptions.TicketOptionsEvent

/** The change-of-journey options presenter: it is handed the screen's events. */
interface ChangeJourneyContract : Presenter<ChangeJourneyView> {
    fun handleIntent(intent: TicketOptionsEvent)
}
