package identity

/**
 * Supplies the UUID that identifies this app install to the servers.
 */
interface UuidSource {
    val uuid: String
}
