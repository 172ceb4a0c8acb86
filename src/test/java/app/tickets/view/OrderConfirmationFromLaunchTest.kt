package app.tickets.view

import android.view.KeyEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.payment.checkout.CardPayment
import app.ticketsearch.BuyFlowDriver
import app.ticketsearch.tap
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.mvp.ReviewYourOrderFragment
import mytickets2.WalletFragment
import mytickets2.leftOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * From the launcher: once the card payment goes through, the review hands over to the
 * order confirmation, which shows the booking reference and polls the wallet for the new ticket;
 * its "View my tickets" opens the wallet with the bottom bar back.
 */
@RunWith(RobolectricTestRunner::class)
class OrderConfirmationFromLaunchTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun thePaidOrderIsConfirmedAndItsTicketFoundInTheWallet() {
        val flow = BuyFlowDriver()
        val pay = CardPayment(flow)
        pay.buyFirstFare()

        val reference = pay.walletTickets().single().get("booking-reference").asString
        val shown = flow.texts(flow.shown<RefundConfirmationFragment>().requireView())
        assertTrue("$reference in $shown", shown.contains(reference))
        assertTrue(shown.contains(flow.host.getString(R.string.change_of_journey_cta_button_label)))
        // The trip and price summaries sit in from the edge as the screen's title does.
        val title = leftOf(flow.host.window.decorView, flow.host.getString(R.string.order_confirmation_screen_title))
        for (text in listOf(R.string.header_trip_summary, R.string.outward, R.string.price_summary_header, R.string.price_label_train))
            assertEquals(flow.host.getString(text), title, leftOf(flow.shown<RefundConfirmationFragment>().requireView(), flow.host.getString(text)))
        // The wallet poll found the ticket: a failed poll says so in a dialog ("Tickets not loaded").
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        // "View my tickets": the wallet, with the bar that the payment page hid back.
        flow.shown<RefundConfirmationFragment>().requireView().findViewById<View>(R.id.btnAction).tap()
        flow.idle()
        flow.shown<WalletFragment>()
        assertTrue("the bottom bar shows", flow.host.findViewById<View>(R.id.bottom_navigation).isShown)
    }

    @Test
    fun backOnTheConfirmationOpensMyTicketsWithTheBar() {
        val flow = BuyFlowDriver()
        CardPayment(flow).buyFirstFare()
        flow.shown<RefundConfirmationFragment>()

        // The phone's Back key: My tickets with the bar, not the paid order's blank review.
        flow.host.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        flow.host.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        flow.idle()
        assertNull(flow.find(ReviewYourOrderFragment::class.java))
        assertEquals(0, flow.host.findViewById<ViewPager>(R.id.ticketsViewPager).currentItem)
        flow.shown<WalletFragment>()
        assertTrue("the bottom bar shows", flow.host.findViewById<View>(R.id.bottom_navigation).isShown)
    }
}
