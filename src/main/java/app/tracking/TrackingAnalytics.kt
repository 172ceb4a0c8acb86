package app.tracking

import app.analytics.tracking.TrackingControl

/**
 * The app's tracker behind the user's tracking consent: events pass only while tracking is
 * enabled.
 */
interface TrackingAnalytics : TrackingControl
