/*
 * Events for the reducer; LoadingEvent marks refund confirmation as loading.
 */
package refunds.reasondetail

import app.mvp.ViewEvent

sealed class RefundSelectionEvent : ViewEvent {
    object LoadingEvent : RefundSelectionEvent()
}
