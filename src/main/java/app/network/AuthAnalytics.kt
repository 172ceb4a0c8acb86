package app.network

import javax.inject.Inject

/**
 * The authentication analytics that NetworkModule.provideAnalytics hands out as Analytics.
 */
class AuthAnalytics @Inject constructor() : Analytics
