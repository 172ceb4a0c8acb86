package app.accountstorage

import app.account.PostLoginAction
import app.account.PostLogoutAction
import app.config.FlavourProvider
import com.selridex.app.persistence.SecureStorageManager

/**
 * Run after login and after logout: the stored wallet belongs to the session that just ended, so
 * it is dropped and the next ticket list is fetched for whoever is signed in now.
 */
class AccountStorageImpl(
    private val secureStorageManager: SecureStorageManager,
    @Suppress("UNUSED_PARAMETER") flavourProvider: FlavourProvider
) : PostLoginAction, PostLogoutAction {

    override fun execute() {
        secureStorageManager.removeWallet()
    }
}
