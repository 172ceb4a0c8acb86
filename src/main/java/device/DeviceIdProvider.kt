package device

/** Makes the device's identifier, stored once and then sent with the app's calls. */
interface DeviceIdProvider {
    fun generate(upperCase: Boolean): String
}
