/*
 * Events for the amendment-options store: start loading, a successful load carrying options, or a
 * failed load.
 */
package app.refunds.amendment

import app.mvp.Event
import app.refunds.model.AmendmentOption

sealed class AmendmentOptionsEvent : Event {
    object Load : AmendmentOptionsEvent()
    data class OnSuccess(val amendmentOptions: List<AmendmentOption>) : AmendmentOptionsEvent()
    object Failure : AmendmentOptionsEvent()
}
