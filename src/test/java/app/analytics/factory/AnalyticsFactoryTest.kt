/*
 * Checks three points where analytics are chosen. AnalyticsFactory.createTracker picks by flavour.
 * createFirebaseTracker picks by flavour and the first feature flag.
 * AnalyticsProvider.selectAnalytics picks between AnalyticsTracker and NoOpTracker. The Flavour
 * helper turns one string into the FlavourProvider answers. Firebase's logged events are cleared
 * before each test and between phases, so every assertion sees only the events of the call just
 * made.
 */
package app.analytics.factory

import app.analytics.FirebaseTracker
import app.analytics.GoogleAnalyticsTracker
import app.analytics2.AnalyticsProvider
import app.analytics3.AnalyticsEvent
import app.analytics.tracking.AnalyticsTracker
import app.analytics.tracking.NoOpTracker
import app.config.FlavourProvider
import app.feature.flags.FeatureFlags
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import trackersdk.TrackerSdk

/** The flavour picks the trackers, and events reach the chosen SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsFactoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val firebase = FirebaseAnalytics.getInstance(context)
    private val factory = AnalyticsFactory()

    /**
     * Each answer compares against one string, so one instance answers true to at most one check,
     * and an unknown string makes all of them false.
     */
    private class Flavour(private val flavour: String) : FlavourProvider {
        override val isTranspennineExpress = false
        override val isAvantiWestCoast = flavour == "brand"
        override val isHullTrains = false
        override val isGreatWesternRailway = false
        override val isEastCoastTrains = false
        override val isSouthWesternRailway = false
        override fun isNoOp() = flavour == "noop"
        override fun isFirebase() = flavour == "firebase"
        override fun isLegacy() = flavour == "legacy"
        override fun isSimple() = flavour == "simple"
        override fun isDefault() = flavour == "default"
        override fun isPromo() = flavour == "promo"
    }

    /**
     * Only firstFlag varies between cases; the other two flags are fixed true.
     */
    private class Flags(override val firstFlag: Boolean) : FeatureFlags {
        override val secondFlag = true
        override val thirdFlag = true
    }

    @Before
    fun setUp() = firebase.clearLoggedEvents()

    @Test
    fun firebaseFlavoursGetFirebaseTrackerAndOthersGoogleAnalyticsWithCustomDimensions() {
        // The noop flavour still gets a FirebaseTracker, not a no-op tracker.
        assertTrue(factory.createTracker(null, null, firebase, Flavour("noop")) is FirebaseTracker)
        assertTrue(factory.createTracker(null, null, firebase, Flavour("firebase")) is FirebaseTracker)

        val ga = GoogleAnalytics.getInstance(context)
        // The Google Analytics path gets the GA instance and tracking id, and no Firebase
        // instance.
        val tracker = factory.createTracker(ga, "UA-test", null, Flavour("promo"))
        assertTrue(tracker is GoogleAnalyticsTracker)
        tracker.trackEvent(AnalyticsEvent.builder().setCategory("Rail Tickets").setAction("Add rail card")
            .setLabel("added").putParam("3", "YNG").putParam("item_name", "Young").build())

        val hit = ga.newTracker("UA-test").sentHits.last()
        assertEquals("Add rail card", hit["&ea"])
        assertEquals("YNG", hit["&cd3"])
        // No hit key mentions item_name, so a param without a numeric key is left out of the hit.
        assertTrue(hit.keys.none { it.contains("item_name") })
    }

    @Test
    fun travelAnalyticsFollowFlavourAndMarketingFlag() {
        factory.createFirebaseTracker(firebase, Flags(true), Flavour("promo"))
            .trackTicketSearchSubmit("EUS", "MAN", "single", 2, 1, false, "SAVE10")
        val promo = firebase.loggedEvents.single().params
        assertEquals("SAVE10", promo.getString("promo_code"))
        // ticket_sum adds adults and children: 2 + 1 = 3.
        assertEquals(3, promo.getInt("ticket_sum"))

        firebase.clearLoggedEvents()
        val simple = factory.createFirebaseTracker(firebase, Flags(true), Flavour("simple"))
        simple.trackPlanJourneyView()
        // single() below finds only the search event, so trackPlanJourneyView logs nothing for the
        // simple flavour.
        simple.trackTicketSearchSubmit("EUS", "MAN", "single", 2, 1, false, "")
        val search = firebase.loggedEvents.single().params
        assertEquals(2, search.getInt("sum_adults"))
        assertEquals(1, search.getInt("sum_children"))

        firebase.clearLoggedEvents()
        factory.createFirebaseTracker(firebase, Flags(false), Flavour("legacy")).trackTicketSearchView()
        // With the flag off and the legacy flavour, the search view logs no event.
        assertEquals(0, firebase.loggedEvents.size)
    }

    @Test
    fun onlyTheBrandGetsQubitWhichSendsOnceEnabled() {
        val provider = AnalyticsProvider()
        val noOp = NoOpTracker()
        val qubit = AnalyticsTracker(context, "qubit-id")
        // Any flavour other than brand gets back the NoOpTracker that was passed in.
        assertSame(noOp, provider.selectAnalytics(Flavour("promo"), qubit, noOp))
        assertSame(qubit, provider.selectAnalytics(Flavour("brand"), qubit, noOp))

        // Sizes are measured relative to before because TrackerSdk.tracker() outlives a single
        // test.
        val before = TrackerSdk.tracker().sentEvents.size
        qubit.trackEvent(AnalyticsEvent.builder().setAction("dropped").build())
        // Before enableTracking(true), a tracked event is dropped.
        assertEquals(before, TrackerSdk.tracker().sentEvents.size)

        qubit.enableTracking(true)
        qubit.trackEvent(AnalyticsEvent.builder().setAction("Search rail tickets").build())
        val sent = TrackerSdk.tracker().sentEvents
        // enableTracking and the one tracked event together add two entries, and the last is the
        // interaction.
        assertEquals(before + 2, sent.size)
        assertEquals("trInteraction", sent.last().type)
        assertEquals("Search rail tickets", sent.last().body["name"])
    }
}
