/*
 * Builds a CrashlyticsLogger with the Robolectric application context and checks through
 * FirebaseCrashlytics that collection is on, that a logged message appears in its logs, and that
 * an event with a null value is stored as an empty custom key.
 */
package app.crashlytics

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashlyticsLoggerTest {

    @Test
    fun aReleaseBuildSwitchesCollectionOnAndKeepsWhatIsLogged() {
        val logger = CrashlyticsLogger(ApplicationProvider.getApplicationContext())
        logger.flush()
        logger.logMessage("Basket opened")
        logger.logEvent("ErrorCode", null)

        val crashlytics = FirebaseCrashlytics.getInstance()
        assertTrue(crashlytics.isCrashlyticsCollectionEnabled)
        assertTrue("Basket opened" in crashlytics.logs)
        assertEquals("", crashlytics.customKeys["ErrorCode"])
    }
}
