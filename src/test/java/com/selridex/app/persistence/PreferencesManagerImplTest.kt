/*
 * Checks PreferencesManagerImpl through the PreferencesManager interface, on the app's shared
 * preferences under Robolectric: favourites, bus routes, recent and last ticket searches, filters,
 * counters and flags. Only clearRecentTicketSearches is called on impl, the concrete class.
 * Persistence is shown by building a second instance on the same context and reading the values
 * back.
 */
package com.selridex.app.persistence

import android.content.SharedPreferences
import androidx.test.core.app.ApplicationProvider
import com.selridex.app.model.business.FirstGroupLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesManagerImplTest {

    private val impl = PreferencesManagerImpl(ApplicationProvider.getApplicationContext())
    private val prefs: PreferencesManager = impl

    private fun stop(id: String) = Favourite(id, "favourite_type_rail")

    private fun station(name: String) = FirstGroupLocation(name, name.uppercase())

    @Test
    fun favouritesKeepTheirOrderAreReplacedByIdAndTellListenersTheirKey() {
        val keys = mutableListOf<String?>()
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> keys.add(key) }
        prefs.registerOnSharedPreferenceChangeListener(listener)

        prefs.addFavourite(stop("A"))
        prefs.addFavourite(stop("B"))
        prefs.addFavourite(stop("C"))
        // Adding A again replaces the stored A in place: the list keeps three entries in the order
        // first added, and its first entry now carries code AAA.
        prefs.addFavourite(stop("A").apply { code = "AAA" })
        assertEquals(listOf("A", "B", "C"), prefs.favourites.map { it.id })
        assertEquals("AAA", prefs.favourites[0].code)

        // reorderSavedStops(2, 0) moves the entry at index 2 to index 0 and shifts the rest along,
        // so A, B, C becomes C, A, B.
        prefs.reorderSavedStops(2, 0)
        assertEquals(listOf("C", "A", "B"), prefs.favourites.map { it.id })

        prefs.removeFavourite(stop("A"))
        assertFalse(prefs.isFavourite("A"))
        assertTrue(prefs.isFavourite("B"))
        // Six writes (four adds, one reorder and one remove) each notify the listener, always with
        // the favourite_locations key.
        assertTrue(keys.all { it == "favourite_locations" } && keys.size == 6)
    }

    @Test
    fun aBusRouteIsOneFavouriteWhateverTimesItIsSaved() {
        fun route() = FavouriteBusRoute().apply { atcoCode = "0100"; line = "5"; direction = "in"; operator = "OP" }

        // Two separately built but identical routes are stored once, so a route is matched by its
        // fields rather than by object, and a fresh route() gives the same id.
        prefs.addFavouriteBusRoute(route())
        prefs.addFavouriteBusRoute(route())
        assertEquals(1, prefs.favouriteBusRoutes.size)
        assertTrue(prefs.isFavouriteBusRoute(route().id))

        prefs.removeFavouriteBusRoute(route())
        assertFalse(prefs.isFavouriteBusRoute(route().id))
    }

    @Test
    fun recentTicketSearchesAreNewestFirstWithoutRepeatsAndCapped() {
        // Searches o1-d1 to o6-d6 are saved, then o3-d3 again. It moves to the front instead of
        // appearing twice, and with a cap of five the oldest, o1, drops out, leaving o3, o6, o5,
        // o4, o2.
        for (i in 1..6) prefs.saveRecentTicketSearch(station("o$i"), station("d$i"))
        prefs.saveRecentTicketSearch(station("o3"), station("d3"))

        assertEquals(listOf("o3", "o6", "o5", "o4", "o2"), prefs.recentTicketSearches.map { it.origin.title })

        impl.clearRecentTicketSearches()
        assertTrue(prefs.recentTicketSearches.isEmpty())
    }

    @Test
    fun searchStateSurvivesAndClears() {
        prefs.saveLastTicketSearch(station("from"), station("to"))
        prefs.saveCollectAtStationLocation(station("collect"))
        prefs.setServiceFilterMap(mapOf("direct" to true, "first" to false))
        prefs.setIsPromoApplied(true)

        // A new instance on the same context reads what the first one wrote, so these values come
        // from storage, not from one object's memory.
        val again: PreferencesManager = PreferencesManagerImpl(ApplicationProvider.getApplicationContext())
        assertEquals("to", again.lastTicketSearch.destination.title)
        assertEquals("collect", again.collectStationSearchedLocation.searchedStation?.title)
        assertEquals(hashMapOf("direct" to true, "first" to false), again.serviceFilterMap)
        assertTrue(again.isPromoApplied)

        // Saving null for the collect station clears it, so the getter then returns null.
        again.saveCollectAtStationLocation(null)
        again.clearServiceFilterMap()
        assertNull(again.collectStationSearchedLocation)
        assertTrue(again.serviceFilterMap.isEmpty())
    }

    @Test
    fun countersAndFlagsStartUnsetAndStick() {
        // The app's start has stored a device id already.
        assertNotNull(prefs.deviceUUID)
        assertEquals(0, prefs.paymentState)
        assertFalse(prefs.isStdGuideViewed)
        assertFalse(prefs.hasSetDefaultSavedPlace())

        prefs.deviceUUID = "2f1c1b1e-5f43-4a3a-9a10-3b8c3f1d2e4f"
        prefs.savePaymentSuccess(4)
        prefs.setStdGuideViewed(1)
        prefs.setHasDefaultSavedPlace()
        // Two increments from an unset counter give 2.
        prefs.incrementCounterMapOpened()
        prefs.incrementCounterMapOpened()

        assertEquals("2f1c1b1e-5f43-4a3a-9a10-3b8c3f1d2e4f", prefs.deviceUUID)
        assertEquals(4, prefs.paymentState)
        assertTrue(prefs.isStdGuideViewed)
        assertTrue(prefs.hasSetDefaultSavedPlace())
        assertEquals(2, prefs.counterMapOpened)
    }
}
