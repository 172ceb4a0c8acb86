package mytickets2

import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import app.payment.checkout.PaymentWebViewFragment
import app.payment.checkout.sendCardPage
import app.ticketsearch.tap
import app.tickets.view.RefundConfirmationFragment
import com.avantiwestcoast.R
import com.selridex.feature.upgrade.parent.UpgradeParentActivity
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the launcher: the ticket details offer the backend's first-class upgrade; tapping it
 * opens the upgrade screen with the outward journey's upgrade price from the backend's search.
 * Choosing the outward journey and continuing reserves the upgrade, and the review ("Confirm your
 * upgrade") shows that price to pay. Paying it with the customer's saved card on the card page makes the
 * booking first class on the backend; the upgrade's confirmation shows the new booking, and back in
 * the wallet the ticket is the first-class one.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeFromWalletTest {

    /** What the screens left queued runs now: Compose's main dispatcher (the review's header) waits for it. */
    @After
    fun flush() {
        System.clearProperty("backend.now")
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
    }

    @Test
    fun payingTheUpgradeMakesTheBookingFirstClass() {
        val drive = WalletDriver()
        drive.buyTicket()
        drive.saveCard()
        drive.openWalletSignedIn()
        val details = drive.openDetails("London Euston")
        drive.idleUntil("the upgrade offer") { "Upgrade to First Class" in drive.texts(details) }
        val toPay = drive.call("POST", "train/ticket/upgradejourney/search", """{"ticket-id":"${drive.bookingReference}-1"}""")
            .getAsJsonObject("data").getAsJsonObject("outward").getAsJsonObject("first-class").get("to-pay-pence").asInt
        val toPayText = "£%d.%02d".format(toPay / 100, toPay % 100)

        drive.tap(details, "Upgrade to First Class")
        val next = drive.nextScreen(details)
        assertEquals(UpgradeParentActivity::class.java.name, next.component?.className)
        val screen = Robolectric.buildActivity(UpgradeParentActivity::class.java, next).setup()
        val upgrade = screen.get()

        drive.idleUntil("the upgrade's outward journey") { "Outward" in drive.texts(upgrade) }
        val shown = drive.texts(upgrade)
        assertTrue(shown.toString(), "What you get with First Class" in shown)
        assertTrue(shown.toString(), toPayText in shown)
        // The offer's text and the "Confirm your upgrade" header line up with the tick rows, 16dp in.
        val tickRow = IntArray(2).also(upgrade.findViewById<View>(R.id.tick1)::getLocationOnScreen)[0]
        for (text in listOf(R.string.our_first_class_single_includes, R.string.confirm_your_upgrade))
            assertEquals(upgrade.getString(text), tickRow, leftOf(upgrade.window.decorView, upgrade.getString(text)))
        // The offer's text reads on white, at least 4.5:1, as the tick rows do.
        val offer = upgrade.findViewById<View>(R.id.title).findViewById<TextView>(R.id.header)
        assertTrue(offer.text.toString(), ColorUtils.calculateContrast(offer.currentTextColor, Color.WHITE) >= 4.5)

        // The outward journey is chosen and the upgrade reserved: the review shows the price to pay.
        drive.tap(upgrade, "Outward")
        drive.tap(upgrade, "Continue")
        drive.idleUntil("the review") { toPayText in rows(upgrade).flatMap { texts(it) } }
        assertEquals(upgrade.getString(R.string.review_your_order_screen_title), upgrade.supportActionBar?.title)

        // The wallet left the customer signed in: the review offers the saved card.
        drive.idleUntil("the payment row") { payButton(upgrade) != null }
        assertTrue(rows(upgrade).flatMap { texts(it) }.toString(), rows(upgrade).flatMap { texts(it) }.containsAll(listOf("Visa", "Card ending 1111")))
        // The fare difference (the First fare of the ticket's own kind less the ticket's price) is what is paid less the admin fee.
        val price = rows(upgrade).single { it.findViewById<View>(R.id.ticketDifference) != null }
        assertEquals(toPay, amount(price, R.id.ticketDifference))
        assertEquals(amount(price, R.id.totalToPayRow) - amount(price, R.id.adminFee), amount(price, R.id.ticketDifference))

        // Pay with the saved card on the card page; the review hands over to the confirmation.
        payButton(upgrade)!!.tap()
        drive.idleUntil("the card page") { upgrade.supportFragmentManager.shown<PaymentWebViewFragment>() != null }
        sendCardPage(upgrade.supportFragmentManager.shown<PaymentWebViewFragment>()!!.requireView().findViewById(R.id.internalWebView))
        drive.idleUntil("the confirmation") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            upgrade.supportFragmentManager.shown<RefundConfirmationFragment>() != null
        }
        val upgraded = drive.call("POST", "train/ticket/wallet", "{}").getAsJsonObject("data").getAsJsonObject("attributes")
            .getAsJsonArray("tickets").map { it.asJsonObject }.single { it.get("order-status").asString == "ACTIVE" }
        assertEquals(upgraded.toString(), "${drive.bookingReference}-1", upgraded.get("excess-reference").asString)
        assertEquals(upgraded.toString(), "First Off-Peak Single", upgraded.get("fare-name").asString)
        val shownConfirmation = upgrade.supportFragmentManager.shown<RefundConfirmationFragment>()!!.requireView()
        val confirmation = texts(shownConfirmation)
        assertTrue(confirmation.toString(), confirmation.containsAll(listOf(upgraded.get("booking-reference").asString, toPayText)))
        assertEquals(toPay, amount(shownConfirmation, R.id.ticketDifference))
        assertEquals(amount(shownConfirmation, R.id.totalToPay) - amount(shownConfirmation, R.id.adminFee), toPay)
        assertEquals(upgrade.getString(R.string.upgrade_confirmation_title), upgrade.supportActionBar?.title)
        assistanceFromConfirmation(upgrade)

        // "View my tickets": the upgrade closes, the details pass its result on, and the wallet
        // loads again.
        drive.tap(upgrade, upgrade.getString(R.string.change_of_journey_cta_button_label))
        shadowOf(details).receiveResult(upgrade.intent, shadowOf(upgrade).resultCode, shadowOf(upgrade).resultIntent)
        shadowOf(drive.host).receiveResult(details.intent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        // The old ticket is among the expired ones once the wallet has loaded again; the new one is first class.
        drive.idleUntil("the reloaded wallet") { "Ref: ${drive.bookingReference}" in drive.texts(drive.host) }
        val ticket = drive.openDetails("London Euston")
        drive.idleUntil("the first-class ticket") { drive.texts(ticket).any { it.startsWith(upgraded.get("fare-print-name").asString) } }
    }

    @Test
    fun anUnavailableUpgradesHelpButtonSaysItOpensTheHelpPage() {
        val drive = WalletDriver()
        drive.buyTicket()
        drive.openWalletSignedIn()
        val details = drive.openDetails("London Euston")
        drive.idleUntil("the upgrade offer") { "Upgrade to First Class" in drive.texts(details) }
        val leaves = drive.call("POST", "train/ticket/upgradejourney/search", """{"ticket-id":"${drive.bookingReference}-1"}""")
            .getAsJsonObject("data").getAsJsonObject("outward").getAsJsonObject("first-class").get("departure-time").asString
        drive.tap(details, "Upgrade to First Class")
        val upgrade = Robolectric.buildActivity(UpgradeParentActivity::class.java, drive.nextScreen(details)).setup().get()
        drive.idleUntil("the upgrade's outward journey") { "Outward" in drive.texts(upgrade) }

        // Meanwhile the train leaves: the backend no longer offers the upgrade.
        System.setProperty("backend.now", Instant.parse(leaves).atZone(ZoneId.systemDefault()).toLocalDateTime().plusMinutes(1).toString())
        drive.tap(upgrade, "Outward")
        drive.tap(upgrade, "Continue")
        drive.idleUntil("the unavailable dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).toString(), "Sorry, this upgrade is not available online" in texts(dialog.window!!.decorView))
        val help = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("Get help", help.text.toString())
        help.tap()
        drive.idle()
        assertEquals(upgrade.getString(R.string.url_booking_enquiries_support_page), browsed(upgrade))
    }
}
