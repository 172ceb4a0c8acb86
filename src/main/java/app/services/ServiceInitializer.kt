package app.services

/**
 * A service the application starts once, at start-up, before the shared layer is bootstrapped.
 * One with nothing to start keeps the default.
 */
interface ServiceInitializer {
    fun init() {}
}
