/*
 * Exercises the alert helpers on a Robolectric activity: showAlertDialog with and without a title,
 * and showActivityErrorAlert built from a UserFriendlyException. Analytics.tracker is global.
 * setUp installs a recorder for events and tearDown sets it back to null, so events from one test
 * do not reach the next. Dialog text is read from the framework message view. After a button click
 * the main looper is idled so the posted dismiss runs before the dialog state is checked.
 */
package app.alerts

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.analytics.Analytics
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import com.selridex.net.models.ErrorItem
import com.selridex.net.models.UserFriendlyError
import com.selridex.net.models.UserFriendlyException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ErrorAlertsTest {

    private val events = mutableListOf<AnalyticsEvent>()
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Analytics.tracker = object : Tracker2 {
            override fun trackEvent(eventTrack: AnalyticsEvent) { events += eventTrack }
            override fun trackScreen(screenTrack: ScreenView) {}
        }
    }

    @After
    fun tearDown() {
        // Resetting the global tracker keeps later tests from writing into this instance's events
        // list.
        Analytics.tracker = null
    }

    /**
     * Returns null, rather than throwing, when the dialog has no view with that id.
     */
    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    @Test
    fun titledAlertShowsCodeAndIsTracked() {
        var confirmed = false
        val dialog = activity.showAlertDialog(
            title = "Payment failed", message = "Card declined", errorCode = "PAY_01",
            positiveText = "Retry", positiveAction = { confirmed = true },
        )

        // The error code follows the message after a blank line: "Card declined" plus "PAY_01"
        // gives "Card declined\n\nError code: PAY_01".
        assertEquals("Card declined\n\nError code: PAY_01", dialog.text(android.R.id.message))
        // No negative text is passed, yet the button reads Dismiss.
        assertEquals("Dismiss", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The click only posts its work to the main looper; idling runs it so that positiveAction
        // and the dismiss have happened.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(confirmed)
        assertFalse(dialog.isShowing)

        // single() fails unless exactly one event was tracked for this alert.
        val event = events.single()
        assertEquals("Alert", event.category)
        assertEquals("Payment failed", event.params["Alert Title"])
        assertEquals("Card declined", event.params["Alert Message"])
    }

    @Test
    fun untitledAlertFallsBackToGenericBodyAndIsNotTracked() {
        val dialog = activity.showAlertDialog()

        assertEquals("Something went wrong. Please try again.", dialog.text(android.R.id.message))
        // Without positiveText the positive button is not shown.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isShown)
        // An alert with no title sends no event.
        assertTrue(events.isEmpty())
    }

    @Test
    fun errorAlertShowsTheFirstFriendlyError() {
        val error = UserFriendlyException(listOf(
            ErrorItem(userFriendlyError = UserFriendlyError("Sold out", "No seats left", "SEAT_9")),
            ErrorItem(userFriendlyError = UserFriendlyError("Other", "Other detail", "X")),
        ))
        showActivityErrorAlert(activity, error)

        // showActivityErrorAlert returns nothing, so the dialog is taken from Robolectric's record
        // of the latest shown dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The first ErrorItem supplies the message and code, and the second is ignored.
        assertEquals("No seats left\n\nError code: SEAT_9", dialog.text(android.R.id.message))
        assertEquals("Sold out", events.single().params["Alert Title"])
    }

    @Test
    fun errorWithoutFriendlyDetailsShowsNothing() {
        showActivityErrorAlert(activity, UserFriendlyException(listOf(ErrorItem(userFriendlyError = null))))
        showActivityErrorAlert(activity, UserFriendlyException(null))

        // Neither a null userFriendlyError nor a null error list shows a dialog, so no dialog was
        // recorded in this test.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
