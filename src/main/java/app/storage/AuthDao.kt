package app.storage

/**
 * The signed-in customer's session: whether someone is logged in, with which e-mail, and logout,
 * which ends the session and drops its stored credentials.
 */
interface AuthDao {
    val loginEmail: String?

    fun isUserLoggedIn(): Boolean

    fun logout()
}
