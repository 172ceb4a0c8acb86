/*
 * Analytics action for the change-of-journey screen's two picker clicks.
 */
package ralrilin

import app.analytics.Action

interface ChangeOfJourneyTracker : Action {

    fun trackReasonPickerClick()

    fun trackOutwardReturnPickerClick()
}
