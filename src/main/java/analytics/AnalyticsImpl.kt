package analytics

import app.analytics.Tracker2
import app.analytics4.ConsentricAnalytics
import javax.inject.Inject

/**
 * The e-commerce events go to Firebase through [EcommerceTracker]; the communication preferences
 * events go to [Tracker2] through [ConsentricAnalytics].
 */
class AnalyticsImpl @Inject constructor(analytics: Tracker2) :
    AnalyticsTracker by EcommerceTracker(), Analytics2 {

    private val preferences = ConsentricAnalytics(analytics)

    override fun trackScreenView() = preferences.execute()

    override fun trackCancel() = preferences.onDismissed()

    override fun trackFormLoadFailed() = preferences.onWidgetLoadFailure()

    override fun trackFormSubmitted() = preferences.onSubmitted()

    override fun trackFormSubmitFailed() = preferences.onSubmitFailure()

    override fun trackOfflineError() = preferences.onAuthorisationFailure()

    override fun trackLoadError() = preferences.onLoadFailure()
}
