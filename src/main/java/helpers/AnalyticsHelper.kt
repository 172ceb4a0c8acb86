package helpers

/**
 * Sends a named in-app feedback event (trackEvent), as the review-order analytics factory names
 * the helper; app.apptentive.AnalyticsHelper is it.
 */
interface AnalyticsHelper : app.tracking.AnalyticsHelper
