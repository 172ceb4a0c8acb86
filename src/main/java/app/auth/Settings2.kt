package app.auth

/**
 * What the shared (multiplatform) layer reads from the app's sign-in state: the token its calls
 * carry. The app binds its auth token provider to it.
 */
interface Settings2 {
    /** The signed-in user's access token, or null when nobody is signed in. */
    fun getAuthToken(): String?
}
