package app.firebase

import app.analytics.event.AnalyticsParam

/**
 * Holds user analytics parameters that [FirebaseAnalyticsLogger] appends
 * to every logged event.
 *
 * - [loginStatus]: "Logged In" or "Logged Out"
 * - [picoId]: the user's Pico ID
 */
object UserAnalyticsState {

    /**
     * The setter is private, so the key can only ever be login_status.
     */
    var loginStatus: AnalyticsParam.StringParam? = null
        private set

    var picoId: AnalyticsParam.StringParam? = null
        private set

    /**
     * Null clears the parameter, so events logged afterwards omit it.
     */
    fun setLoginStatus(status: LoginStatus?) {
        loginStatus = status?.let {
            AnalyticsParam.StringParam(key = "login_status", value = it.firebaseValue)
        }
    }

    /**
     * Sets the Pico ID from a string value, or clears it when null.
     */
    fun setPicoId(id: String?) {
        picoId = id?.let { AnalyticsParam.StringParam(key = "pico_id", value = it) }
    }

    /**
     * firebaseValue is the exact string logged, so renaming a constant leaves logged data
     * unchanged.
     */
    enum class LoginStatus(val firebaseValue: String) {
        LOGGED_IN("Logged In"),
        LOGGED_OUT("Logged Out")
    }
}
