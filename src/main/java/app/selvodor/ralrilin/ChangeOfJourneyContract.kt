/*
 * Presenter contract driven by intents that also exposes the current reason description.
 */
package app.selvodor.ralrilin

import app.mvp.Presenter

interface ChangeOfJourneyContract: Presenter<ChangeOfJourneyScreen> {
    fun handleIntent(intent: ChangeOfJourneyIntent)
    fun getReasonDescription(): String
}
