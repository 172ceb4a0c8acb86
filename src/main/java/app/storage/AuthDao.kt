package app.storage

import io.reactivex.Observable
import io.reactivex.Single

/**
 * The signed-in customer's session: whether someone is logged in, with which e-mail, and logout,
 * which ends the session and drops its stored credentials. Authenticated calls run through
 * withAuth/withToken, which read the session when the call is subscribed, not when it is built.
 */
interface AuthDao {
    val loginEmail: String?

    fun isUserLoggedIn(): Boolean

    fun logout()

    /**
     * Runs [action] on subscription. With [repeatOnFailure] a failed call is sent once more.
     */
    fun <T> withAuth(repeatOnFailure: Boolean, action: () -> Single<T>): Single<T>

    /**
     * Hands [action] the stored refresh token on subscription. With [forceRefresh], once the call
     * has completed the session is renewed: its refresh time is stamped and the web session cookie
     * written again.
     */
    fun <T> withToken(forceRefresh: Boolean, action: (String) -> Observable<T>): Observable<T>
}
