package resources

/** The resource access as JourneyLeg imports it: the same interface as app.config.ResourceProvider. */
typealias ResourceProvider = app.config.ResourceProvider
