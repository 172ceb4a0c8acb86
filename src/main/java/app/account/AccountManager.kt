/*
 * Keeps the signed-in account's state in secure storage and sends every account request through
 * AccountNetwork. Each public method hands its work to the network layer. In the callback it
 * writes or clears the stored tokens, customer key, login email, customer id, signed string and
 * club enrolment visibility, then calls the caller's onCompletion. Login and registration store
 * the credentials, notify the caller and then run the post-login actions. Logout and an invalid
 * email check clear the stored session and run the post-logout actions. Outside the club flavour,
 * fetchSession fails at once, refreshClubEnrolment completes without a request, and enrolment
 * visibility reads as false.
 */
package app.account

import app.auth.model.CustomerResponse
import app.auth.model.DeviceRegistrationResponse
import app.auth.model.SessionResponse
import app.config.FlavourProvider
import app.http.CookieHelper
import app.myaccount.CommunicationPreferencesWidget
import app.myaccount.Credentials
import app.storage.AuthDao
import com.selridex.app.persistence.SecureStorageManager
import login.flow.FeatureToggles
import login.flow.Result

/**
 * Each time the matching hook fires, every member of postLoginActions or postLogoutActions runs
 * once, in the set's iteration order.
 */
class AccountManager(
    private val network: app.account.AccountNetwork,
    private val secureStorage: SecureStorageManager,
    private val cookieHelper: CookieHelper,
    private val postLoginActions: Set<app.account.PostLoginAction>,
    private val postLogoutActions: Set<app.account.PostLogoutAction>,
    private val featureToggleProvider: FeatureToggles,
    private val authDao: AuthDao,
    private val flavourProvider: FlavourProvider
) : app.account.AccountService {

    /**
     * Customer id and signed string are not removed here, so logout and checkEmail remove them as
     * separate steps after calling this.
     */
    private fun clearSession() {
        secureStorage.removeUserAuthToken()
        secureStorage.removeRefreshToken()
        secureStorage.removeCustomerKey()
        secureStorage.removeLoginEmail()
        secureStorage.removeWallet()
        setClubEnrolmentVisibility(false)
    }

    private fun runPostLoginActions() {
        postLoginActions.forEach { it.execute() }
    }

    private fun runPostLogoutActions() {
        postLogoutActions.forEach { it.execute() }
    }

    /**
     * On success, both the caller and the post-login actions are called only after the credentials
     * are in storage. On failure, nothing is stored and no actions run.
     */
    private fun handleLoginResult(
        username: String,
        result: Result<Credentials>,
        onCompletion: (Result<*>) -> Unit
    ) {
        when (result) {
            is Result.Success -> {
                storeLoginResult(result.value, username)
                // In the club flavour, completion waits for the enrolment refresh, so
                // getClubEnrolmentVisibility already reflects the new user when the caller is
                // notified.
                if (flavourProvider.isClubFlavour()) {
                    refreshClubEnrolment {
                        onCompletion(result)
                        runPostLoginActions()
                    }
                } else {
                    onCompletion(result)
                    runPostLoginActions()
                }
            }
            is Result.Failure -> {
                onCompletion(result)
            }
        }
    }

    /**
     * updateCookies is called last, once all four values have been written.
     */
    private fun storeLoginResult(credentials: Credentials, username: String) {
        secureStorage.setUserAuthToken(credentials.token)
        secureStorage.setRefreshToken(credentials.refreshToken)
        secureStorage.setCustomerKey(credentials.customerKey)
        secureStorage.setLoginEmail(username)
        cookieHelper.updateCookies()
    }

    override fun fetchSession(onCompletion: (Result<SessionResponse>) -> Unit) {
        if (!flavourProvider.isClubFlavour()) {
            // No session request is made outside the club flavour, and the failure carries a bare
            // Exception with no message.
            onCompletion(Result.Failure(Exception()))
            return
        }
        network.requestSession { sessionResult ->
            when (sessionResult) {
                is Result.Success -> {
                    // The session result is passed on unchanged; the enrolment refresh only delays
                    // it and cannot turn it into a failure.
                    refreshClubEnrolment { onCompletion(sessionResult) }
                }
                is Result.Failure -> {
                    onCompletion(sessionResult)
                }
            }
        }
    }

    override fun getClubEnrolmentVisibility(): Boolean {
        if (!flavourProvider.isClubFlavour()) {
            return false
        }
        return secureStorage.getClubEnrolmentVisibility()
    }

    override fun refreshClubEnrolment(onCompletion: () -> Unit) {
        if (!flavourProvider.isClubFlavour()) {
            onCompletion()
            return
        }
        // Visibility is stored as the inverse of enrolment. For example, isEnrolled = true stores
        // false, which hides enrolment; isEnrolled = false stores true.
        network.requestClubEnrolment { isEnrolled ->
            secureStorage.setClubEnrolmentVisibility(!isEnrolled)
            onCompletion()
        }
    }

    override fun logout(onCompletion: (Result<*>) -> Unit) {
        // isPicoEnabled decides whether the refresh token or the auth token is sent. If the chosen
        // value is null, the method returns without a request and without calling onCompletion.
        val refreshToken = if (featureToggleProvider.isPicoEnabled()) {
            secureStorage.getRefreshToken()
        } else {
            secureStorage.userAuthToken
        } ?: return
        // The response is ignored, so local cleanup runs after any response. The caller gets
        // Success(true) before the customer id, signed string and post-logout actions are handled.
        network.requestRefreshToken(refreshToken) {
            clearSession()
            onCompletion(Result.Success(true))
            secureStorage.removeCustomerId()
            secureStorage.removeSignedString()
            runPostLogoutActions()
        }
    }

    override fun clearCustomerIdentity() {
        secureStorage.removeCustomerId()
        secureStorage.removeSignedString()
    }

    /**
     * Public but not part of AccountService; clearSession also uses it to hide enrolment.
     */
    fun setClubEnrolmentVisibility(visible: Boolean) = secureStorage.setClubEnrolmentVisibility(visible)

    override fun login(
        email: String,
        password: String,
        onCompletion: (Result<*>) -> Unit
    ) {
        network.requestLogin(email, password) { result ->
            handleLoginResult(email, result, onCompletion)
        }
    }

    override fun getPreferences(onCompletion: (Result<List<Triple<Int, String, String>>>) -> Unit) {
        network.requestPreferences(onCompletion)
    }

    override fun register(
        title: String,
        firstName: String,
        lastName: String,
        email: String,
        mobile: String,
        password: String,
        nectarCardNumber: String,
        selectedPreferences: List<Pair<Int, String>>,
        dateOfBirth: String,
        onCompletion: (Result<*>) -> Unit
    ) {
        // Unlike login, a successful registration stores credentials without refreshing club
        // enrolment.
        network.requestRegistration(
            title,
            firstName,
            lastName,
            email,
            mobile,
            password,
            nectarCardNumber,
            selectedPreferences,
            dateOfBirth
        ) { result ->
            when (result) {
                is Result.Success -> {
                    // The email given at registration becomes the stored login email that
                    // isLoggedIn checks.
                    storeLoginResult(result.value.credentials, email)
                    onCompletion(result)
                    runPostLoginActions()
                }
                is Result.Failure -> {
                    onCompletion(result)
                }
            }

        }
    }

    override fun changePassword(
        existingPassword: String,
        newPassword: String,
        confirmNewPassword: String,
        onCompletion: (Result<Unit>) -> Unit
    ) {
        network.requestPasswordChange(existingPassword, newPassword, confirmNewPassword) {
            onCompletion(it)
        }
    }

    override fun fetchAccountDetails(onCompletion: (Result<CommunicationPreferencesWidget>) -> Unit) {
        network.requestAccountDetails(onCompletion)
    }

    override fun registerDevice(
        customerId: String?,
        deviceToken: String,
        onCompletion: (Result<DeviceRegistrationResponse>) -> Unit
    ) {
        // The signed string is saved only when the request succeeds, the response reports
        // isSuccess and signedString is non-null. The caller always receives the unmodified
        // result.
        network.requestDeviceRegistration(customerId, deviceToken) {
            if (it is Result.Success) {
                val deviceRegistrationResponse = it.value
                if (deviceRegistrationResponse.isSuccess) {
                    deviceRegistrationResponse.signedString?.let { signedString ->
                        secureStorage.setSignedString(signedString)
                    }
                }
            }
            onCompletion(it)
        }
    }

    override fun getCustomerId(): String? = secureStorage.getCustomerId()

    override fun getLoginEmail(): String? = secureStorage.getLoginEmail()

    override fun fetchCustomer(onCompletion: (Result<CustomerResponse>) -> Unit) {
        // Post-login actions run after every response, including failures, and only after the
        // caller has been notified.
        network.requestCustomer {
            if (it is Result.Success) {
                secureStorage.setCustomerId(it.value.customer.customerId)
            }
            onCompletion(it)
            runPostLoginActions()
        }
    }

    override fun updateCard(
        active: Boolean,
        cardNumber: String,
        onCompletion: (Result<Unit>) -> Unit
    ) {
        network.requestCardUpdate(active, cardNumber, onCompletion)
    }

    /**
     * Reads and writes go straight to secure storage with no cached copy.
     */
    override var isEnhancedTokenMigrated: Boolean
        get() = secureStorage.isEnhancedTokenMigrated()
        set(value) {
            secureStorage.setEnhancedTokenMigrated(value)
        }

    override fun fetchCustomerId(onCompletion: (String?) -> Unit) {
        // Uses the same request as fetchCustomer, but runs no post-login actions and reduces any
        // failure to null.
        network.requestCustomer { result ->
            if (result is Result.Success) {
                secureStorage.setCustomerId(result.value.customer.customerId)
                onCompletion(result.value.customer.customerId)
            } else {
                onCompletion(null)
            }
        }
    }

    override fun checkEmail(email: String, onCompletion: (String, Boolean) -> Unit) {
        network.requestEmailCheck(email) { result ->
            when (result) {
                is Result.Failure -> onCompletion("", true)
                is Result.Success -> {
                    // A negative check clears the local session before reporting back
                    if (!result.value.isValid!!) {
                        // Mirrors logout's cleanup, except that post-logout actions run before the
                        // caller hears the result.
                        clearSession()
                        secureStorage.removeCustomerId()
                        secureStorage.removeSignedString()
                        runPostLogoutActions()
                        onCompletion(result.value.message, result.value.isValid!!)
                    } else {
                        onCompletion("", result.value.isValid!!)
                    }
                }
            }
        }
    }

    override fun isLoggedIn(): Boolean {
        val hasAuthToken = secureStorage.userAuthToken != null
        val emailNotNull = secureStorage.getLoginEmail()
        // Both checks must pass. For example, a stored token with login email "  " gives false,
        // and a null email also gives false.
        return hasAuthToken && emailNotNull?.isNotBlank() == true
    }
}
