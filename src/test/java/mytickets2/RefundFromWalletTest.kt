package mytickets2

import android.os.Looper
import com.selridex.feature.refunds.parent.RefundsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 28 from the launcher: the ticket details' refund row opens the refund flow, which lists the
 * backend's refund reasons; choosing one shows the refund summary (a single's has no return row),
 * and claiming it (the summary checks the signed-in user with the backend first) completes the
 * refund: the backend's wallet then shows the ticket as refunded.
 */
@RunWith(RobolectricTestRunner::class)
class RefundFromWalletTest {

    /** What the Compose screens left queued runs now: Compose's main dispatcher waits for it. */
    @After
    fun flush() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    @Test
    fun claimingTheRefundRefundsTheTicketOnTheBackend() {
        val drive = WalletDriver()
        drive.buyTicket()
        drive.openWalletSignedIn()
        val details = drive.openDetails("London Euston")
        drive.idleUntil("the refund row") { "Refunds" in drive.texts(details) }

        drive.tap(details, "Refunds")
        val refunds = drive.follow(details, RefundsActivity::class.java)
        drive.idleUntil("the refund reasons") { "I no longer need to travel" in composeTexts(refunds.window.decorView) }
        composeTap(refunds.window.decorView, "I no longer need to travel")
        drive.idleUntil("the refund summary") { "Claim refund for 1 ticket(s)" in drive.texts(refunds) }
        // A single has no return leg to show.
        assertFalse(drive.texts(refunds).toString(), "Return" in drive.texts(refunds))
        drive.tap(refunds, "Claim refund for 1 ticket(s)")

        drive.idleUntil("the refund confirmation") { "Refund successful" in drive.texts(refunds) }
        assertEquals("REFUNDED", status(drive))
    }

    private fun status(drive: WalletDriver): String = drive.call("GET", "train/ticket/wallet")
        .getAsJsonObject("data").getAsJsonObject("attributes").getAsJsonArray("tickets")[0].asJsonObject.get("order-status").asString
}
