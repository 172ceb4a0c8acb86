/*
 * Session store backed by secure storage and the cookie helper: login state and e-mail are read
 * from storage on every access, logout clears the stored session items one by one before
 * refreshing cookies, and the two wrappers leave the call unrun until subscription.
 */
package app.storage

import app.http.CookieHelper
import com.selridex.app.persistence.SecureStorageManager
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * AuthDao over the secure storage. Dagger builds it through SecureStorageFactory.
 */
class AuthDaoImpl @Inject constructor(
    private val secureStorageManager: SecureStorageManager,
    private val cookieHelper: CookieHelper
) : AuthDao {

    override val loginEmail: String?
        get() = secureStorageManager.getLoginEmail()

    override fun isUserLoggedIn(): Boolean = secureStorageManager.isUserLoggedIn()

    /**
     * Drops everything the session stored, as a sign-out through the account screen does, then
     * removes the web session cookie.
     */
    override fun logout() {
        secureStorageManager.removeUserAuthToken()
        secureStorageManager.removeRefreshToken()
        secureStorageManager.removeCustomerKey()
        secureStorageManager.removeLoginEmail()
        secureStorageManager.removeWallet()
        // Club enrolment visibility is set to false rather than removed.
        secureStorageManager.setClubEnrolmentVisibility(false)
        secureStorageManager.removeCustomerId()
        secureStorageManager.removeSignedString()
        // Runs last, once every stored item above has been cleared.
        cookieHelper.updateCookies()
    }

    override fun <T> withAuth(repeatOnFailure: Boolean, action: () -> Single<T>): Single<T> {
        val call = Single.defer { action() }
        // retry(1) resubscribes once on error, and defer makes that rerun action for a new Single;
        // a second failure reaches the subscriber.
        return if (repeatOnFailure) call.retry(1) else call
    }

    override fun <T> withToken(forceRefresh: Boolean, action: (String) -> Observable<T>): Observable<T> =
        Observable.defer {
            // The token is read at subscription, so one stored after the Observable is built is
            // still used.
            val call = action(secureStorageManager.getRefreshToken().orEmpty())
            if (forceRefresh) {
                call.doOnComplete {
                    // Stamped only on completion; an error or disposal before completion leaves
                    // the refresh time and cookies unchanged.
                    secureStorageManager.setRefreshTokenTime(System.currentTimeMillis())
                    cookieHelper.updateCookies()
                }
            } else {
                call
            }
        }
}
