/*
 * Tracking contract for card enrolment results and for opening the ticket web view.
 */
package app.tracking

import android.content.Context
import app.analytics.Action

interface PurchaseTracker : Action {
    fun trackEnrollFailed()
    fun trackEnrollSuccess()
    fun openTicketWebView(context: Context?)
}
