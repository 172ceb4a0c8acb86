/*
 * Registers a logged-in customer's device with the marketing cloud push SDK after login or logout.
 * execute checks the feature flag and login state, and clears the stored customer identity once if
 * the migration flag is unset. refreshCustomerId then gets a customer id, either saved or fetched,
 * inside an SDK request. fetchEnhancedToken sends that id and the push token through
 * AccountService.registerDevice, and on a usable response commitSignedString writes the token and
 * URN code into the SDK's registration manager. Failed registrations retry recursively through
 * retryFetchEnhancedToken, and commits retry in a bounded loop.
 */
package app.solbelix

import javax.inject.Inject
import app.account.AccountService
import app.account.PostLoginAction
import app.account.PostLogoutAction
import com.avantiwestcoast.R
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.registration.RegistrationManager
import config.ResourceProvider
import login.flow.Result
import logging.Logger

class EnhancedTokenRegistrar @Inject constructor(
        private val resourceProvider: ResourceProvider,
        private val myAccountDao: dagger.Lazy<AccountService>,
        private val marketingCloudSdkWrapper: MarketingCloudSdkWrapper
) : PostLoginAction, PostLogoutAction {

    /**
     * Runs as both a post-login and a post-logout action; when nobody is logged in it stops after
     * the flag check. The migration flag is set right after clearing, so the identity is cleared
     * only while the stored flag is false.
     */
    override fun execute() {
        if (!resourceProvider.getBoolean(R.bool.salesforce_notifications_enabled)) return
        val myAccountDao = myAccountDao.get()
        if (myAccountDao.isLoggedIn()) {
            if (!myAccountDao.isEnhancedTokenMigrated) {
                Logger.error("EnhancedTokenMigrated not migrated, removeSalesforceCredentials")
                myAccountDao.clearCustomerIdentity()
                myAccountDao.isEnhancedTokenMigrated = true
            }
            refreshCustomerId()
        }
    }

    private fun refreshCustomerId() {
        this.marketingCloudSdkWrapper.requestSdk { sdk ->
            val myAccountDao = this.myAccountDao.get()
            val savedCustomerId = myAccountDao.getCustomerId()
            if (savedCustomerId != null) {
                Logger.info("savedCustomerId Customer id: $savedCustomerId, User logged in")
                fetchEnhancedToken(sdk, savedCustomerId)
            } else {
                // A null fetched id ends the flow after logging, with no registration and no
                // retry.
                myAccountDao.fetchCustomerId { customerId ->
                    Logger.info("refreshCustomerId Customer id: $customerId, User logged in")
                    customerId?.let {
                        fetchEnhancedToken(sdk, customerId)
                    }
                }
            }
        }
    }

    /**
     * attempt counts retries from 0, so with MAX_RETRIES of 3 up to four registerDevice calls are
     * made (attempts 0 to 3). When the SDK has no push token yet, only a warning is logged and
     * that case is not retried.
     */
    private fun fetchEnhancedToken(sdk: MarketingCloudSdk, customerId: String, attempt: Int = 0) {
        sdk.pushMessageManager.pushToken?.let { token ->
            myAccountDao.get().registerDevice(customerId, token) { result ->
                var fetchSuccess = false
                if (result is Result.Success) {
                    val response = result.value
                    if (response.isSuccess) {
                        val tokenValue = response.token
                        val urnCode = response.urnCode
                        // A success response missing either value retries here and returns early,
                        // so the generic failure branch below does not start a second retry chain.
                        if (!tokenValue.isNullOrEmpty() && !urnCode.isNullOrEmpty()) {
                            fetchSuccess = true
                            commitSignedString(tokenValue, sdk.registrationManager, urnCode)
                        } else {
                            Logger.warn("Successfully fetched enhanced token from MBE, but Token or URN Code was null or empty")
                            retryFetchEnhancedToken(sdk, customerId, attempt)
                            return@registerDevice
                        }
                    }
                }
                // Reached for a non-success result or a response whose isSuccess is false.
                if (!fetchSuccess) {
                    Logger.warn("Failed to fetch Enhanced Token from MBE. (Attempt $attempt)")
                    retryFetchEnhancedToken(sdk, customerId, attempt)
                }
            }
        }
                ?: Logger.warn("Push token was null when attempting to get Enhanced token")
    }

    private fun retryFetchEnhancedToken(sdk: MarketingCloudSdk, customerId: String, attempt: Int) {
        val nextAttempt = attempt + 1
        // Example: attempt 3 gives nextAttempt 4, which is above MAX_RETRIES, so the chain stops
        // without further logging.
        if (nextAttempt <= MAX_RETRIES) fetchEnhancedToken(sdk, customerId, nextAttempt)
    }

    /**
     * The URN code is used as the contact key. The do-while commits at least once and stops at the
     * first success or after COMMIT_SIGNED_STRING_RETRIES tries, so at most three commits; a final
     * failure is only logged.
     */
    private fun commitSignedString(signedString: String, registrationManager: RegistrationManager, contactKey: String) {
        var committed: Boolean
        var attempt = 0
        do {
            committed = registrationManager.edit()
                    .setSignedString(signedString)
                    .setContactKey(contactKey)
                    .commit()
            attempt++
            if (committed) {
                Logger.info("Set signed string to salesforce push successfully on attempt $attempt")
            } else {
                Logger.info("Failed to set Signed string to salesforce push. Attempt $attempt")
            }
        } while (!committed && attempt < COMMIT_SIGNED_STRING_RETRIES)
    }

    companion object {
        private const val COMMIT_SIGNED_STRING_RETRIES = 3

        private const val MAX_RETRIES = 3
    }
}
