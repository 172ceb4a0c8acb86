/*
 * Screen operations called by the change-of-journey presenter. For the error dialog, enabled
 * receives the handler's negative-button flag.
 */
package app.selvodor.ralrilin

import app.mvp.ErrorDisplay

interface ChangeOfJourneyScreen : ErrorDisplay {
    fun showDialog(
        title: String?,
        message: String?,
        subtitle: String?,
        negativeText: String,
        positiveAction: () -> Unit,
        positiveText: String,
        enabled: Boolean
    )
    fun dismiss()
    fun setSubmitting(submitting: Boolean)
}
