package app.http

/**
 * Keeps the web views' session cookie in step with the stored customer session.
 */
interface CookieHelper {
    /**
     * Writes the signed-in customer's token as the site's session cookie, or removes that cookie
     * when nobody is signed in.
     */
    fun updateCookies()
}
