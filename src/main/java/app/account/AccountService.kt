/*
 * Account operations offered to callers, each completed through a callback. AccountManager
 * implements it by pairing AccountNetwork requests with secure-storage updates. isLoggedIn and the
 * getters answer from storage at once without a request.
 */
package app.account

import app.auth.model.CustomerResponse
import app.auth.model.DeviceRegistrationResponse
import app.auth.model.SessionResponse
import app.myaccount.CommunicationPreferencesWidget
import login.flow.Result

interface AccountService {
    /**
     * The Result<*> callback receives the network result unchanged, after credentials are stored
     * on success.
     */
    fun login(email: String, password: String, onCompletion: (Result<*>) -> Unit)

    fun getPreferences(onCompletion: (Result<List<Triple<Int, String, String>>>) -> Unit)

    fun register(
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
    )

    fun changePassword(
        existingPassword: String,
        newPassword: String,
        confirmNewPassword: String,
        onCompletion: (Result<Unit>) -> Unit
    )

    fun fetchAccountDetails(onCompletion: (Result<CommunicationPreferencesWidget>) -> Unit)

    fun fetchSession(onCompletion: (Result<SessionResponse>) -> Unit)

    fun registerDevice(
        customerId: String?,
        deviceToken: String,
        onCompletion: (Result<DeviceRegistrationResponse>) -> Unit
    )

    fun fetchCustomer(onCompletion: (Result<CustomerResponse>) -> Unit)

    fun updateCard(
        active: Boolean,
        cardNumber: String,
        onCompletion: (Result<Unit>) -> Unit
    )

    /**
     * Synchronous; AccountManager answers false outside the club flavour without reading storage.
     */
    fun getClubEnrolmentVisibility(): Boolean

    fun refreshClubEnrolment(onCompletion: () -> Unit)

    var isEnhancedTokenMigrated: Boolean

    /**
     * Yields null when the request fails, instead of a Result.
     */
    fun fetchCustomerId(onCompletion: (String?) -> Unit)

    fun getCustomerId(): String?

    fun getLoginEmail(): String?

    fun checkEmail(email: String, onCompletion: (String, Boolean) -> Unit)

    /**
     * In AccountManager, onCompletion is not called when no token is stored.
     */
    fun logout(onCompletion: (Result<*>) -> Unit)

    /**
     * Removes only the customer id and signed string, leaving tokens and login email in place.
     */
    fun clearCustomerIdentity()

    fun isLoggedIn(): Boolean
}
