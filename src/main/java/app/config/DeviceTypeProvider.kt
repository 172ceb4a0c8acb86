package app.config

/**
 * Tells whether the app runs on a tablet, and whether the device can read smartcards (NFC).
 */
interface DeviceTypeProvider {
    val isTablet: Boolean

    /** The device has NFC, so tickets can be loaded onto a smartcard. */
    fun isEnabled(): Boolean
}
