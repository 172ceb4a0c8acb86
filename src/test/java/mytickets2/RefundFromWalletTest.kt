package mytickets2

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.avantiwestcoast.R
import com.selridex.feature.refunds.parent.RefundsActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the launcher: the ticket details' refund row opens the refund flow, which lists the
 * backend's refund reasons; choosing one shows the refund summary (a single's has no return row),
 * and claiming it (the summary checks the signed-in user with the backend first) completes the
 * refund: the backend's wallet then shows the ticket as refunded. The "Other" reason asks for the
 * traveller's own words, refuses special characters and goes on to the summary with valid ones.
 * An adult and child booking's refund lists both travellers and their fares and refunds both
 * tickets; a ticket that can't be refunded opens a titled page that says why.
 */
@RunWith(RobolectricTestRunner::class)
class RefundFromWalletTest {

    /** What the Compose screens left queued runs now: Compose's main dispatcher waits for it. */
    @After
    fun flush() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    /** Buys a ticket (for an adult and [children] children) and opens its refund from the wallet's ticket details, up to the reasons. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun openRefund(drive: WalletDriver, children: Int = 0): RefundsActivity {
        drive.buyTicket(children = children)
        val refunds = openRefunds(drive)
        // The reasons' list composes its rows as it lays them out, which Robolectric's frames don't
        // do for a screen of a fixed size: it is laid out as Compose's test rule does.
        drive.idleUntil("the refund reasons") {
            root(refunds.window.decorView)?.measureAndLayoutForTest()
            "Other" in composeTexts(refunds.window.decorView)
        }
        return refunds
    }

    /** Opens the refund of the wallet's ticket from its details' refund row. */
    private fun openRefunds(drive: WalletDriver): RefundsActivity {
        drive.openWalletSignedIn()
        val details = drive.openDetails("London Euston")
        drive.idleUntil("the refund row") { "Refunds" in drive.texts(details) }
        drive.tap(details, "Refunds")
        return drive.follow(details, RefundsActivity::class.java)
    }

    @Test
    fun anAdultAndChildRefundListsWhatItRefundsAndRefundsEachTicket() {
        val drive = WalletDriver()
        val refunds = openRefund(drive, children = 1)
        val paid = tickets(drive).associate { it.get("age-group").asString to it.get("price").asInt }
        composeTap(refunds.window.decorView, "I no longer need to travel")
        drive.idleUntil("the refund summary") { "Claim refund for 2 ticket(s)" in drive.texts(refunds) }
        assertTrue(drive.texts(refunds).toString(), "1 adult, 1 child" in drive.texts(refunds))
        // Each fare row shows what was paid for that traveller.
        assertEquals(paid["CHILD"], amount(refunds.window.decorView, R.id.compactViewRefundableAmount))
        assertEquals(paid["ADULT"], amount(refunds.window.decorView, R.id.compactViewTotalPaid))
        drive.tap(refunds, "Claim refund for 2 ticket(s)")

        drive.idleUntil("the refund confirmation") { "Refund successful" in drive.texts(refunds) }
        assertEquals(listOf("REFUNDED", "REFUNDED"), tickets(drive).map { it.get("order-status").asString })
    }

    @Test
    fun aTicketWhoseRefundIsUnderWaySaysSoInTheWallet() {
        val drive = WalletDriver()
        drive.buyTicket()
        // A refund of the ticket begins (on the website, say).
        drive.call("POST", "train/ticket/refund/begin", """{"booking-reference":"${drive.bookingReference}"}""")
        drive.openWalletSignedIn()
        drive.idleUntil("the wallet row") { "Ref: ${drive.bookingReference}" in drive.texts(drive.host) }
        assertEquals("Refund pending", drive.rowWith("Ref: ${drive.bookingReference}")!!.findViewById<TextView>(R.id.ticketOrderStatus).text.toString())
    }

    @Test
    fun aTicketThatCantBeRefundedOpensAPageThatSaysSoUnderItsTitle() {
        val drive = WalletDriver()
        drive.buyTicket(advance = true)
        val refunds = openRefunds(drive)
        drive.idle()
        val shown = drive.texts(refunds)
        assertTrue(shown.toString(), refunds.getString(R.string.refund_unavailable_title) in shown)
        assertTrue(shown.toString(), shown.any { refunds.getString(R.string.refund_unavailable_reason) in it })
    }

