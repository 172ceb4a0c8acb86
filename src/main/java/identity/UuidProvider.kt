/*
 * Creates a random UUID string on the first read of uuid and returns that same string on later
 * reads.
 */
package identity

import java.util.UUID

class UuidProvider : UuidSource {
    private var currentUuid: String? = null
    override val uuid: String
        get() {
            if (currentUuid == null) {
                currentUuid = UUID.randomUUID().toString()
            }
            return currentUuid!!
        }
}
