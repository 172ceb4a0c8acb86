package app.http

import android.webkit.CookieManager
import com.selridex.app.persistence.SecureStorageManager
import javax.inject.Inject

/**
 * The token goes into the SecureToken cookie of the site the web views open, one of the session
 * cookies those views keep when they clear the others.
 */
class CookieHelperImpl @Inject constructor(
    private val secureStorageManager: SecureStorageManager
) : CookieHelper {

    override fun updateCookies() {
        val cookieManager = CookieManager.getInstance()
        val token = secureStorageManager.userAuthToken
        if (token.isNullOrEmpty()) {
            cookieManager.setCookie(SITE_URL, "$SESSION_COOKIE=; Max-Age=0")
        } else {
            cookieManager.setCookie(SITE_URL, "$SESSION_COOKIE=$token")
        }
        cookieManager.flush()
    }

    private companion object {
        const val SITE_URL = "https://rail-operator.example/"
        const val SESSION_COOKIE = "SecureToken"
    }
}
