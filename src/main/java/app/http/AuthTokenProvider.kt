package app.http

import app.auth.Settings2
import com.selridex.app.persistence.SecureStorageManager
import javax.inject.Inject

/** The signed-in user's access token as the secure storage holds it. */
class AuthTokenProvider @Inject constructor(
    private val secureStorageManager: SecureStorageManager
) : Settings2 {
    override fun getAuthToken(): String? = secureStorageManager.userAuthToken
}
