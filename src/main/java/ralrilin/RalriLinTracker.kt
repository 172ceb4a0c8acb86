package ralrilin

import app.analytics.Action

/**
 * Analytics hooks for the change-of-journey pickers; each records one screen view.
 */
interface RalriLinTracker : Action {

    fun trackReasonPickerClick()

    fun trackOutwardReturnPickerClick()
}
