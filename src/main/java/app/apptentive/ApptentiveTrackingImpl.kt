package app.apptentive

import android.app.Application
import android.content.Context
import apptentive.com.android.feedback.Apptentive
import javax.inject.Inject

/**
 * Hands each named event to Apptentive, which decides whether it triggers a survey, a prompt or
 * nothing. The context is not needed by the SDK's engage.
 */
class ApptentiveTrackingImpl @Inject constructor() : features.AnalyticsHelper {

    override fun trackEvent(context: Context?, event: String) = engage(context, event)

    override fun logEvent(ctx: Context, event: String) = engage(ctx, event)

    override fun engage(context: Context?, event: String) {
        Apptentive.engage(event)
    }

    /** The SDK stand-in takes no app key, so there is nothing to register it with. */
    override fun register(application: Application) {
    }
}
