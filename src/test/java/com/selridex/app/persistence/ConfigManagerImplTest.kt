/*
 * Builds ConfigManagerImpl on the app's context and checks the feature switches, the departure
 * cutoff and the enabled ticket types it reads from the build's resources; changing those
 * resources changes what this test must expect.
 */
package com.selridex.app.persistence

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigManagerImplTest {

    @Test
    fun switchesAndLimitsComeFromTheBuildsConfigResources() {
        val config = ConfigManagerImpl(ApplicationProvider.getApplicationContext())

        assertTrue(config.isPicoEnabled)
        assertTrue(config.isNativeRegistrationEnabled)
        assertTrue(config.isSaveToGoogleWalletEnabled)
        assertTrue(config.deleteBasketBeforePurchase())
        assertEquals(2, config.serviceDepartureCutoffMinutes)
        assertArrayEquals(arrayOf("SINGLE", "RETURN", "SEASON"), config.enabledTicketTypes)
    }
}
