package app.analytics.factory

/**
 * The app's analytics as AnalyticsFactory.provideAnalytics exposes it; no caller uses a member.
 */
interface AppAnalytics
