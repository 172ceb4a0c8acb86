package app.config

/**
 * Tells whether the app runs on a tablet.
 */
interface DeviceTypeProvider {
    val isTablet: Boolean
}