    @Test
    fun theCantBeRefundedPagesPolicyLinkOpensTheRefundPolicy() {
        val drive = WalletDriver()
        drive.buyTicket(advance = true)
        val refunds = openRefunds(drive)
        drive.idle()
        touch(refunds.window.decorView) { it.findViewById(R.id.refundPolicy) }
        assertEquals(refunds.getString(R.string.url_refunds_policy), browsed(refunds))
    }

    @Test
    fun claimingTheRefundRefundsTheTicketOnTheBackend() {
        val drive = WalletDriver()
        val refunds = openRefund(drive)
        val orderId = drive.call("GET", "train/ticket/wallet").getAsJsonObject("data").getAsJsonObject("attributes")
            .getAsJsonArray("tickets")[0].asJsonObject.get("order-id").asString
        val refund = drive.call("GET", "train/ticket/postsalesoptions/$orderId").getAsJsonObject("data").get("refund-amount-in-pence").asInt
        composeTap(refunds.window.decorView, "I no longer need to travel")
        drive.idleUntil("the refund summary") { "Claim refund for 1 ticket(s)" in drive.texts(refunds) }
        // The refund amount row shows the backend's refund (the price less the admin fee), as a credit.
        assertEquals(listOf(refunds.getString(R.string.refund_amount_label), "-£%d.%02d".format(refund / 100, refund % 100)),
            texts(refunds.findViewById(R.id.compactViewRefundAmount)).filter { it.isNotEmpty() })
        assertPriceRows(refunds)
        // The payment method's message lines up with the refund amount row, 16dp in.
        assertEquals(leftOf(refunds.window.decorView, refunds.getString(R.string.refund_amount_label)), leftOf(refunds.window.decorView, "Your refund will be credited"))
        // A single has no return leg to show.
        assertFalse(drive.texts(refunds).toString(), "Return" in drive.texts(refunds))
        drive.tap(refunds, "Claim refund for 1 ticket(s)")

        drive.idleUntil("the refund confirmation") { "Refund successful" in drive.texts(refunds) }
        assertPriceRows(refunds)
        assertEquals("REFUNDED", status(drive))
    }

    /** An adult's ticket: no child fare, and the fares less the admin fee are the refund (shown as a credit). */
    private fun assertPriceRows(refunds: RefundsActivity) {
        val prices = refunds.window.decorView
        assertEquals(0, amount(prices, R.id.compactViewRefundableAmount))
        assertEquals(-amount(prices, R.id.compactViewRefundAmount),
            amount(prices, R.id.compactViewRefundableAmount) + amount(prices, R.id.compactViewTotalPaid) - amount(prices, R.id.compactViewAdminFee))
    }

    @Test
    fun theOtherReasonTakesTheTravellersWordsToTheRefund() {
        val drive = WalletDriver()
        val refunds = openRefund(drive)
        composeTap(refunds.window.decorView, "Other")
        // The focused reason field's cursor blinks for ever (an infinite animation), and each frame
        // moves Robolectric's clock on to the next, so the looper never idles: from here on, frames
        // run only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val frames = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        frames()
        val refused = refunds.getString(R.string.refunds_content_reason_error)
        type(refunds.window.decorView, "Family event moved #2")
        frames()
        assertTrue(composeTexts(refunds.window.decorView).toString(), refused in composeTexts(refunds.window.decorView))
        type(refunds.window.decorView, "Family event moved to another day")
        frames()
        assertFalse(refused in composeTexts(refunds.window.decorView))

        composeTap(refunds.window.decorView, "CONTINUE")
        drive.idleUntil("the refund summary") { frames(); "Claim refund for 1 ticket(s)" in drive.texts(refunds) }
        // The summary's reference row shows the booking's reference.
        assertTrue(drive.texts(refunds).toString(), drive.bookingReference in drive.texts(refunds))
        frames() // the summary is laid out on the frame after it shows
        drive.tap(refunds, "Claim refund for 1 ticket(s)")

        drive.idleUntil("the refund confirmation") { frames(); "Refund successful" in drive.texts(refunds) }
        assertEquals("REFUNDED", status(drive))
    }

    /** Types [text] into the Compose text field under [view], replacing what it held. */
    private fun type(view: View, text: String) {
        fun field(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsActions.SetText) != null } ?: n.children.firstNotNullOfOrNull { field(it) }
        field(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** The Compose root under [v]. */
    private fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun status(drive: WalletDriver): String = tickets(drive)[0].get("order-status").asString

    private fun tickets(drive: WalletDriver) = drive.call("GET", "train/ticket/wallet")
        .getAsJsonObject("data").getAsJsonObject("attributes").getAsJsonArray("tickets").map { it.asJsonObject }
}
