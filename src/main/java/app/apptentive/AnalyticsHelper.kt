package app.apptentive

/**
 * The in-app feedback (Apptentive) event helper under every name the app's trackers take it by.
 */
interface AnalyticsHelper : app.analytics.AnalyticsHelper, apptentive.AnalyticsHelper, helpers.AnalyticsHelper
