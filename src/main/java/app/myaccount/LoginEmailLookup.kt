/*
 * Passes the stored login email to the account service's email check and hands the returned
 * username and new-user flag to the caller.
 */
package app.myaccount

import app.account.AccountService
import javax.inject.Inject
import com.selridex.app.persistence.SecureStorageManager

class LoginEmailLookup @Inject constructor(
    private var myAccountDao: AccountService,
    private var secureStorageManager: SecureStorageManager,
) {

    /**
     * When not logged in, the callback is never called.
     */
    fun fetchLoginEmail(onCompletion: (username: String, isNewUser: Boolean) -> Unit) {
        if (isLoggedIn()) {

            val username = secureStorageManager.getLoginEmail() ?: ""

            myAccountDao.checkEmail(username) { one, isNewuser ->
                onCompletion(one, isNewuser)
            }
        }
    }

    fun isLoggedIn(): Boolean {
        return secureStorageManager.isUserLoggedIn()
    }
}
