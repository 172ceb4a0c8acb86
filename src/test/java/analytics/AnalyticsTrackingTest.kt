/*
 * Robolectric tests that drive the app's trackers and check what reaches FirebaseAnalytics. A
 * completed purchase should arrive as one purchase event with amounts in pounds, its items and the
 * login status. Consent preference events should be logged only while tracking is enabled. Logged
 * events are cleared before each test and the login status is reset after it, so single() sees
 * only that test's event.
 */
package analytics

import analytics.AnalyticsTracker.CompletePurchaseData
import analytics.AnalyticsTracker.FareClass
import analytics.AnalyticsTracker.ProductBrand
import analytics.AnalyticsTracker.ProductData
import analytics.AnalyticsTracker.ProductsData
import analytics.AnalyticsTracker.TicketType2
import android.os.Bundle
import app.analytics.FirebaseTracker
import app.analytics.mapping.ServiceStatus2
import app.analytics4.ConsentricAnalytics
import app.firebase.UserAnalyticsState
import app.tracking.impl.TrackingAnalyticsImpl
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Events travel from the app's trackers to the Firebase stand-in, behind the consent switch. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackingTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The tests read this instance's logged events. FirebaseTracker below is built on it, and the
     * purchase test's assertions rely on EcommerceTracker logging to it as well.
     */
    private val firebase = FirebaseAnalytics.getInstance(context)

    @Before
    fun setUp() {
        firebase.clearLoggedEvents()
    }

    @After
    fun tearDown() {
        // UserAnalyticsState is shared, so a login status left set would leak into later tests.
        UserAnalyticsState.setLoginStatus(null)
    }

    @Test
    fun purchaseReachesFirebaseWithItemsAndUserState() {
        UserAnalyticsState.setLoginStatus(UserAnalyticsState.LoginStatus.LOGGED_IN)
        val product = ProductData("p1", "Advance Single", FareClass.STANDARD, 2000.0, null,
            TicketType2.ADVANCED, ProductBrand.UNKNOWN, null, ServiceStatus2.NONE, "EUS", "MAN")

        EcommerceTracker().completePurchase(CompletePurchaseData(
            2000.0, "", null, "T42", "EUS", "MAN", "d1", "", "2h", 1, emptyList(), 1, 0, "eticket",
            listOf(ProductsData(2, product)), false,
        ))

        val event = firebase.loggedEvents.single()
        assertEquals("purchase", event.name)
        assertEquals("T42", event.params.getString("transaction_id"))
        // The 2000.0 in the purchase data arrives as 20.0, so amounts are sent in pounds, that is
        // divided by 100.
        assertEquals(20.0, event.params.getDouble("value"), 0.0)
        assertEquals("Logged In", event.params.getString("login_status"))
        val item = event.params.getParcelableArray("items")!!.single() as Bundle
        // The quantity comes from the line's ProductsData(2, ...), and the per-item price is
        // converted to pounds the same way as the total.
        assertEquals(2L, item.getLong("quantity"))
        assertEquals(20.0, item.getDouble("price"), 0.0)
    }

    @Test
    fun trackingWaitsForConsentAndStopsWhenItIsWithdrawn() {
        // Everything the tracking layer lets through lands in the test's FirebaseAnalytics
        // instance.
        val tracking = TrackingAnalyticsImpl(FirebaseTracker(firebase))
        val preferences = ConsentricAnalytics(tracking)

        // Tracking has not been enabled yet, so this submitted event is dropped and nothing is
        // logged.
        preferences.onSubmitted()
        assertEquals(0, firebase.loggedEvents.size)

        tracking.enableTracking(true)
        preferences.onSubmitted()
        val event = firebase.loggedEvents.single()
        assertEquals("consentric_communication_preferences_sub", event.name)
        assertEquals("consentric_communication_preferences", event.params.getString("event_category"))
        assertEquals("Preferences submitted", event.params.getString("event_label"))

        // Once tracking is disabled, execute() adds nothing, so the count stays at the one event
        // logged before.
        tracking.enableTracking(false)
        preferences.execute()
        assertEquals(1, firebase.loggedEvents.size)
    }
}
