/*
 * Runs RemoteConfigManager under Robolectric against the Firebase Remote Config instance. It first
 * reads the values served before any fetch, then changes the served values and reads the same
 * getters again. The build and logging collaborators are inert objects, so only Firebase decides
 * what each getter returns.
 */
package app.config

import app.analytics.Logger2
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selridex.app.provider.model.FareClassType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {

    private val build = object : BuildConfigProvider {
        override fun getFlavourName() = "flavour"
        override fun isDebug() = false
    }

    private val crashes = object : Logger2 {
        override fun flush() {}
        override fun logMessage(message: String) {}
        override fun logError(error: Throwable) {}
        override fun logEvent(name: String, value: String?) {}
    }

    private fun manager(): RemoteConfigManager {
        // FirebaseRemoteConfig.getInstance needs a default FirebaseApp, so one is initialised
        // before the manager is built.
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        // Idling the main looper runs anything posted to it while the manager was being
        // constructed, before the first getter is read.
        return RemoteConfigManager(build, crashes).also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun servesTheAppsDefaultsUntilAFetchServesOthers() {
        val config = manager()

        assertTrue(config.isWlRefundsEnabled())
        assertTrue(config.isPassengerAssistanceEnabled())
        assertFalse(config.isTicketSelectionStandardPremiumBannerEnabled())
        assertEquals(FareClassType.STANDARD, config.getDefaultFilterTab())
        assertEquals(listOf("PENDING", "REFUNDED", "UNKNOWN"), config.getRefundStatusCopies().map { it.key })
        assertTrue(config.getUnconfirmedTimetableSearchFixedDates().isEmpty())

        // Once the instance serves these values, the same manager returns them without being
        // rebuilt: "first_class" becomes FIRST_CLASS, and the one-entry JSON list replaces the
        // three default copies.
        FirebaseRemoteConfig.getInstance().setServedValues(mapOf(
            "wl_refunds_enabled" to false,
            "ticket_search_default_filter_tab" to "first_class",
            "refund_status_copy_map" to """[{"key":"PENDING","copy":"Being processed"}]"""
        ))
        assertFalse(config.isWlRefundsEnabled())
        assertEquals(FareClassType.FIRST_CLASS, config.getDefaultFilterTab())
        assertEquals("Being processed", config.getRefundStatusCopies().single().copy)
    }
}
