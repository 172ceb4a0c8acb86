package app.network

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import javax.inject.Inject

/**
 * The retail hub's authenticator. Its sessions cannot be renewed from the client, so a 401 is
 * handed back to the caller instead of being retried.
 */
class WorldlineAuthenticator @Inject constructor() : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? = null
}
