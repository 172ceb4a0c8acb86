package app.analytics

/**
 * Sends a named in-app feedback (Apptentive) event; callers use both the trackEvent and the
 * logEvent form.
 */
interface AnalyticsHelper : app.tracking.AnalyticsHelper, app.feedback.AnalyticsHelper
