/*
 * Declares the asynchronous requests that AccountManager makes. Every request reports through a
 * callback instead of returning a value, and AccountManager does its storage writes inside those
 * callbacks.
 */
package app.account

import app.auth.model.CustomerResponse
import app.auth.model.DeviceRegistrationResponse
import app.auth.model.EmailCheckResponse
import app.auth.model.SessionResponse
import app.myaccount.CommunicationPreferencesWidget
import app.myaccount.Credentials
import app.myaccount.RegisterResponse
import login.flow.Result

interface AccountNetwork {
    /**
     * The returned Credentials supply the auth token, refresh token and customer key that
     * AccountManager stores.
     */
    fun requestLogin(
        username: String,
        password: String,
        onCompletion: (Result<Credentials>) -> Unit
    )

    fun requestPreferences(onCompletion: (Result<List<Triple<Int, String, String>>>) -> Unit)

    /**
     * On success, AccountManager reads credentials from the RegisterResponse and stores them as a
     * login.
     */
    fun requestRegistration(
        title: String,
        firstName: String,
        lastName: String,
        email: String,
        mobile: String,
        password: String,
        nectarCardNumber: String,
        selectedPreferences: List<Pair<Int, String>>,
        dateOfBirth: String,
        onCompletion: (Result<RegisterResponse>) -> Unit
    )

    fun requestPasswordChange(
        password: String,
        newPassword: String,
        confirmPassword: String,
        onCompletion: (Result<Unit>) -> Unit
    )

    fun requestAccountDetails(
        onCompletion: (Result<CommunicationPreferencesWidget>) -> Unit
    )

    fun requestSession(onCompletion: (Result<SessionResponse>) -> Unit)

    fun requestDeviceRegistration(
        customerId: String?,
        deviceToken: String,
        onCompletion: (Result<DeviceRegistrationResponse>) -> Unit
    )

    fun requestCustomer(onCompletion: (Result<CustomerResponse>) -> Unit)

    fun requestCardUpdate(
        active: Boolean,
        cardNumber: String,
        onCompletion: (Result<Unit>) -> Unit
    )

    /**
     * logout sends either the refresh token or the auth token here and clears local state whatever
     * the result.
     */
    fun requestRefreshToken(refreshToken: String, onCompletion: (Result<*>) -> Unit)

    /**
     * Reports only a Boolean with no failure case; true means enrolled, and AccountManager stores
     * the inverse as visibility.
     */
    fun requestClubEnrolment(onCompletion: (Boolean) -> Unit)

    /**
     * AccountManager reads isValid and message from the response.
     */
    fun requestEmailCheck(email: String, onCompletion: (Result<EmailCheckResponse>) -> Unit)
}
