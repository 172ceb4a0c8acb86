/*
 * Holds an account service, flavour provider and secure storage, plus a replaceable clock that
 * defaults to system milliseconds so tests can supply their own time.
 */
package app.myaccount

import app.account.AccountService
import app.config.FlavourProvider
import com.selridex.app.persistence.SecureStorageManager
import java.util.concurrent.TimeUnit

class CachedAccountStore(
    private var myAccountDao: AccountService,
    private var flavourProvider: FlavourProvider,
    private var secureStorageManager: SecureStorageManager,
    private val getCurrentTime: () -> Long = { System.currentTimeMillis() },
) {

    companion object {
        /**
         * Ten minutes in milliseconds, 600,000.
         */
        private val cacheTimeoutMillis: Long = TimeUnit.MINUTES.toMillis(10)
    }

}
