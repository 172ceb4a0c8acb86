package app.analytics.factory

import javax.inject.Inject

/**
 * The implementation AnalyticsFactory.provideAnalytics exposes as [AppAnalytics].
 */
class AppAnalyticsImpl @Inject constructor() : AppAnalytics
