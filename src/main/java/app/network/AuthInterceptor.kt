package app.network

import javax.inject.Inject

/**
 * The retail hub's session-id interceptor: it keeps that back end's session the same way
 * SessionIdInterceptor keeps the API's.
 */
class AuthInterceptor @Inject constructor() : SessionIdInterceptor()
