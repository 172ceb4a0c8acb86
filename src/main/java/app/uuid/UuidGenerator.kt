package app.uuid

import device.DeviceIdProvider
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/** A new random UUID for every call, in upper case when asked. */
class UuidGenerator @Inject constructor() : DeviceIdProvider {
    override fun generate(upperCase: Boolean): String {
        val uuid = UUID.randomUUID().toString()
        return if (upperCase) uuid.uppercase(Locale.ROOT) else uuid
    }
}
