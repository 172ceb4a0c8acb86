/*
 * Records registration-screen activity. Every callback except execute and onRegistrationOpened
 * sends one "Registration" category event to Tracker2 through a private helper. execute records
 * two screen views, and onRegistrationOpened logs to the AnalyticsHelper. The class keeps no
 * state, so each callback maps to a fixed action and label and can be called any number of times.
 */
package app.analytics4

import android.content.Context
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import app.feedback.AnalyticsHelper
import app.registration.ResourceProvider

class RegistrationAnalytics(private val analytics: Tracker2, private val apptentive: AnalyticsHelper) : ResourceProvider {

    /**
     * Builds the event with the fixed category and the caller's action and label; every Tracker2
     * event in this class goes through here.
     */
    private fun trackEvent(action: String, label: String) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory("Registration")
                .setAction(action)
                .setLabel(label)
                .build()
        )
    }

    /**
     * A single call sends two screen views, in this order, so each of the two screen names is
     * counted once per call.
     */
    override fun execute() {
        analytics.trackScreen(ScreenView.builder().setScreenName("registration_screenview").build())
        analytics.trackScreen(ScreenView.builder().setScreenName("Registration").build())
    }

    override fun onNectarCardNotAdded() {
        trackEvent("Nectar card not added", "Nectar card not added during registration")
    }

    override fun onNectarCardAdded() {
        trackEvent("Nectar card added", "Nectar card added during registration")
    }

    /**
     * The identifier passed in becomes the label unchanged, so its value is what tells opt-ins
     * apart in reports.
     */
    override fun onMarketingPreferencesOptedIn(marketingIdentifier: String) {
        trackEvent("Marketing preferences opted in", marketingIdentifier)
    }

    /**
     * Every validation callback shares the "Validation error" action, and only the label tells the
     * title, name, password, email and nectar card errors apart, so these labels need to stay
     * distinct.
     */
    override fun onEmptyTitle() {
        trackEvent("Validation error", "Empty title")
    }

    override fun onTermsClicked() {
        trackEvent("Terms and conditions clicked", "Terms and conditions link clicked")
    }

    override fun onNext() {
        trackEvent("Privacy policy clicked", "Privacy policy link clicked")
    }

    override fun onInvalidPassword() {
        trackEvent("Validation error", "Invalid password")
    }

    override fun onRegistrationSuccess() {
        trackEvent("Registration success", "Registration successfully completed")
    }

    override fun onBackPressed() {
        trackEvent("Validation error", "Invalid email address")
    }

    override fun onMobileNumberAdded() {
        trackEvent("Mobile number added", "Mobile number added during registration")
    }

    override fun onEmptyFirstName() {
        trackEvent("Validation error", "Empty First Name")
    }

    override fun onInvalidCharacterLastName() {
        trackEvent("Validation error", "Invalid character Last Name")
    }

    override fun onDateOfBirthNotAdded() {
        trackEvent("Date Of Birth not added", "Date of birth not added during registration")
    }

    /**
     * Logged only to the AnalyticsHelper with the given Context; no Tracker2 event is sent.
     */
    override fun onRegistrationOpened(ctx: Context) {
        apptentive.logEvent(ctx, "registrationOpened")
    }

    override fun onInvalidNectarCard() {
        trackEvent("Validation error", "Invalid nectar card")
    }

    /**
     * Network and application failures share the "Registration Failed" action and differ only by
     * label.
     */
    override fun onNetworkRegistrationFailure() {
        trackEvent("Registration Failed", "Registration failed due to a network error")
    }

    override fun onNectarCardFailed() {
        trackEvent("Nectar card failed", "Nectar card failed to add during registration")
    }

    override fun onMarketingPreferencesNotSaved() {
        trackEvent("Marketing preferences not saved", "Marketing preferences could not be saved due to a network error")
    }

    override fun onMarketingPreferencesOptedOut() {
        trackEvent("Marketing preferences opted out", "Marketing preferences opted out")
    }

    override fun onEmptyLastName() {
        trackEvent("Validation error", "Empty Last Name")
    }

    override fun onMobileNumberNotAdded() {
        trackEvent("Mobile number not added", "Mobile number not added during registration")
    }

    override fun onDateOfBirthAdded() {
        trackEvent("Date Of Birth added", "Date of birth added during registration")
    }

    override fun onInvalidCharacterFirstName() {
        trackEvent("Validation error", "Invalid character First Name")
    }

    override fun onInvalidFirstCharacterLastName() {
        trackEvent("Validation error", "Invalid first character Last Name")
    }

    /**
     * Uses the "Login Failed" action even though the event stays in the "Registration" category
     * set by the helper.
     */
    override fun onManualLoginRequired() {
        trackEvent("Login Failed", "Registration succeeded but user needs to manually log in due to a network error")
    }

    override fun onApplicationRegistrationFailure() {
        trackEvent("Registration Failed", "Registration failed due to an application error")
    }

    override fun onInvalidFirstCharacterFirstName() {
        trackEvent("Validation error", "Invalid first character First Name")
    }

    override fun onLoyaltyTermsClicked() {
        trackEvent("Trackside Rewards Terms and conditions clicked", "Trackside Rewards Terms and conditions link clicked")
    }
}
