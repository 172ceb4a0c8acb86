/*
 * Checks that FlavourChecks, built from the real AppBuildConfig, reports the Avanti West Coast
 * flavour as set and each of the five other flavours as unset.
 */
package app.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FlavourChecksTest {

    @Test
    fun theBuildsOwnFlavourIsTheOnlyOneSet() {
        val flavour = FlavourChecks(AppBuildConfig())

        assertTrue(flavour.isAvantiWestCoast)
        assertEquals(
            listOf(false, false, false, false, false),
            listOf(flavour.isTranspennineExpress, flavour.isHullTrains, flavour.isGreatWesternRailway,
                flavour.isEastCoastTrains, flavour.isSouthWesternRailway)
        )
    }
}
