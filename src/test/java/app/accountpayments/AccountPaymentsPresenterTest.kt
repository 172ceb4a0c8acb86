/*
 * Runs AccountPaymentsPresenter under Robolectric with a recording view and a Tracker2 that writes
 * events as "category/action" and screens as "screen name" into one list. attachView,
 * onAccountPaymentsClick and onCloseClick run in that order. The test expects the payments URL
 * followed by the "error" marker from showError, and a screen entry followed by the two click
 * events.
 */
package app.accountpayments

import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import app.smartcard.SmartcardOrderAnalytics
import com.selridex.net.models.UserFriendlyException
import org.junit.Assert.assertEquals
import org.junit.Test
import androidx.test.core.app.ApplicationProvider
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Smartcard delivery: the order-smartcard screen sends the customer to their account payments page. */
@RunWith(RobolectricTestRunner::class)
class AccountPaymentsPresenterTest {

    /**
     * Screens and events share this list, so the assertion checks their relative order as well.
     */
    private val tracked = mutableListOf<String>()

    private val tracker = object : Tracker2 {
        override fun trackEvent(eventTrack: AnalyticsEvent) {
            tracked.add("${eventTrack.category}/${eventTrack.action}")
        }

        override fun trackScreen(screenTrack: ScreenView) {
            tracked.add("screen ${screenTrack.screenName}")
        }
    }

    private val opened = mutableListOf<String>()

    /**
     * showError writes the marker "error" into the same list as opened URLs, so one assertion
     * covers both calls and their order.
     */
    private val view = object : AccountPaymentsView {
        override fun openUrl(url: String) {
            opened.add(url)
        }

        override fun showError() {
            opened.add("error")
        }

        override fun showUserFriendlyErrors(
            error: UserFriendlyException, title: String?, message: String?,
            onPrimary: (() -> Unit)?, onSecondary: (() -> Unit)?
        ) {
        }
    }

    @Test
    fun orderingOpensTheAccountPaymentsPageAndTracksEachStep() {
        // ApplicationProvider supplies Robolectric's application context, and
        // SmartcardOrderAnalytics writes through the recording tracker.
        val presenter = AccountPaymentsPresenter(ApplicationProvider.getApplicationContext(), SmartcardOrderAnalytics(tracker))

        presenter.attachView(view)
        presenter.onAccountPaymentsClick()
        presenter.onCloseClick()

        assertEquals(listOf("https://www.rail-operator.example/train-tickets/account-my-payments", "error"), opened)
        assertEquals(
            listOf("screen order_smartcard", "Order Smartcard/Click to order smartcard", "Order Smartcard/Click to purchase different ticket"),
            tracked
        )
    }
}
