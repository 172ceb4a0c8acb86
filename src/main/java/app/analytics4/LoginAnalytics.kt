/*
 * Records login-screen activity. Most callbacks send a "Login" category event to Tracker2 through
 * one private helper, and execute records a screen view. The two callbacks that take a Context log
 * named events to the AnalyticsHelper instead. Nothing is stored between calls.
 */
package app.analytics4

import android.content.Context
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import app.feedback.AnalyticsHelper
import app.login.Startable

class LoginAnalytics(private val analytics: Tracker2, private val apptentive: AnalyticsHelper) :
    Startable {

    /**
     * Fixes the category so that each caller supplies only the action and label.
     */
    private fun trackEvent(action: String, label: String) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Login")
                .setAction(action)
                .setLabel(label)
                .build()
        )
    }

    /**
     * A null message is still sent, because the string template writes it as the text "null" in
     * the label.
     */
    override fun onGeneralError(message: String?) {
        trackEvent("Login general error occurred", "Login general error message: $message")
    }

    override fun execute() {
        analytics.trackScreen(
            ScreenView.builder()
                .setScreenName("M_tickets_rail_login_modal_screen")
                .build()
        )
    }

    /**
     * This event goes to the AnalyticsHelper, not to Tracker2, and needs the caller's Context.
     */
    override fun onErrorDismissed(ctx: Context) {
        apptentive.logEvent(ctx, "loginErrorDismissed")
    }

    override fun start() {
        trackEvent(
            "Register_here_in_log_in_screen",
            "Button to navigate to registration from login page)"
        )
    }

    override fun stop() {
        trackEvent("Forgot_password_in_log_in_screen", "Click to forgot password in login page)")
    }

    override fun destroy() {
        trackEvent("Login error occurred", "Login account locked error")
    }

    override fun onLoginOpened(ctx: Context) {
        apptentive.logEvent(ctx, "loginOpened")
    }

    /**
     * True selects the successful sign-in label and false the invalid-details label; both share
     * one action, so reports can tell them apart only by label.
     */
    override fun onLoadingStateChanged(isLoading: Boolean) {
        trackEvent(
            "Sign-in_in_log_in_screen",
            if (isLoading) {
                "Button to sign in from login screen when users enter their e-mail and password (only successful log ins)"
            } else {
                "Button to sign in from login screen when email and password info are not valid"
            }
        )
    }

    override fun save() {
        trackEvent("Login error occurred", "Login invalid credentials error")
    }
}
