package config

/** The resource access as many parts import it: the same interface as app.config.ResourceProvider. */
typealias ResourceProvider = app.config.ResourceProvider
