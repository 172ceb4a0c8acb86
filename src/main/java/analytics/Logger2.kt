package analytics

/**
 * The crash and event logger handed to the application; the same contract as
 * [app.analytics.Logger2].
 */
interface Logger2 : app.analytics.Logger2
