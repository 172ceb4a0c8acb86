/*
 * Sends Tracker2 events and screen views to Firebase Analytics. trackEvent turns the sanitised
 * action into the event name and the sanitised category into event_category, and cuts the label
 * short. It then adds the extra params. trackScreen logs a screen_view event. Both build a fresh
 * Bundle on each call and use putParams for the extra values.
 */
package app.analytics

import android.os.Bundle
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import logging.AppLogger

class FirebaseTracker(
    private val firebaseAnalytics: FirebaseAnalytics
) : Tracker2 {

    // Matches any character that is not a letter, digit, or underscore
    // Note: that we are converting to snake case, so all letters will be saved as lower case
    private val invalidCharsRegex = Regex("[^a-zA-Z0-9_]")

    /**
     * Only String, Int, Double and Long values are stored. Any other type, Boolean included, is
     * logged as a warning and left out, and the event is still sent.
     */
    private fun Bundle.putParams(params: Map<String, Any>) {
        params.forEach { (key, value) ->
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Double -> putDouble(key, value)
                is Long -> putLong(key, value)
                else -> AppLogger.warn("Unknown value type for key $key: $value")
            }
        }
    }

    /**
     * For example, "Ticket Search!" becomes "Ticket_Search!", then "Ticket_Search", then
     * "ticket_search". Spaces are replaced before the regex runs, so they survive as underscores,
     * and the result is cut to 40 characters.
     */
    private fun sanitizeName(s: String): String {
        return s.replace(" ", "_")
            .replace(invalidCharsRegex, "")
            .lowercase(Locale.UK)
            .take(40)
    }

    private fun logFirebaseEvent(name: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(name, bundle)
    }

    override fun trackEvent(eventTrack: AnalyticsEvent) {
        AppLogger.info("FirebaseAnalytics -> event: %s; category: %s; label: %s", eventTrack.action, eventTrack.category, eventTrack.label)

        // With a null action nothing is sent, whatever the category, label or params hold.
        eventTrack.action
            ?.let { sanitizeName(it) }
            ?.let { event ->
            val bundle = Bundle().apply {
                eventTrack.category?.let {
                    putString("event_category", sanitizeName(it))
                }
                eventTrack.label?.let {
                    putString("event_label", it.take(100))
                }

                // Params are added last, so a param named event_category or event_label replaces
                // the value set above.
                putParams(eventTrack.params)
            }
            logFirebaseEvent(event, bundle)
        }
    }

    override fun trackScreen(screenTrack: ScreenView) {
        logFirebaseEvent(
            "screen_view",
            Bundle().apply {
                putString("screen_name", screenTrack.screenName)
                putString("screen_class", screenTrack.screenName)
                putParams(screenTrack.params)
            }
        )
    }
}
